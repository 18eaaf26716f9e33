/*
 * Button handler that calls FourParamSet.deleteChecked on every click; it keeps no state of its
 * own.
 */
package com.ixnora;

import android.view.View;

class FourParamRefreshListener implements View.OnClickListener{
	final FourParamSet paramSet;
	
	FourParamRefreshListener(FourParamSet fps) {
		paramSet = fps;
	}
	
	public void onClick(View v) {
			paramSet.deleteChecked();
	}
}
