/*
 * Button handler that opens SelfDefineCoord dialog 1; after the first build, showDialog reuses the
 * cached dialog.
 */
package com.ixnora;

import android.view.View;

class SelfDefineOpenDialog1Listener implements View.OnClickListener{
	final SelfDefineCoord selfDefineCoord;//持有SelfDefineCoord的引用
	SelfDefineOpenDialog1Listener(SelfDefineCoord selfDefineCoord){
		this.selfDefineCoord= selfDefineCoord;
	}
    public void onClick(View v) {
        selfDefineCoord.showDialog(1);
    }
}
