/*
 * Checks that PersistentPrefs writes committed values to its XML file and that a new instance
 * built from the parsed map reads them back. The first instance gets no map, so exists2() is
 * false; after commit the file is parsed with XmlUtils.readMapXml and the resulting map is passed
 * as the third constructor argument of a second instance.
 */
package com.melmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.internal.util.XmlUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistentPrefsTest {
	@Test
	public void valuesSurviveANewInstance() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "prefs/p.xml");
		PersistentPrefs prefs = new PersistentPrefs(file, 0, null);
		assertFalse(prefs.exists2());
		assertTrue(prefs.edit().putString("name", "测量").putLong("count", 42L).commit());
		// A successful commit leaves nothing dirty and no backup file next to the prefs file.
		assertFalse(prefs.isDirty());
		assertFalse(PrefsFiles.backupFileFor(file).exists());

		FileInputStream in = new FileInputStream(file);
		// The map is read straight from the written file, so this checks what was stored on disk,
		// not the first instance's memory.
		Map loaded = XmlUtils.readMapXml(in);
		in.close();
		PersistentPrefs again = new PersistentPrefs(file, 0, loaded);
		assertTrue(again.exists2());
		assertEquals("测量", again.getString("name", null));
		assertEquals(42L, again.getLong("count", 0));
		// A key absent from the loaded map yields the given default.
		assertEquals(7L, again.getLong("missing", 7));
	}
}
