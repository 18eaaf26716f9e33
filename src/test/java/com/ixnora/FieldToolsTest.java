package com.ixnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
		picker.updateDate(2024, 5, 21);
		click(picker, DialogInterface.BUTTON_POSITIVE);
		enterPlace(sunrise, "39.9", "116.4");

		assertEquals("2024年6月21日", ((TextView) sunrise.findViewById(R.id.sunrise_text)).getText().toString());
		assertEquals("39.9°N", ((TextView) sunrise.findViewById(R.id.sunset_text)).getText().toString());
		String times = ((TextView) sunrise.findViewById(R.id.longitude_text)).getText().toString();
		assertTrue(times, times.startsWith("日出时间:04:4"));
		assertTrue(times, times.contains("日落时间:19:4"));
	}

	@Test
	public void sunriseRejectsLatitudeAbove90() {
		Sunrise sunrise = Robolectric.buildActivity(Sunrise.class).setup().get();
		enterPlace(sunrise, "91", "116.4");
		assertEquals("输入错误!", ShadowToast.getTextOfLatestToast());
		assertEquals(-0.1, sunrise.latitude, 0);
	}
}
