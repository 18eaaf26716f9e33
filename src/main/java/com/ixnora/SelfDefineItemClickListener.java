/*
 * Menu-icon click on a custom-parameter row: copies the row's position, title, sa and sf into
 * SelfDefineCoord for the edit dialog, then opens dialog 2. After the first open, busy is true,
 * and dialog 2 is removed before showing so it is built again from these values.
 */
package com.ixnora;

import android.view.View;

import java.util.HashMap;

class SelfDefineItemClickListener implements View.OnClickListener{
	final SelfDefineListAdapter adapter;//持有适配器的引用
	private final int position;
	private final HashMap<String, Object> item;
	SelfDefineItemClickListener(SelfDefineListAdapter adapter,int position,HashMap<String, Object> item){
		this.adapter= adapter;
		this.position=position;
		this.item=item;
	}
	public void onClick(View v) {
		adapter.selfDefineCoord.selectedPosition = position;
    	adapter.selfDefineCoord.editName = (String) item.get("title");
    	adapter.selfDefineCoord.editSa= (String) item.get("sa");
    	adapter.selfDefineCoord.editSf=(String) item.get("sf");
		if(!adapter.selfDefineCoord.busy){//如果对话框不存在，创建对话框
			adapter.selfDefineCoord.showDialog(2);
			adapter.selfDefineCoord.busy=true;//设置改变标志
		    }
			//否则移除对话框，以更新内容
			else{
			adapter.selfDefineCoord.removeDialog(2);		
			adapter.selfDefineCoord.showDialog(2);
		    }
    }
}
