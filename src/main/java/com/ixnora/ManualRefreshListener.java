/*
 * Button handler that calls ManualAdaptSet.deleteChecked on every click.
 */
package com.ixnora;

import android.view.View;

class ManualRefreshListener implements View.OnClickListener{
	final ManualAdaptSet adaptSet;
	
	ManualRefreshListener(ManualAdaptSet ss) {
		adaptSet = ss;
	}
	
	public void onClick(View v) {
			adaptSet.deleteChecked();
	}
}
