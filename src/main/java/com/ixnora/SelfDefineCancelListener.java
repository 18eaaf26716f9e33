package com.ixnora;

import android.content.DialogInterface;

class SelfDefineCancelListener implements DialogInterface.OnClickListener{
	final SelfDefineCoord selfDefineCoord;//持有SelfDefineCoord的引用
	SelfDefineCancelListener(SelfDefineCoord selfDefineCoord){
		this.selfDefineCoord= selfDefineCoord;
	}
	public void onClick(DialogInterface dialog, int which) {
    }
}
