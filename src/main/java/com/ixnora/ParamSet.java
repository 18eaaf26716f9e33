/*
 * Shows the settings list from R.xml.paramset and opens a separate settings activity for each of
 * four entries. onCreate looks the four screens up by key and makes this activity their click
 * listener. onPreferenceClick then compares the clicked preference with each screen to choose the
 * activity to start.
 */
package com.ixnora;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

public class ParamSet extends PreferenceActivity implements Preference.OnPreferenceClickListener{
	PreferenceScreen manualAdaptScreen;//手动调试项
	PreferenceScreen threeParamScreen;//三参数
	PreferenceScreen sevenParamScreen;//七参数
	PreferenceScreen fourParamScreen;//四参数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.paramset);
        // Every key must exist in the XML, since findPreference returns null for a missing one and
        // the listener call below would then throw.
        manualAdaptScreen = (PreferenceScreen) this.findPreference("manualadapt");
        threeParamScreen = (PreferenceScreen) this.findPreference("threeparam");
        sevenParamScreen = (PreferenceScreen) this.findPreference("sevenparam");
        manualAdaptScreen.setOnPreferenceClickListener(this);
        threeParamScreen.setOnPreferenceClickListener(this);
        sevenParamScreen.setOnPreferenceClickListener(this);
        fourParamScreen = (PreferenceScreen) this.findPreference("fourparam");
        fourParamScreen.setOnPreferenceClickListener(this);
    }
    public boolean onPreferenceClick(Preference preference) {
    	// Matches by reference against the four screens found in onCreate.
    	if(manualAdaptScreen==preference){
    		Intent i=new Intent();
    		i.setClass(ParamSet.this, ManualAdaptSet.class);
    		startActivity(i);
    	}
    	if(threeParamScreen==preference){
    		Intent i=new Intent();
    		i.setClass(ParamSet.this, ThreeParamSet.class);
    		startActivity(i);
    	}
    	if(sevenParamScreen==preference){
    		Intent i=new Intent();
    		i.setClass(ParamSet.this, SevenParamSet.class);
    		startActivity(i);
    	}
    	if(fourParamScreen==preference){
    		startActivity(new Intent(ParamSet.this, FourParamSet.class));
    	}
		// Returns false, reporting the click as not handled, even when an activity was started.
		return false;
	}
}
