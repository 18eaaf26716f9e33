/*
 * Shows a preference-based menu of four entries loaded from coordtransprefs. onCreate finds each
 * entry by key and registers this activity as its click listener. onPreferenceClick matches the
 * clicked entry by reference and starts the matching activity with an explicit Intent.
 */
package com.ixnora;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

/**
 * 坐标转化主界面
 */
public class CoordTransmitActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener
{
	/* 定义主界面上的按钮 */
	// 坐标转化按钮
	PreferenceScreen coordConvertScreen;
	// 带号及经线计算按钮
	PreferenceScreen bandCalcScreen;
	// 角度转弧度按钮
	PreferenceScreen degToRadScreen;
	// 弧度转角度按钮
	PreferenceScreen radToDegScreen;

	/** Called when the activity is first created. */
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before findPreference, which would otherwise return null and make the next
        // listener call throw.
        addPreferencesFromResource(R.xml.coordtransprefs);
        
        // 坐标转化按钮
        coordConvertScreen = (PreferenceScreen)this.findPreference("zuobiaozhuanhuan");
        coordConvertScreen.setOnPreferenceClickListener(this);
    	// 带号及经线计算按钮
    	bandCalcScreen = (PreferenceScreen)this.findPreference("daihaojingxianjisuan");
    	bandCalcScreen.setOnPreferenceClickListener(this);
    	// 角度转弧度按钮
    	degToRadScreen = (PreferenceScreen)this.findPreference("jiaodutohudu");
    	degToRadScreen.setOnPreferenceClickListener(this);
    	// 弧度转角度按钮
    	radToDegScreen = (PreferenceScreen)this.findPreference("hudutojiaodu");
    	radToDegScreen.setOnPreferenceClickListener(this);
    }
    
    /* 点击任何按钮时会产生的动作 */
    @Override
    public boolean onPreferenceClick(Preference preference)
    {
    	// Each check compares object identity with a stored screen. The checks are independent, so
    	// a preference that is not one of the four starts nothing.
    	if (coordConvertScreen == preference)
    	{
    		Intent it = new Intent();
    		it.setClass(CoordTransmitActivity.this, CoordActivity.class);
    		startActivity(it);
    	}    	
    	if (bandCalcScreen == preference)
    	{
    		Intent it = new Intent();
    		it.setClass(CoordTransmitActivity.this, BandActivity.class);
    		startActivity(it);
    	}    	
    	if (degToRadScreen == preference)
    	{
    		Intent it = new Intent();
    		it.setClass(CoordTransmitActivity.this, DegtoRadActivity.class);
    		startActivity(it);
    	}    	
    	if (radToDegScreen == preference)
    	{
    		Intent it = new Intent();
    		it.setClass(CoordTransmitActivity.this, RadtoDegActivity.class);
    		startActivity(it);
    	}
		// Returning false reports the click as not consumed, so the framework's own handling of
		// the preference still runs after the activity is started.
		return false;
    }
}
