/*
 * Steps through the coordinate tool screens by tapping rows, picking list items and filling dialog
 * fields, then reads the labels. open, choose and ok wrap those gestures and idle the main looper
 * so click handlers finish. The Beijing-54 test builds its WGS-84 input by inverting the
 * seven-parameter model by hand, so the Gauss output can be checked against known coordinates. The
 * other tests cover input rejection, clearing input when the source type changes, zone numbering,
 * and angle-unit conversion.
 */
package com.ixnora;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.belretro.CartesianToGeodetic;
import com.belretro.GeodeticPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoordScreensTest {
	/** Taps a row and returns the dialog it opens, with list item {@code item} tapped (if >= 0). */
	static AlertDialog open(Activity a, int rowId, int item) {
		// Pass item −1 for dialogs that hold input fields, not a list.
		a.findViewById(rowId).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (item >= 0)
			shadowOf(d).clickOnItem(item);
		return d;
	}

	/** Taps a row, taps item {@code item} of the list dialog it opens and presses OK. */
	static void choose(Activity a, int rowId, int item) {
		open(a, rowId, item).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the OK handler so the row's value label is updated before the caller reads
		// it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills the latest dialog's fields in order and presses its OK button. */
	static void ok(int[] ids, String... texts) {
		// ids and texts pair by index; ids must be at least as long as texts.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < texts.length; i++)
			((EditText) d.findViewById(ids[i])).setText(texts[i]);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void coordTransmitOpensItsFourScreens() {
		PreferenceActivity a = Robolectric.buildActivity(CoordTransmitActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// List positions 0 to 3 must start these four activities in this order.
		Class<?>[] opened = { CoordActivity.class, BandActivity.class, DegtoRadActivity.class, RadtoDegActivity.class };
		for (int i = 0; i < opened.length; i++) {
			// The view argument is null; only the position and id i reach the click listener.
			a.getListView().performItemClick(null, i, i);
			assertEquals(opened[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void wgs84GeodeticToBeijing54Gauss6WithSevenParameters() {
		// A Beijing-54 point with known 6-degree Gauss coordinates (zone meridian 117):
		// B=39.9, L=116.4 gives x=4418676.150, y=-51312.003 from the meridian.
		double bjA = 6378245.0, bjF = 0.003352329869259135, dx = -15.4, dy = 140.7, dz = 70.1, rz = 2e-6, k = 3e-6;
		GeodeticPoint bj = new GeodeticPoint(bjA, bjF, 39.9, 116.4, 50);
		// Undo x' = d + (1+k)X + rz*Y, y' = d - rz*X + (1+k)Y, z' = d + (1+k)Z for the WGS-84 input.
		double m = 1 + k, a = bj.getX() - dx, b = bj.getY() - dy, det = m * m + rz * rz;
		// Converts the recovered WGS-84 Cartesian point to latitude, longitude and height for
		// entry as the source.
		CartesianToGeodetic wgs = new CartesianToGeodetic((m * a - rz * b) / det, (rz * a + m * b) / det,
				(bj.getZ() - dz) / m, 6378137.0, 0.0033528106643315515);

		CoordActivity c = Robolectric.buildActivity(CoordActivity.class).setup().get();
		choose(c, R.id.bancard_1_row, 1); // 大地坐标
		assertEquals("大地坐标", text(c, R.id.bancard_1_value));
		open(c, R.id.projection_4_row, -1);
		// The three literal field ids receive latitude, longitude and height in that order.
		ok(new int[] { 0x7f0b00dc, 0x7f0b0060, 0x7f0b00dd }, String.valueOf(wgs.latitude),
				String.valueOf(wgs.longitude), String.valueOf(wgs.height));
		choose(c, R.id.trans_1_row, 2); // 高斯平面坐标
		choose(c, R.id.result_1_row, 1); // 6度带
		// The 117 matches the zone meridian named in the comment above.
		ok(new int[] { R.id.dE, R.id.fE, R.id.mE }, "117", "0", "0");
		choose(c, R.id.parameter_1_row, 1); // 七参数
		ok(new int[] { R.id.ET_sx, R.id.ET_sy, R.id.ET_sz, R.id.ET_xita_x, R.id.ET_xita_y, R.id.ET_xita_z, R.id.ET_k2 },
				"" + dx, "" + dy, "" + dz, "0", "0", "" + rz, "" + k);
		assertEquals("北京54", text(c, R.id.trans_2_value));
		assertEquals("七参数", text(c, R.id.parameter_1_value));

		c.findViewById(R.id.transbtn).performClick();
		String[] out = text(c, R.id.trans_4_value).split("\n");
		// substring(2) drops the two-character prefix before the number. Tolerances are 2 mm.
		assertEquals(4418676.150, Double.parseDouble(out[0].substring(2)), 2e-3);
		// 500000 − 51312.003 = 448687.997: the easting is the meridian distance plus 500000.
		assertEquals(500000 - 51312.003, Double.parseDouble(out[1].substring(2)), 2e-3);
		// The height of 50 comes back to three decimals.
		assertEquals("h=50.000", out[2]);
	}

	@Test
	public void aLoneMinusSignAsLatitudeIsRejected() {
		CoordActivity c = Robolectric.buildActivity(CoordActivity.class).setup().get();
		choose(c, R.id.bancard_1_row, 1); // 大地坐标
		open(c, R.id.projection_4_row, -1);
		// A lone "-" fails to parse as a number and is rejected with a toast.
		ok(new int[] { 0x7f0b00dc, 0x7f0b0060, 0x7f0b00dd }, "-", "116.4", "50");
		assertEquals("输入错误！！！", ShadowToast.getTextOfLatestToast());
		// The source label keeps its zero defaults.
		assertEquals("B=0°\nL=0°\nH=0", text(c, R.id.projection_4_value));
	}

	@Test
	public void changingTheSourceTypeDropsTheEnteredCoordinates() {
		CoordActivity c = Robolectric.buildActivity(CoordActivity.class).setup().get();
		open(c, R.id.projection_4_row, -1);
		// The default source type takes Cartesian X, Y and Z. With no other choices made, the
		// result echoes them to three decimals.
		ok(new int[] { R.id.dE1, R.id.fE1, R.id.mE1 }, "-2148744", "4426641", "4044656");
		c.findViewById(R.id.transbtn).performClick();
		assertEquals("X=-2148744.000\nY=4426641.000\nZ=4044656.000", text(c, R.id.trans_4_value));
		choose(c, R.id.bancard_1_row, 2);
		// Choosing another source type discards the entered values, and the convert button then
		// refuses with a toast.
		assertEquals("请输入源坐标", text(c, R.id.projection_4_value));
		c.findViewById(R.id.transbtn).performClick();
		assertEquals("请输入源坐标！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bandShowsZoneAndCentralMeridian() {
		BandActivity b = Robolectric.buildActivity(BandActivity.class).setup().get();
		open(b, R.id.line_third, -1);
		// 116.5° lies in the 6° zone 114–120, numbered 20 with meridian 117. Among 3° zones it
		// falls in 115.5–118.5, zone 39, with the same meridian.
		ok(new int[] { R.id.rad_phi }, "116.5");
		assertEquals("n=20", text(b, 0x7f0b0148));
		assertEquals("L0=117°E", text(b, 0x7f0b0149));
		choose(b, R.id.line_first, 0); // 3度带
		assertEquals("3度带", text(b, R.id.rightField));
		assertEquals("n=39", text(b, 0x7f0b0148));
		assertEquals("L0=117°E", text(b, 0x7f0b0149));
		// Degrees and minutes: 180°30' is out of range and clears the result.
		choose(b, R.id.line_second, 1);
		open(b, R.id.line_third, -1);
		// 180°30' exceeds 180°, so the prompt returns and the zone text is emptied.
		ok(new int[] { R.id.offset_input, R.id.lat_input }, "180", "30");
		assertEquals("请输入经度值", text(b, R.id.rightField3));
		assertEquals("", text(b, 0x7f0b0148));
	}

	@Test
	public void degreesToRadiansInEachFormat() {
		DegtoRadActivity d = Robolectric.buildActivity(DegtoRadActivity.class).setup().get();
		open(d, R.id.monitorReadyLL, -1);
		// 180° is π, shown to 11 decimals as 3.14159265359.
		ok(new int[] { R.id.degreeEdit }, "180");
		assertEquals("3.14159265359rad", text(d, R.id.radianShow));
		choose(d, R.id.standSready, 2); // 度分秒
		assertEquals("度分秒", text(d, R.id.groundwater));
		assertEquals("请输入角度值", text(d, R.id.show));
		open(d, R.id.monitorReadyLL, -1);
		// 30 + 30/60 + 36/3600 = 30.51°. The expected radians use 12 decimals with rounding mode 4
		// (ROUND_HALF_UP).
		ok(new int[] { R.id.dmsDegreeEdit, R.id.dmsMinuteEdit, R.id.secondEdit }, "30", "30", "36");
		assertEquals("30°30'36\"", text(d, R.id.show));
		assertEquals(String.valueOf(new java.math.BigDecimal(Math.PI * 30.51 / 180).setScale(12, 4).doubleValue()) + "rad",
				text(d, R.id.radianShow));
	}

	@Test
	public void radiansToDegreesInEachFormat() {
		RadtoDegActivity r = Robolectric.buildActivity(RadtoDegActivity.class).setup().get();
		open(r, R.id.listbk, -1);
		// 1 rad = 180/π ≈ 57.295779513°, shown to nine decimals.
		ok(new int[] { 0x7f0b00b2 }, "1");
		assertEquals("1rad", text(r, 0x7f0b00af));
		assertEquals("57.295779513°", text(r, R.id.radin));
		choose(r, R.id.rowheader, 2); // 度分
		assertEquals("度分", text(r, R.id.radla));
		// The expected text comes from the same formatter, so this checks that the screen uses
		// formatDm with 6.
		assertEquals(new com.belretro.CoordConverter().formatDm(180 / Math.PI, 6), text(r, R.id.radin));
	}
}
