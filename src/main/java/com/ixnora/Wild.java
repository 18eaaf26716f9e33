/*
 * Shows the preference screen from R.xml.wild and opens an activity when one of its SunTime,
 * SunDir or MoonDir entries is clicked: Sunrise, NorthSun or NorthMoon in that order.
 */
package com.ixnora;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

public class Wild extends PreferenceActivity implements
		Preference.OnPreferenceClickListener {
	PreferenceScreen sunDirScreen, moonDirScreen, sunTimeScreen;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.wild);
		// 设置各项的点击事件
		sunDirScreen = (PreferenceScreen) findPreference("SunDir");
		moonDirScreen = (PreferenceScreen) findPreference("MoonDir");
		sunTimeScreen = (PreferenceScreen) findPreference("SunTime");
		// The three entries must exist in the XML, or findPreference returns null and these calls
		// throw.
		sunDirScreen.setOnPreferenceClickListener(this);
		moonDirScreen.setOnPreferenceClickListener(this);
		sunTimeScreen.setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		if (sunTimeScreen == preference) {
			Intent intent = new Intent();
			intent.setClass(this, Sunrise.class);
			startActivity(intent);
		}
		if (sunDirScreen == preference) {
			Intent intent = new Intent();
			intent.setClass(this, NorthSun.class);
			startActivity(intent);
		}
		if (moonDirScreen == preference) {
			Intent intent = new Intent();
			intent.setClass(this, NorthMoon.class);
			startActivity(intent);
		}
		// Returning false leaves the click unconsumed, so the Preference's own handling still runs
		// after the activity starts.
		return false;
	}
}
