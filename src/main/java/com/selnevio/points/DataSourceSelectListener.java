/*
 * Applies a choice from the data-source list. It saves the chosen file name and a matching table
 * name to the app's default shared preferences, then shows the name on the activity and closes
 * dialog 4. Entry 0 is the no-table choice, and entry n maps to list view row n-1.
 */
package com.selnevio.points;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Map;

class DataSourceSelectListener implements android.content.DialogInterface.OnClickListener {

    DataSourceSelectListener(final GisActivity activity, final String file[]) {
        super();
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    	final String prefName = activity.getPackageName() + "_preferences";
        SharedPreferences settings = activity.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = settings.edit();//取得Editor对象
        
        editor.putString("GisData", file[which]);
        if(which > 0){
        	// The table name is "GIS" plus the time of the row one place earlier, since file[0]
        	// has no row. Picking which = 3 reads row 2, and a time of 1700 gives GIS1700.
        	editor.putString("GisDatatable", "GIS" + (String) ((Map) activity.listView.getItemAtPosition(which-1)).get("time"));
        }
        if(which == 0){
        	editor.putString("GisDatatable", "无");
        }
        // commit writes synchronously, so the preferences are stored before the label and current
        // name change.
        editor.commit();
        
        activity.currentLabel.setText(file[which]);
        activity.currentName = file[which];
        activity.dismissDialog(4);
    }

    final GisActivity activity;
    private final String file[];
}
