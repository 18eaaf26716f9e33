/*
 * Drives FileBrowser through its list to pick a file and checks what reaches the caller through
 * shared preferences and the result code. tap() finds a row by matching names in currentFiles, so
 * it relies on list positions following that array; pick() taps each part of a canonical path from
 * the root down. The test shows that a file of another type is refused while a .gis file is stored
 * under Gisurl, clears SelectWpt and finishes with RESULT_OK.
 */
package com.quabetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.ListView;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder(new File("target"));

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				RuntimeEnvironment.getApplication().getPackageName() + "_preferences", 0);
	}

	/** Taps the row named name in the browser's list. */
	public static void tap(FileBrowser b, String name) {
		ListView list = (ListView) b.findViewById(R.id.filelist);
		for (int i = 0; i < b.currentFiles.length; i++) {
			if (b.currentFiles[i].getName().equals(name)) {
				// The row's own view is not needed, so null is passed and the position doubles as
				// the row id.
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + name + " in " + b.currentDir);
	}

	/** Opens the folders from root down to file's folder, then taps the file. */
	public static void pick(FileBrowser b, File file) throws Exception {
		String[] parts = file.getCanonicalPath().substring(1).split("/");
		for (String part : parts) {
			tap(b, part);
		}
	}

	@Test
	public void pickedGisFileReachesCaller() throws Exception {
		File gis = tmp.newFile("points.gis");
		File txt = tmp.newFile("notes.txt");
		prefs().edit().putBoolean("SelectWpt", true).putString("Gisurl", "old").commit();
		FileBrowser b = Robolectric.buildActivity(FileBrowser.class).setup().get();
		// Opening the browser with SelectWpt set clears any earlier Gisurl to the empty string.
		assertEquals("", prefs().getString("Gisurl", null));

		// a file of another type is refused and the browser stays in the folder
		pick(b, txt);
		assertFalse(b.isFinishing());
		// The browser stays in the folder that holds the refused file and keeps running.
		assertEquals(txt.getParentFile().getCanonicalPath(), b.currentDir.getCanonicalPath());

		tap(b, gis.getName());
		assertEquals(gis.getCanonicalPath(), prefs().getString("Gisurl", ""));
		// Once a file is accepted, SelectWpt is switched off again.
		assertFalse(prefs().getBoolean("SelectWpt", true));
		assertTrue(b.isFinishing());
		assertEquals(Activity.RESULT_OK, Shadows.shadowOf(b).getResultCode());
	}
}
