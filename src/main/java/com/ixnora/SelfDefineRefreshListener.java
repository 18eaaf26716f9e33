/*
 * Button handler whose only action is calling SelfDefineCoord.deleteChecked, where the list work
 * is done.
 */
package com.ixnora;

import android.view.View;

class SelfDefineRefreshListener implements View.OnClickListener{
	final SelfDefineCoord selfDefineCoord;//持有SelfDefineCoord的引用
	SelfDefineRefreshListener(SelfDefineCoord selfDefineCoord){
		this.selfDefineCoord= selfDefineCoord;
	}
    public void onClick(View v) {
	    selfDefineCoord.deleteChecked();
    }
}
