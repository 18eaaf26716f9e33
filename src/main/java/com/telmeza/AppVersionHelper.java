/*
 * Context-bound helpers that read the app's version code, test whether a directory holds a file by
 * case-insensitive name, and return the external storage root.
 */
package com.telmeza;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.io.File;

public class AppVersionHelper {
	Context context;

	public AppVersionHelper(Context context) {
		this.context = context;
	}

	public int getVersionCode() {
		int versionCode;
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pinfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
			// Falls back to 1000 when the package lookup fails.
			versionCode = 1000;
		}
		return versionCode;
	}

	public boolean containsFileIgnoreCase(String directory, String destinationFile) {
		boolean contains = false;
		try {
			File file = new File(directory);
			if (file.exists()) {
				// listFiles can return null for an unreadable directory; the resulting exception
				// is caught below and counts as not found.
				File[] fileList = file.listFiles();
				for (int i = 0; i < fileList.length; i++) {
					if (fileList[i].getName().toLowerCase().equals(destinationFile.toLowerCase())) {
						contains = true;
						break;
					}
				}
			} else {
				contains = false;
			}
		} catch (Exception e) {
			contains = false;
		}
		return contains;
	}

	public File getExternalStorageDir() {
		return Environment.getExternalStorageDirectory();
	}

}
