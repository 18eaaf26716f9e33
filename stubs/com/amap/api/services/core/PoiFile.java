// Part of the map-services stand-in (outside service; not served by a registry in this form):
// the local POI file that search and input tips read in place of the online service.
// Its path is the setting "PoiFile" in the app's default preferences (default
// <external storage>/lannerix/poi.txt). One POI a line, tab-separated, in GCJ-02 coordinates:
// name, province, city, district, address, latitude, longitude. Lines starting with # are skipped.
package com.amap.api.services.core;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PoiFile {
	public static final String SETTING = "PoiFile";

	public static File path(Context context) {
		String def = new File(Environment.getExternalStorageDirectory(), "lannerix/poi.txt").getPath();
		return new File(context.getSharedPreferences(context.getPackageName() + "_preferences",
				Context.MODE_PRIVATE).getString(SETTING, def));
	}

	/** All POIs of the file. */
	public static List<PoiItem> read(Context context) throws IOException {
		List<PoiItem> items = new ArrayList<PoiItem>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(path(context)), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] f = line.split("\t");
				if (line.startsWith("#") || f.length < 7) {
					continue;
				}
				try {
					items.add(new PoiItem(f[0], f[1], f[2], f[3], f[4], new LatLonPoint(
							Double.parseDouble(f[5]), Double.parseDouble(f[6]))));
				} catch (NumberFormatException e) {
					// a malformed line is skipped
				}
			}
		} finally {
			reader.close();
		}
		return items;
	}

	/** Whether the POI lies in the city (or province/district) named; an empty name is anywhere. */
	public static boolean inCity(PoiItem item, String city) {
		return city == null || city.length() == 0 || city.equals(item.getCityName())
				|| city.equals(item.getAdName()) || city.equals(item.getProvinceName());
	}

	public static boolean matches(PoiItem item, String keyword) {
		return keyword != null && keyword.length() > 0
				&& (item.getTitle().contains(keyword) || item.getSnippet().contains(keyword));
	}
}
