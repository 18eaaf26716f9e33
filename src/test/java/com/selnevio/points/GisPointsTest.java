/*
 * Covers the GIS point workflow: creating a data set from Setting, recording points through
 * PointRecorder's naming dialog, exporting them to GIS, GPX and KML, reading the exports back with
 * the track importers, and renaming and deleting points in GisPointManager. setUp mounts external
 * storage, runs AsyncTasks on the calling thread and selects coordinate type 0. dialog() and yes()
 * idle the main looper so a dialog just posted can be fetched and the work after a confirmation
 * has run before any assertion; row() populates the list so its child views exist without a layout
 * pass.
 */
package com.selnevio.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.database.TrackDatabase;
import com.ixnora.R;
import com.ixnora.Setting;
import com.ixreno.GpxImporter;
import com.ixreno.KmlImporter;
import com.renvinor.projections.EPSG3857;
import com.renvinor.vectorlayers.MarkerLayer;
import com.renvinor.vectorlayers.TextLayer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GisPointsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Running each task on the calling thread makes background exports finish before the click
		// that started them returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// WGS-84 positions: the Beijing-54 default reads LookupInterpolator's hidden tables
		prefs().edit().putString("CoordType", "0").commit();
	}

	private SharedPreferences prefs() {
		return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	private static AlertDialog dialog() {
		// Idling first lets a dialog posted to the main queue be shown before it is fetched.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void yes(AlertDialog d, String text) {
		((EditText) d.findViewById(R.id.load_value)).setText(text);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private static View row(Activity a, int position) {
		ListView list = (ListView) a.findViewById(R.id.list_item_gisdata);
		// Without a layout pass the list has no child views, so they are built here before
		// getChildAt.
		Shadows.shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	private void record(Activity map, String title, double lat, double lng, double alt) {
		// Fresh marker and text layers are enough for the recorder; 4.25 and the fixed millisecond
		// time are passed as the remaining fix values.
		new PointRecorder(map).recordPoint(null, new MarkerLayer(new EPSG3857()),
				new TextLayer(new EPSG3857()), lat, lng, alt, 4.25, 1700000000000L);
		// The recorder's dialog asks for the point title in its load_value field.
		yes(dialog(), title);
	}

	private void export(GisActivity gis, String name, int button) {
		// The row's menu icon opens the dataLoader popup, whose savedata entry starts the export
		// dialog.
		row(gis, 0).findViewById(R.id.item_menu_view).performClick();
		gis.dataLoader.findView(R.id.savedata_item).performClick();
		AlertDialog d = dialog();
		((RadioButton) d.findViewById(button)).setChecked(true);
		yes(d, name);
	}

	@Test
	public void setGetsTwoPointsExportedToGisInDmsAndToGpxAndKmlThatReadBack() throws Exception {
		// The GIS screen lies behind the activation that a payment gives; here it is set in the test.
		app.getSharedPreferences("License", Context.MODE_PRIVATE).edit().putBoolean("activated", true).commit();
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		Preference entry = setting.findPreference("GisAcquisition");
		// The preference's listener is called directly, and it must start GisActivity.
		entry.getOnPreferenceClickListener().onPreferenceClick(entry);
		Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
		assertEquals(GisActivity.class.getName(), opened.getComponent().getClassName());
		GisActivity gis = Robolectric.buildActivity(GisActivity.class, opened).setup().get();
		gis.findViewById(R.id.btn_add_item).performClick();
		yes(dialog(), "survey");
		gis.findViewById(R.id.layout_dig).performClick();
		// The layout_dig list dialog picks the data set; item 1 is the survey just added, as
		// GisData shows.
		Shadows.shadowOf(dialog()).clickOnItem(1);
		assertEquals("survey", prefs().getString("GisData", null));

		record(gis, "P1", 39.5, 116.25, 50);
		record(gis, "P2", 40.0, 117.0, 60);

		export(gis, "survey", R.id.btn_gis);
		Shadows.shadowOf(dialog()).clickOnItem(0); // datum WGS-84
		Shadows.shadowOf(dialog()).clickOnItem(1); // D°M'S"
		// The chosen datum and format start the export, and idling lets it write the file.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		String dir = Environment.getExternalStorageDirectory() + "/lannerix/ExportGis/";
		String gisText = new String(Files.readAllBytes(new File(dir + "survey.gis").toPath()), "UTF-8");
		assertTrue(gisText.contains("<type>2</type>"));
		// 40.0 and 117.0 degrees are whole, so minutes and seconds are zero, and altitude 60
		// prints as 60.0.
		assertTrue(gisText.contains("<wpt>P2,40°00'00.00000\",117°00'00.00000\",60.0</wpt>"));

		export(gis, "survey", R.id.btn_gpx);
		export(gis, "survey", R.id.btn_kml);
		// The exported GPX and KML are read back into trackerfromgpx and trackerfromkml.
		new GpxImporter(app).importGpx(dir + "survey.gpx", "fromgpx", false);
		new KmlImporter(app).importKml(dir + "survey.kml", "fromkml", false);
		double[][] expected = { { 39.5, 116.25, 50 }, { 40.0, 117.0, 60 } };
		TrackDatabase db = new TrackDatabase(app);
		db.open();
		for (String table : new String[] { "trackerfromgpx", "trackerfromkml" }) {
			Cursor c = db.queryPoints(table);
			int n = 0;
			while (c.moveToNext()) {
				// Only the 无偏移地图 rows are checked, in recording order, and each keeps position,
				// altitude and title.
				if ("无偏移地图".equals(c.getString(c.getColumnIndex("isoffset")))) {
					assertEquals(table, expected[n][0], c.getDouble(c.getColumnIndex("lat")), 1e-9);
					assertEquals(table, expected[n][1], c.getDouble(c.getColumnIndex("lng")), 1e-9);
					assertEquals(table, expected[n][2], c.getDouble(c.getColumnIndex("alt")), 1e-9);
					assertEquals(table, "P" + (n + 1), c.getString(c.getColumnIndex("name")));
					n++;
				}
			}
			assertEquals(table, 2, n);
		}
		db.close();
	}

	@Test
	public void pointManagerRenamesAndDeletesCheckedPoints() {
		// Points go to table GIS1 under the name GIS1 in this test.
		prefs().edit().putString("GisDatatable", "GIS1").putString("GisPointName", "GIS1").commit();
		Activity map = Robolectric.buildActivity(Activity.class).setup().get();
		record(map, "P1", 39.5, 116.25, 50);
		record(map, "P2", 40.0, 117.0, 60);

		GisPointManager manager = Robolectric.buildActivity(GisPointManager.class).setup().get();
		// Pressing returnmain with nothing checked only shows a toast and removes nothing.
		manager.findViewById(R.id.returnmain).performClick();
		assertEquals(app.getString(R.string.uncheck_any_points), ShadowToast.getTextOfLatestToast());

		// The img icon of row 1 opens a rename dialog for the second point, which becomes Q2.
		row(manager, 1).findViewById(R.id.img).performClick();
		yes(dialog(), "Q2");
		row(manager, 0).findViewById(R.id.checked).performClick();
		assertTrue(((CheckBox) row(manager, 0).findViewById(R.id.checked)).isChecked());
		// The second press deletes the checked first point, leaving Q2 in both the database and
		// the list.
		manager.findViewById(R.id.returnmain).performClick();

		Cursor c = new PointDatabase(app).queryPoints();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("Q2", c.getString(c.getColumnIndex("title")));
		assertEquals(1, ((ListView) manager.findViewById(R.id.list_item_gisdata)).getCount());
	}

	@Test
	public void recorderWithNoDataSetShowsItsToastAndStops() {
		Activity map = Robolectric.buildActivity(Activity.class).setup().get();
		// No data set is named in preferences here, so the recorder shows its toast and opens no
		// dialog.
		new PointRecorder(map).recordPoint(null, null, null, 39.5, 116.25, 50, 5, 1700000000000L);
		assertEquals(app.getString(R.string.no_gis_data), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void gisExportOffTheMainThreadSkipsAPointItCannotConvert() throws Exception {
		// A separate table, GIS2, keeps this test's point apart from the others.
		prefs().edit().putString("GisDatatable", "GIS2").putString("GisPointName", "GIS2").commit();
		record(Robolectric.buildActivity(Activity.class).setup().get(), "P1", 39.5, 116.25, 50);
		// Xi'an 80 has no conversion, so the point gets the -1000 marker
		Thread export = new Thread(() -> new GisExporter(app).exportGis("xa80.gis", 1, 2));
		export.start();
		export.join();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.gis_title) + app.getString(R.string.error3), ShadowToast.getTextOfLatestToast());
		String dir = Environment.getExternalStorageDirectory() + "/lannerix/ExportGis/";
		String gisText = new String(Files.readAllBytes(new File(dir + "xa80.gis").toPath()), "UTF-8");
		// The file is still closed with its end tag, but the point that could not be converted is
		// left out.
		assertTrue(gisText.contains("</gis>") && !gisText.contains("<wpt>"));
	}
}
