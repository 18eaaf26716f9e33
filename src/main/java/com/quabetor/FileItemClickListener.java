/*
 * Reacts to a tap on a FileBrowser row by indexing into currentFiles, which must match the list on
 * screen. A directory replaces currentDir and currentFiles and is redrawn. A file is checked
 * against the set flags in the order SelectWpt, SelectTracker, SelectOfflineMap, and the first
 * flag whose extension list matches wins.
 */
package com.quabetor;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;

/**
 * Row tap of FileBrowser: a folder opens; a file of the type the caller asked for (SelectWpt,
 * SelectTracker or SelectOfflineMap) is stored under Gisurl, Trackerurl or Offlineurl, the flags
 * are cleared and the browser returns.
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {
	final FileBrowser browser;

	FileItemClickListener(FileBrowser browser) {
		this.browser = browser;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		File file = browser.currentFiles[position];
		if (file.isDirectory()) {
			// listFiles gives null for an unreadable folder or an I/O error; then the toast
			// appears and the browser stays where it is.
			File[] files = file.canRead() ? file.listFiles() : null;
			if (files == null) {
				Toast.makeText(browser, "无法打开文件夹", Toast.LENGTH_SHORT).show();
				return;
			}
			browser.currentDir = file;
			browser.currentFiles = files;
			browser.showFiles(files);
			return;
		}
		SharedPreferences prefs = browser.getSharedPreferences(browser.getPackageName() + "_preferences", 0);
		// The name is lowercased before it is matched against the extension arrays.
		String name = file.getName().toLowerCase();
		String key = null;
		if (prefs.getBoolean("SelectWpt", false)
				&& browser.endsWithAny(name, browser.getResources().getStringArray(R.array.fileEndingGis)))
			key = "Gisurl";
		else if (prefs.getBoolean("SelectTracker", false)
				&& browser.endsWithAny(name, browser.getResources().getStringArray(R.array.fileEndingTracker)))
			key = "Trackerurl";
		else if (prefs.getBoolean("SelectOfflineMap", false)
				&& browser.endsWithAny(name, browser.getResources().getStringArray(R.array.fileEndingMap)))
			key = "Offlineurl";
		if (key == null) {
			Toast.makeText(browser, "文件类型不符", Toast.LENGTH_SHORT).show();
			return;
		}
		// The path and the three cleared flags go out in one commit before the browser finishes
		// with RESULT_OK.
		prefs.edit().putString(key, file.getAbsolutePath()).putBoolean("SelectWpt", false)
				.putBoolean("SelectTracker", false).putBoolean("SelectOfflineMap", false).commit();
		browser.setResult(FileBrowser.RESULT_OK);
		browser.finish();
	}
}
