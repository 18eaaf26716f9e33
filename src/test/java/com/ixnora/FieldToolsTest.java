/*
 * Covers the field tools: Sunrise's date and place dialogs and the times it shows, Wild's launcher
 * entries, and NorthSun and NorthMoon, which turn a hand-entered time, longitude and moon phase
 * into an angle. click is shared with the other test classes. The sun and moon tests pin the
 * default time zone to GMT+08:00 so clock times map to known solar times, and restoreZone puts the
 * original back after each test.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FieldToolsTest {

	/**
	 * The dialog must be showing for getButton to return a button. Idling runs the handler that
	 * the click posts.
	 */
	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private static void enterPlace(Sunrise sunrise, String lat, String lon) {
		sunrise.findViewById(R.id.action_input).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.dialog_input_latitude)).setText(lat);
		((EditText) dialog.findViewById(R.id.dialog_input_longitude)).setText(lon);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void sunriseForDateAndPlace() {
		Sunrise sunrise = Robolectric.buildActivity(Sunrise.class).setup().get();
		sunrise.findViewById(R.id.date_title).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so 5 is June, giving "2024年6月21日".
		picker.updateDate(2024, 5, 21);
		click(picker, DialogInterface.BUTTON_POSITIVE);
		enterPlace(sunrise, "39.9", "116.4");

		assertEquals("2024年6月21日", ((TextView) sunrise.findViewById(R.id.sunrise_text)).getText().toString());
		// This view shows the entered latitude with its hemisphere.
		assertEquals("39.9°N", ((TextView) sunrise.findViewById(R.id.sunset_text)).getText().toString());
		String times = ((TextView) sunrise.findViewById(R.id.longitude_text)).getText().toString();
		// Only the tens digit of the minutes is pinned.
		assertTrue(times, times.startsWith("日出时间:04:4"));
		assertTrue(times, times.contains("日落时间:19:4"));
	}

	private static void pickDate(Sunrise sunrise, int year, int month, int day) {
		sunrise.findViewById(R.id.date_title).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Callers pass calendar months from 1; the picker wants them from 0.
		picker.updateDate(year, month - 1, day);
		click(picker, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void sunriseBefore2000AndAfterPickingADateForASouthernPlace() {
		Sunrise sunrise = Robolectric.buildActivity(Sunrise.class).setup().get();
		pickDate(sunrise, 1990, 6, 21);
		enterPlace(sunrise, "39.9", "116.4");
		String times = ((TextView) sunrise.findViewById(R.id.longitude_text)).getText().toString();
		assertTrue(times, times.startsWith("日出时间:04:46"));

		Sunrise sydney = Robolectric.buildActivity(Sunrise.class).setup().get();
		// Here the place comes first and the date second, so picking a date must recompute the
		// times as well.
		enterPlace(sydney, "-33.9", "151.2");
		pickDate(sydney, 2024, 6, 21);
		times = ((TextView) sydney.findViewById(R.id.longitude_text)).getText().toString();
		assertTrue(times, times.startsWith("日出时间:05:00"));
	}

	@Test
	public void sunriseRejectsLatitudeAbove90() {
		Sunrise sunrise = Robolectric.buildActivity(Sunrise.class).setup().get();
		enterPlace(sunrise, "91", "116.4");
		assertEquals("输入错误!", ShadowToast.getTextOfLatestToast());
		// The rejected 91 leaves the latitude field at its initial −0.1.
		assertEquals(-0.1, sunrise.latitude, 0);
	}

	/**
	 * JUnit builds a new instance for each test, so this captures the zone in force before that
	 * test changes it.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void wildOpensEachTool() {
		Wild wild = Robolectric.buildActivity(Wild.class).setup().get();
		String[][] entries = {{"SunTime", Sunrise.class.getName()}, {"SunDir", NorthSun.class.getName()},
				{"MoonDir", NorthMoon.class.getName()}};
		for (String[] entry : entries) {
			// SettingTest.tap selects the entry with this key in the Wild list.
			SettingTest.tap(wild, entry[0]);
			assertEquals(entry[1], Shadows.shadowOf(wild).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void sunAngleForEnteredTimeAndLongitude() {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
		NorthSun sun = Robolectric.buildActivity(NorthSun.class).setup().get();
		sun.findViewById(R.id.button1).performClick();
		// Item 1 leads to hand entry of the time through a TimePickerDialog.
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(9, 0);
		FieldToolsTest.click(picker, DialogInterface.BUTTON_POSITIVE);
		AlertDialog longitude = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) Shadows.shadowOf(longitude).getView()).setText("105");
		FieldToolsTest.click(longitude, DialogInterface.BUTTON_POSITIVE);

		// 09:00 at UTC+8 and 105°E is 08:00 local solar time, a third of the day
		assertEquals(120.0, sun.sunAngle, 1e-9);
		// 8 h ÷ 24 h × 360° = 120°, and the dial angle takes the same value.
		assertEquals(120.0f, sun.currentAngle, 1e-6f);
		assertEquals("09:00", ((TextView) sun.findViewById(R.id.datatext0)).getText().toString());
		assertEquals("105.0°E", ((TextView) sun.findViewById(R.id.datatext1)).getText().toString());
		// Entering a time by hand leaves shouldRequestUpdates false.
		assertEquals(false, sun.shouldRequestUpdates);
	}

	@Test
	public void moonAngleForEnteredTimeLongitudeSideAndPhase() {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
		NorthMoon moon = Robolectric.buildActivity(NorthMoon.class).setup().get();
		moon.findViewById(R.id.button0).performClick();
		AlertDialog type = ShadowAlertDialog.getLatestAlertDialog();
		Shadows.shadowOf(type).clickOnItem(1);
		FieldToolsTest.click(type, DialogInterface.BUTTON_POSITIVE);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// At 120°E, solar time equals GMT+08:00 clock time (120 ÷ 15 = 8 h), so 12:00 is solar
		// noon.
		picker.updateTime(12, 0);
		FieldToolsTest.click(picker, DialogInterface.BUTTON_POSITIVE);
		AlertDialog longitude = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) Shadows.shadowOf(longitude).getView()).setText("120");
		FieldToolsTest.click(longitude, DialogInterface.BUTTON_POSITIVE);
		AlertDialog side = ShadowAlertDialog.getLatestAlertDialog();
		Shadows.shadowOf(side).clickOnItem(1);
		FieldToolsTest.click(side, DialogInterface.BUTTON_POSITIVE);
		AlertDialog percent = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) Shadows.shadowOf(percent).getView()).setText("50");
		FieldToolsTest.click(percent, DialogInterface.BUTTON_POSITIVE);

		// noon solar time puts the sun due south (180°); half of the left side lit adds 90°
		assertEquals(180.0, moon.hourAngle, 1e-9);
		// 180 + 50% × 180 = 270.
		assertEquals(270.0f, moon.currentAngle, 1e-6f);
		assertEquals("月亮左边亮", ((TextView) moon.findViewById(R.id.datatext2)).getText().toString());
		assertEquals("50.0%", ((TextView) moon.findViewById(R.id.datatext4)).getText().toString());
	}

	/**
	 * Repeats the moon steps up to choosing the lit side: item 1 for entering a time, 12:00 and
	 * 120°E, so the hour angle is 180.
	 */
	private static void chooseMoonSide(NorthMoon moon, int side) {
		moon.findViewById(R.id.button0).performClick();
		AlertDialog type = ShadowAlertDialog.getLatestAlertDialog();
		Shadows.shadowOf(type).clickOnItem(1);
		click(type, DialogInterface.BUTTON_POSITIVE);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(12, 0);
		click(picker, DialogInterface.BUTTON_POSITIVE);
		AlertDialog longitude = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) Shadows.shadowOf(longitude).getView()).setText("120");
		click(longitude, DialogInterface.BUTTON_POSITIVE);
		AlertDialog sides = ShadowAlertDialog.getLatestAlertDialog();
		Shadows.shadowOf(sides).clickOnItem(side);
		click(sides, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void moonAngleForAHundredPercentAndForFullMoon() {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
		NorthMoon moon = Robolectric.buildActivity(NorthMoon.class).setup().get();
		chooseMoonSide(moon, 1);
		AlertDialog percent = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) Shadows.shadowOf(percent).getView()).setText("100");
		click(percent, DialogInterface.BUTTON_POSITIVE);
		assertEquals("100.0%", ((TextView) moon.findViewById(R.id.datatext4)).getText().toString());
		// 180 + 100% × 180 = 360.
		assertEquals(360.0f, moon.currentAngle, 1e-6f);

		// For side item 2 no percent is entered, yet the angle is still 360.
		chooseMoonSide(moon, 2);
		assertEquals("满月", ((TextView) moon.findViewById(R.id.datatext2)).getText().toString());
		assertEquals(360.0f, moon.currentAngle, 1e-6f);
	}
}
