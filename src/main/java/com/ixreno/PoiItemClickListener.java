/*
 * When a row of the POI list is tapped, hands that row's map back to the caller under the extra
 * PoiOffset and closes the activity.
 */
package com.ixreno;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class PoiItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SearchPoiActivity activity;
	PoiItemClickListener(SearchPoiActivity activity){
		this.activity=activity;
	}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	@SuppressWarnings("unchecked")
    	HashMap<String,Object> poi=(HashMap<String,Object>)parent.getItemAtPosition(position);
    	Intent intent=new Intent();
    	intent.putExtra("PoiOffset", poi);
    	// The activity's mode field is used as the result code the caller receives.
    	activity.setResult(activity.mode, intent);
    	activity.finish();
    }
}
