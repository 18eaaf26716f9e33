/*
 * Drives each tools-menu calculator end to end under Robolectric. A test builds the screen, clicks
 * the button that opens an input dialog, fills and confirms it with answer, then reads result
 * views with text. Every helper idles the main looper after clicking, so work a screen posts has
 * run before the assertions. setScale must run before an activity is built, because the sheet
 * screens read the scale at startup.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Each field calculation of the tools menu, driven through its screen and dialogs. */
@RunWith(RobolectricTestRunner.class)
public class ToolsScreensTest {

	/** Fills the latest dialog's fields in order and presses its positive button. */
	static void answer(int[] ids, String... values) {
		// Only the newest dialog is filled, so each answer call must follow the click that opened
		// it. Ids and values pair by position.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int i = 0; i < ids.length; i++) {
			((EditText) dialog.findViewById(ids[i])).setText(values[i]);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's handler may post view updates, and idling runs them before the
		// caller reads any result.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	static void setScale(int index) {
		// commit rather than apply, so the index is already stored when the next activity reads
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences("Bilichi", 0).edit().putInt("Bilichi", index).commit();
	}

	static final int[] DMS = { R.id.degtext, R.id.mintext, R.id.sectext };

	@Test
	public void sheetNumberOfBeijing() {
		TufujisuanActivity a = Robolectric.buildActivity(TufujisuanActivity.class).setup().get();
		click(a, R.id.geshipos);
		AlertDialog format = (AlertDialog) ShadowDialog.getLatestDialog();
		Shadows.shadowOf(format).clickOnItem(1);
		format.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		click(a, R.id.weidupos);
		answer(DMS, "39", "54", "0");
		click(a, R.id.jingdupos);
		answer(DMS, "116", "24", "0");
		// J is the tenth letter, giving 36°–40°, and column 50 spans (50−31)×6 = 114° to 120°.
		// Inside that, 40°−39°54' = 6' falls in the first 20' row and 116°24'−114° = 144' in the
		// fifth 30' column, hence J-50-5.
		assertEquals("J-50", text(a, R.id.leftup1row));
		assertEquals("J-50-A", text(a, R.id.leftup1column));
		assertEquals("J-50-5", text(a, R.id.rightdown1column));
		// 新编号, for 31°14'10"N 121°29'20"E: 2750" below and 5360" east of H51's corner
		click(a, R.id.geshipos);
		Shadows.shadowOf(format).clickOnItem(2);
		format.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		click(a, R.id.weidupos);
		answer(DMS, "31", "14", "10");
		click(a, R.id.jingdupos);
		answer(DMS, "121", "29", "20");
		// Each code is H51 plus a three-digit row and column, counting whole sheets from the
		// corner plus one. For G, 2750" ÷ 150" = 18 gives 019 and 5360" ÷ 225" = 23 gives 024. For
		// E, 2750 ÷ 600 = 4 and 5360 ÷ 900 = 5 give 005 and 006.
		String[] sheets = { "H51", "H51B001001", "H51C001001", "H51D003003", "H51E005006", "H51F010012", "H51G019024", "H51H037048" };
		int[] fields = { R.id.leftup1row, R.id.leftup1column, R.id.rightdown1row, R.id.rightdown1column, R.id.leftup4row,
				R.id.leftup4column, R.id.rightdown4row, R.id.rightdown4column };
		for (int i = 0; i < fields.length; i++) {
			assertEquals(sheets[i], text(a, fields[i]));
		}
	}

	/**
	 * Passed to answer as the ids of the four sheet fields, in the order the values are given.
	 */
	static final int[] SHEET_50K = { 2131427987, 2131427988, 2131427989, 2131427990 };

	@Test
	public void adjacentSheetsAtOneTo50000() {
		setScale(4);
		XianglintuhaoActivity a = Robolectric.buildActivity(XianglintuhaoActivity.class).setup().get();
		click(a, R.id.rowItem);
		answer(SHEET_50K, "J", "50", "5", "A");
		assertEquals("J-50-5-A", text(a, R.id.tvTitle));
		// J-50-5 lies in the top row of J-50, so the neighbour above its quarter A crosses into
		// K-50 at row 12, column 5, which is 11 × 12 + 5 = 137, quarter C.
		assertEquals("K-50-137-C", text(a, R.id.tvbianlie8));
		assertEquals("J-50-5-B", text(a, R.id.tvbianlie21));
		assertEquals("J-50-4-B", text(a, R.id.tvbianlie2));
		assertEquals("J-50-5-C", text(a, R.id.tvbianlie23));
	}

	@Test
	public void adjacentSheetsAtOneTo10000AreTenThousandSheets() {
		setScale(6);
		XianglintuhaoActivity a = Robolectric.buildActivity(XianglintuhaoActivity.class).setup().get();
		click(a, R.id.rowItem);
		// In an 8 × 8 grid numbered 1 to 64, sheet 10 is row 2, column 2, so its right neighbour
		// is 11 and the one above is 10 − 8 = 2.
		answer(new int[] { 2131427964, 2131427965, 2131427966, 2131427967 }, "J", "50", "5", "10");
		assertEquals("J-50-5-(11)", text(a, R.id.tvbianlie21));
		assertEquals("J-50-5-(2)", text(a, R.id.tvbianlie8));
	}

	@Test
	public void sheetExtentAtOneTo50000() {
		setScale(4);
		TuFuFanWeiActivity a = Robolectric.buildActivity(TuFuFanWeiActivity.class).setup().get();
		click(a, R.id.bilichiRow);
		answer(new int[] { R.id.nowrow006, R.id.nowcolumn006, R.id.nowsubnumber006, R.id.gridnumber006 }, "J", "50", "5", "A");
		// J-50-5 spans 39°40'–40°00' and 116°00'–116°30'; quarter A is the northern and western
		// half of each, 10' by 15'.
		assertEquals("39°50'00\" ~ 40°00'00\"", text(a, R.id.tufutitle2));
		assertEquals("116°00'00\" ~ 116°15'00\"", text(a, R.id.tufutitle1));
	}

	@Test
	public void sheetExtentAtOneToOneMillion() {
		setScale(0);
		TuFuFanWeiActivity a = Robolectric.buildActivity(TuFuFanWeiActivity.class).setup().get();
		assertEquals("4°", text(a, R.id.latdeg));
		assertEquals("6°", text(a, R.id.londeg));
	}

	@Test
	public void lineOfSight() {
		TongshijisuanActivity a = Robolectric.buildActivity(TongshijisuanActivity.class).setup().get();
		click(a, R.id.resultbtn);
		answer(new int[] { R.id.baseheight, R.id.toweralt, R.id.towergnd, R.id.pturdist, R.id.pdlndist },
				"10", "50", "100", "1000", "2000");
		assertEquals("计算结果：可以通视", text(a, R.id.seventhresult));
	}

	@Test
	public void roadCurveRadius() {
		DaoluqubanjingActivity a = Robolectric.buildActivity(DaoluqubanjingActivity.class).setup().get();
		click(a, R.id.curveRadiusDialogButton);
		answer(new int[] { R.id.curveRadParEtL, R.id.curveRadParEtH }, "5", "20");
		// The first field's 5 lands in the divisor and the second field's 20 is squared: 400 ÷ 40
		// = 10.0.
		assertTrue(text(a, R.id.curveRadiusDialogResultValue).endsWith("R=20×20/(8×5)=10.0m"));
	}

	@Test
	public void semiDiurnalTide() {
		BanrichaoActivity a = Robolectric.buildActivity(BanrichaoActivity.class).setup().get();
		click(a, R.id.button_first);
		answer(new int[] { R.id.edit_text_year }, "5");
		click(a, R.id.button_second);
		answer(new int[] { R.id.edit_text_lasttidea, R.id.edit_text_lasttideb, R.id.edit_text_currenttidea,
				R.id.edit_text_currenttideb }, "3", "20", "9", "32");
		click(a, R.id.button_third);
		answer(new int[] { R.id.edit_text_firsttiderefer, R.id.edit_text_secondtiderefer,
				R.id.edit_text_currenttiderefer, R.id.edit_text_lasttideahigh, R.id.edit_text_lasttidebhigh },
				"3", "18", "4", "2", "1.5");
		String times = text(a, R.id.hightide_time);
		// (5−1) × 0.8 = 3.2 h = 3 h 12 min, which added to 3:20 gives 6:32 and added to 9:32 gives
		// 12:44.
		assertTrue(times, times.contains("高潮时=(5-1)×0.8+3:20=6:32"));
		assertTrue(times, times.contains("低潮时=(5-1)×0.8+9:32=12:44"));
		String heights = text(a, R.id.time_text_lasttidea);
		assertTrue(heights, heights.contains("=3.47m") && heights.endsWith("=-0.47m"));
		// day 28 is 5 days before the next month's day 3
		click(a, R.id.button_first);
		answer(new int[] { R.id.edit_text_year }, "28");
		heights = text(a, R.id.time_text_lasttidea);
		assertTrue(heights, heights.contains("÷7.5×(33-28)\n　　　=2.67m"));
	}

	@Test
	public void diurnalTideUsesTheEnteredReferenceDays() {
		QuanrichaoActivity a = Robolectric.buildActivity(QuanrichaoActivity.class).setup().get();
		// Reference days and heights are entered before the day and tide times, the reverse of the
		// semi-diurnal order, so results are computed from whatever has been set so far.
		click(a, R.id.Quanrichaobutton2);
		answer(new int[] { R.id.QuanrichaoEditText3, R.id.QuanrichaoEditText4, R.id.QuanrichaoEditText5,
				R.id.QuanrichaoEditText6, R.id.QuanrichaoEditText7 }, "5", "20", "4", "2", "1.5");
		click(a, R.id.Quanrichaobutton0);
		answer(new int[] { R.id.QuanrichaoEditText0 }, "5");
		click(a, R.id.Quanrichaobutton1);
		answer(new int[] { R.id.QuanrichaoEditText1, R.id.QuanrichaoEditText2 }, "3", "20");
		String times = text(a, R.id.Quanrichaotext7);
		// The second tide follows the first by 12:25, so 6:32 + 12:25 = 18:57.
		assertTrue(times, times.contains("=6:32") && times.endsWith("6:32+12:25=18:57"));
		// Day 5 is itself a reference day, so the full spring height applies.
		String heights = text(a, R.id.Quanrichaotext8);
		assertTrue(heights, heights.contains("=4.0m") && heights.endsWith("=-1.0m"));
		click(a, R.id.Quanrichaobutton0);
		answer(new int[] { R.id.QuanrichaoEditText0 }, "29");
		heights = text(a, R.id.Quanrichaotext8);
		// Day 29 counts forward to reference day 5 of the next month, 5 + 30 = 35, which is six
		// days away.
		assertTrue(heights, heights.contains("÷7.5×(35-29)\n　　　=2.4m"));
	}

	static String lunarOf(int year, int month, int day) {
		Calendar2Lunar a = Robolectric.buildActivity(Calendar2Lunar.class).setup().get();
		click(a, R.id.select_date);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, hence month − 1.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return text(a, R.id.lunar);
	}

	@Test
	public void lunarDateOfSpringFestival() {
		assertEquals("甲辰年正月初一", lunarOf(2024, 2, 10));
	}

	@Test
	public void lunarDatesInLeapMonthsAndAtTheEdges() {
		assertEquals("癸卯年闰二月廿九", lunarOf(2023, 4, 19));
		assertEquals("庚子年正月初一", lunarOf(1900, 1, 31));
		assertEquals("最大年份不能超过2049年!", lunarOf(2050, 3, 1));
	}
}
