/*
 * Click listener that has the owning TrackerRecord show its dialog with id 2.
 */
package com.ixreno;

import android.view.View;

//显示对话框监听器
class OpenDialogListener implements View.OnClickListener {
	final TrackerRecord outer;

	OpenDialogListener(TrackerRecord outer){
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		outer.showDialog(2);
	}
	
}
