/*
 * Saves the ratio index picked in the dialog under the "Bilichi" preferences key. If it differs
 * from the value stored before, it clears the eight result views and the title and shows the new
 * ratio's name.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class ModeSaveListener implements DialogInterface.OnClickListener {
	final XianglintuhaoActivity activity;
	
	ModeSaveListener(XianglintuhaoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences settings = activity.getSharedPreferences("Bilichi", 0);
		// The default of 4 applies when nothing has been stored yet, and this old value decides
		// whether results are cleared.
		int oldValue = settings.getInt("Bilichi", 4);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putInt("Bilichi", activity.selectedRatio);
		preferencesEditor.commit();
		//比例尺改变时清空旧结果
		if(oldValue != activity.selectedRatio) {
			activity.numberView1.setText("");
			activity.numberView2.setText("");
			activity.numberView3.setText("");
			activity.numberView4.setText("");
			activity.numberView5.setText("");
			activity.numberView6.setText("");
			activity.numberView7.setText("");
			activity.numberView8.setText("");
			activity.titleLabel.setText("");
			// selectedRatio indexes R.array.ratios, so it must stay below that array's length.
			activity.ratioLabel.setText(activity.getResources().getStringArray(R.array.ratios)[activity.selectedRatio]);
		}
	}
}
