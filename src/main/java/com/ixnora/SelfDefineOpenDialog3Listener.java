/*
 * Opens dialog 3 of SelfDefineCoord. The changed flag marks that the dialog has been built once,
 * and each later click removes it first so onCreateDialog builds fresh content.
 */
package com.ixnora;

import android.view.View;

class SelfDefineOpenDialog3Listener implements View.OnClickListener{
	final SelfDefineCoord selfDefineCoord;//持有SelfDefineCoord的引用
	SelfDefineOpenDialog3Listener(SelfDefineCoord selfDefineCoord){
		this.selfDefineCoord= selfDefineCoord;
	}
    public void onClick(View v) {
	    if(!selfDefineCoord.changed){
		    selfDefineCoord.showDialog(3);
			selfDefineCoord.changed=true;//设置改变标志
		    }
			//否则移除对话框，以更新内容
			else{
	        selfDefineCoord.removeDialog(3);
	        selfDefineCoord.showDialog(3);
		    }
    }
}
