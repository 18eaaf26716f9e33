/*
 * Activity that browses the device file system from the root directory, showing each entry with an
 * icon chosen by its type or file ending. onCreate clears three stored URL preferences, lists the
 * root and passes list clicks to FileItemClickListener. The back key moves currentDir up one level
 * until its canonical path is the root. showFiles sorts the entries, builds icon and name rows for
 * a SimpleAdapter and shows the current directory's path above the list.
 */
package com.quabetor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileBrowser extends Activity {

	ListView listView;
	TextView pathText;

	File currentDir;
	File[] currentFiles;

	final void showFiles(File[] FileLists) {
		// Unreadable directories list as null
		if (FileLists == null) {
			FileLists = new File[0];
		}
		FileLists = sortFiles(FileLists);
		List<Map<String, Object>> fileCollections = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < FileLists.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			// 为item赋值
			if (FileLists[i].isDirectory() && FileLists[i].canRead()) {
				item.put("icon", R.drawable.icon_folder);
			} else {
				String fileName = FileLists[i].getName();

				if (endsWithAny(fileName,
						getResources().getStringArray(
								R.array.fileEndingImage))) {
					item.put("icon", R.drawable.icon_image);
				} else if (endsWithAny(fileName, getResources()
						.getStringArray(R.array.fileEndingVideo))) {
					item.put("icon", R.drawable.icon_video);
				} else if (endsWithAny(fileName, getResources()
						.getStringArray(R.array.fileEndingAudio))) {
					item.put("icon", R.drawable.icon_audio);
				} else if (endsWithAny(fileName, getResources()
						.getStringArray(R.array.fileEndingWebText))) {
					item.put("icon", R.drawable.icon_web);
				} else if (endsWithAny(fileName, getResources()
						.getStringArray(R.array.fileEndingMap))) {
					item.put("icon", R.drawable.icon_map);
				} else if (endsWithAny(fileName.toLowerCase(), getResources()
						.getStringArray(R.array.fileEndingTracker))) {
					item.put("icon", R.drawable.icon_tracker);
				} else if (endsWithAny(fileName.toLowerCase(), getResources()
						.getStringArray(R.array.fileEndingGis))) {
					item.put("icon", R.drawable.icon_gis);
				} else {
					item.put("icon", R.drawable.icon_default);
				}
			}
			item.put("fileName", FileLists[i].getName());
			// 将item添加到列表
			fileCollections.add(item);

		}
		SimpleAdapter adapter = new SimpleAdapter(this, fileCollections,// 需要绑定的数据
				R.layout.fileline,// 每一行的布局
				// 动态数组中的数据源的键对应到定义布局的View中
				new String[] { "icon", "fileName" }, new int[] { R.id.icon,
						R.id.fileName });
		listView.setAdapter(adapter);
		try {
			// Reads currentDir rather than the array, so callers must update currentDir before
			// calling.
			pathText.setText(currentDir.getCanonicalPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true at the first ending the name matches; an empty array gives false.
	 */
	final boolean endsWithAny(String name, String[] extensions) {
		boolean flag = false;
		for (String extension : extensions) {
			if (name.endsWith(extension)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	/**
	 * Sorts in place by lowercased name using an exchange sort with O(n²) comparisons, so "b", "A"
	 * becomes "A", "b".
	 */
	private File[] sortFiles(File[] FileLists) {
		for (int i = 0; i < FileLists.length - 1; i++) {
			for (int j = i + 1; j < FileLists.length; j++) {
				if (FileLists[i].getName().toLowerCase()
						.compareTo(FileLists[j].getName().toLowerCase()) > 0) {
					File tmpFile = FileLists[i];
					FileLists[i] = FileLists[j];
					FileLists[j] = tmpFile;
				}
			}
		}
		return FileLists;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filebrowser);
		listView = (ListView) findViewById(R.id.filelist);
		pathText = (TextView) findViewById(R.id.pathtext);
		// 设置offline为空
		SharedPreferences.Editor mEditor = getSharedPreferences(getPackageName() + "_preferences",
				0).edit();
		mEditor.putString("Offlineurl", "");
		mEditor.putString("Trackerurl", "");
		mEditor.putString("Gisurl", "");
		mEditor.commit();

		String rootpath = "/";
		File rootDir = new File(rootpath);
		if (rootDir.exists()) {
			currentDir = rootDir;
			currentFiles = currentDir.listFiles();
			showFiles(currentFiles);
		}

		listView.setOnItemClickListener(new FileItemClickListener(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Comparing canonical paths stops the walk at the root, so getParentFile is never
				// called on "/", where it would return null.
				if (!currentDir.getCanonicalPath().equals("/")) {
					currentDir = currentDir.getParentFile();
					currentFiles = currentDir.listFiles();
					showFiles(currentFiles);
					return true;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}
}
