/*
 * Drives the coordinate parameter screens (three-, seven- and four-parameter sets, single-point
 * matching, custom ellipsoid and custom Gauss projection) through their dialogs, using the open,
 * ok and text helpers from CoordScreensTest. It then checks what each screen leaves in the default
 * shared preferences and, for the sets that PositionDisplay applies, the converted position
 * itself. The shown helper writes TransmitType and runs PositionDisplay, and its output is
 * compared with the converter classes run directly on the same inputs. This ties each screen's
 * stored keys to the numbers the display computes.
 */
package com.ixnora;

import static com.ixnora.CoordScreensTest.ok;
import static com.ixnora.CoordScreensTest.open;
import static com.ixnora.CoordScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.ListView;

import com.belretro.ChainedCoordinateConverter;
import com.belretro.OffsetCoordinateConverter;
import com.belretro.PositionDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ParamSetsTest {
	/**
	 * Beijing-54 semi-major axis and flattening (1/298.3), and WGS-84 flattening; the WGS-84
	 * semi-major axis 6378137.0 is written inline where the converters are built.
	 */
	static final double BJ_A = 6378245.0, BJ_F = 0.003352329869259135, WGS_F = 0.003352810664331551;

	static SharedPreferences prefs() {
		Context c = RuntimeEnvironment.getApplication();
		// Same file as the default shared preferences (package name plus "_preferences"), so
		// values the screens save there are visible to these checks and to PositionDisplay.
		return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	/** PositionDisplay's Beijing-54 degrees for a WGS-84 fix under the given TransmitType. */
	static double[] shown(String transmitType, double lat, double lon) {
		// commit writes synchronously, so the PositionDisplay built on the next line already reads
		// the new TransmitType.
		prefs().edit().putString("TransmitType", transmitType).commit();
		String[] r = new String[3];
		new PositionDisplay(RuntimeEnvironment.getApplication(), false, false).convertCoordinates(lat, lon, 0, 0, 1, r);
		// The first two result strings hold latitude and longitude with a degree sign, which is
		// stripped before parsing; a missing or differently formatted value fails here with an
		// exception.
		return new double[] { Double.parseDouble(r[0].replace("°", "")), Double.parseDouble(r[1].replace("°", "")) };
	}

	/** Taps view {@code id} inside list row {@code row}, as the list itself would build the row. */
	static void tapInRow(Activity a, int listId, int row, int id) {
		ListView l = (ListView) a.findViewById(listId);
		// Builds a fresh row from the adapter instead of finding an on-screen child, so a row can
		// be tapped even though the ListView was never laid out; the idle then runs anything the
		// click posted.
		l.getAdapter().getView(row, null, l).findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void paramSetOpensItsFourSets() {
		PreferenceActivity p = Robolectric.buildActivity(ParamSet.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		Class<?>[] opened = { ManualAdaptSet.class, ThreeParamSet.class, SevenParamSet.class, FourParamSet.class };
		for (int i = 0; i < opened.length; i++) {
			// Positions 0 to 3 must open ManualAdaptSet, ThreeParamSet, SevenParamSet and
			// FourParamSet in that order; each started intent is consumed before the next click.
			p.getListView().performItemClick(null, i, i);
			assertEquals(opened[i].getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void threeParameterSetMadeCurrentIsWhatPositionDisplayReads() {
		ThreeParamSet s = Robolectric.buildActivity(ThreeParamSet.class).setup().get();
		assertEquals("北京54", text(s, R.id.coord_param_text));
		// With no three-parameter set current, PositionDisplay gives -1000 as the latitude under
		// TransmitType "2"; the same value is expected again after the set is deleted.
		assertEquals(-1000, shown("2", 39.9, 116.4)[0], 0);
		open(s, R.id.param_set_add, -1);
		ok(new int[] { R.id.dialog_param_title, R.id.dialog_param_dx, R.id.dialog_param_dy, R.id.dialog_param_dz },
				"本地", "-15.4", "140.7", "70.1");
		open(s, R.id.current_param_box, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("本地", text(s, R.id.current_param_text));

		// Expected values come from running the offset converter from WGS-84 to Beijing-54 at
		// height 0 with the dx, dy, dz typed into the dialog; the 1e-12 tolerance requires exactly
		// the same calculation.
		OffsetCoordinateConverter o = new OffsetCoordinateConverter(6378137.0, WGS_F, BJ_A, BJ_F);
		o.transform(39.9, 116.4, 0, -15.4, 140.7, 70.1);
		double[] r = shown("2", 39.9, 116.4);
		assertEquals(o.getResultX(), r[0], 1e-12);
		assertEquals(o.getResultY(), r[1], 1e-12);

		// Deleting the current set clears it, and PositionDisplay has nothing to apply.
		tapInRow(s, R.id.list, 0, R.id.checked);
		// With row 0 checked, param_set_edit removes that set.
		s.findViewById(R.id.param_set_edit).performClick();
		assertEquals("无", text(s, R.id.current_param_text));
		// The DX key now holds the literal string "null", not a missing value, so the "" default
		// would not appear here.
		assertEquals("null", prefs().getString("ThreeParam1DX", ""));
		assertEquals(-1000, shown("2", 39.9, 116.4)[0], 0);
	}

	@Test
	public void sevenParameterSetMadeCurrentIsWhatPositionDisplayReads() {
		SevenParamSet s = Robolectric.buildActivity(SevenParamSet.class).setup().get();
		open(s, R.id.param_set_add, -1);
		ok(new int[] { R.id.dialog_param_title, R.id.dialog_param_dx, R.id.dialog_param_dy, R.id.dialog_param_dz,
				R.id.dialog_param_rx, R.id.dialog_param_ry, R.id.dialog_param_rz, R.id.dialog_param_m },
				"七参", "-15.4", "140.7", "70.1", "1e-6", "-2e-6", "3e-6", "4e-6");
		open(s, R.id.current_param_box, 1);
		shadowOf(Looper.getMainLooper()).idle();
		ChainedCoordinateConverter c = new ChainedCoordinateConverter(6378137.0, WGS_F, BJ_A, BJ_F);
		// Dialog order is three shifts, three rotations, then m; TransmitType "3" is the setting
		// under which PositionDisplay must match the chained converter.
		c.transform(39.9, 116.4, 0, -15.4, 140.7, 70.1, 1e-6, -2e-6, 3e-6, 4e-6);
		double[] r = shown("3", 39.9, 116.4);
		assertEquals(c.getResultX(), r[0], 1e-12);
		assertEquals(c.getResultY(), r[1], 1e-12);
	}

	@Test
	public void fourParameterSetIsSavedAsTheCurrentSet() {
		FourParamSet s = Robolectric.buildActivity(FourParamSet.class).setup().get();
		open(s, R.id.tvAdd, -1);
		ok(new int[] { R.id.etDescr, R.id.etX0, R.id.etY0, R.id.etR, R.id.etK }, "四参", "12.5", "-8", "0.001", "1.00002");
		open(s, R.id.lytRowPara, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Values are kept as the typed strings ("12.5", "1.00002"), not reformatted numbers.
		assertEquals("四参", prefs().getString("FourParam1", ""));
		assertEquals("12.5", prefs().getString("FourParam1X0", ""));
		assertEquals("1.00002", prefs().getString("FourParam1K", ""));
	}

	@Test
	@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text widths
	public void singlePointMatchMovesTheFixOntoTheKnownPoint() {
		ManualAdaptSet m = Robolectric.buildActivity(ManualAdaptSet.class).setup().get();
		open(m, R.id.coord_format_layout, 0); // DD.DDDDDDD°
		open(m, R.id.add, -1);
		ok(new int[] { R.id.config_title, 0x7f0b0010, 0x7f0b0011 }, "控制点", "39.9", "116.4");
		// The match button shows whole on a 320 px wide screen.
		ListView l = (ListView) m.findViewById(R.id.converter_items);
		View row = l.getAdapter().getView(0, null, l);
		// Measures the row at exactly 320 px wide with an unspecified height (spec 0), then lays
		// it out at its measured height; the match button must get a width and end inside the 320
		// px edge.
		row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), 0);
		row.layout(0, 0, 320, row.getMeasuredHeight());
		View match = row.findViewById(0x7f0b00f9);
		assertTrue(match.getWidth() > 0 && match.getRight() <= 320);
		tapInRow(m, R.id.converter_items, 0, 0x7f0b00f9);
		// Before any location fix exists, tapping match only shows a toast and stores nothing.
		assertEquals("请定位成功后再点击匹配！", ShadowToast.getTextOfLatestToast());

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9012);
		fix.setLongitude(116.4056);
		fix.setAccuracy(5);
		fix.setTime(System.currentTimeMillis());
		// The simulated GPS fix goes to listeners registered with the shadow LocationManager; the
		// idle runs that delivery before match is tapped again.
		shadowOf((LocationManager) m.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		shadowOf(Looper.getMainLooper()).idle();
		tapInRow(m, R.id.converter_items, 0, 0x7f0b00f9);
		ok(new int[0]); // 确认匹配
		open(m, R.id.select_param_layout, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("控制点", text(m, R.id.selected_param));
		// Under TransmitType "1", the fix at 39.9012, 116.4056 must display as the control point
		// 39.9, 116.4 within 1e-9 once the matched set is selected.
		double[] r = shown("1", 39.9012, 116.4056);
		assertEquals(39.9, r[0], 1e-9);
		assertEquals(116.4, r[1], 1e-9);
	}

	@Test
	public void customEllipsoidSelectedIsStoredAsAAndFlattening() {
		SelfDefineCoord s = Robolectric.buildActivity(SelfDefineCoord.class).setup().get();
		open(s, R.id.newpref, -1);
		ok(new int[] { R.id.editor, R.id.sa, R.id.sf }, "克拉索夫斯基", "6378245", "298.3");
		open(s, 0x7f0b00d1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("克拉索夫斯基", text(s, 0x7f0b00d3));
		assertEquals("6378245", prefs().getString("Selfa", ""));
		// Flattening is typed as its inverse and stored as f = 1/298.3 ≈ 0.0033523; the semi-major
		// axis is stored exactly as typed.
		assertEquals(1 / 298.3, Double.parseDouble(prefs().getString("Selff", "")), 1e-15);
	}

	@Test
	public void customGaussSelectedIsStoredAndTheDefaultStaysProtected() {
		SelfDefineGauss g = Robolectric.buildActivity(SelfDefineGauss.class).setup().get();
		assertEquals("默认", text(g, R.id.CurrentTitle));
		// Tapping the default row's check box leaves "checked" false, so the default set cannot be
		// marked; editing it is refused with a toast.
		tapInRow(g, R.id.MyGaussList, 0, R.id.gauss_item_checkbox);
		assertEquals(false, ((java.util.Map<?, ?>) ((ListView) g.findViewById(R.id.MyGaussList)).getItemAtPosition(0)).get("checked"));
		tapInRow(g, R.id.MyGaussList, 0, R.id.edit_gauss_imageview);
		assertEquals("不允许编辑默认参数", ShadowToast.getTextOfLatestToast());

		open(g, R.id.NewButton, -1);
		// Degrees and minutes are read as integers: their keyboards offer no decimal point.
		for (int id : new int[] { R.id.EditTextDegree, R.id.EditTextMinute })
			assertEquals(0, ((android.widget.TextView) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
					.findViewById(id)).getInputType() & android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
		ok(new int[] { R.id.EditTextTitle, R.id.EditTextDegree, R.id.EditTextMinute, R.id.EditTextSecond,
				R.id.EditTextScale, R.id.EditTextExtraN, R.id.EditTextExtraE }, "地方", "114", "30", "0", "1", "0", "50");
		open(g, R.id.DeleteButton, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("地方", text(g, R.id.CurrentTitle));
		// 114° 30′ 0″ is stored as decimal degrees: 114 + 30/60 = 114.5.
		assertEquals("114.5", prefs().getString("GaussL0", ""));
		assertEquals("50", prefs().getString("GaussEast", ""));
	}
}
