/*
 * Edit-icon handler. It copies the row's index and its title, x0, y0, r and k onto FourParamSet,
 * where the edit dialog and FourParamEditListener read them. It then opens managed dialog 2.
 */
package com.ixnora;

import android.view.View;

import java.util.HashMap;

class ItemEditListener implements View.OnClickListener{
	private final int position;
	private final HashMap item;
	final CheckableItemAdapter adapter;
	
	ItemEditListener(CheckableItemAdapter cia,int position,HashMap item) {
		adapter = cia;
		this.position = position;
		this.item=item;
	}

	public void onClick(View v) {
		adapter.paramSet.selectedIndex = position;
		adapter.paramSet.title = (String)item.get("title");
		adapter.paramSet.x0 = (String)item.get("x0");
		adapter.paramSet.y0 = (String)item.get("y0");
		adapter.paramSet.r = (String)item.get("r");
		adapter.paramSet.k = (String)item.get("k");
		if(!adapter.paramSet.dirty)//判断编辑对话框是否第一次弹出
		{
			adapter.paramSet.showDialog(2);
			adapter.paramSet.dirty = true;

		}
		else
		{	adapter.paramSet.removeDialog(2);
			adapter.paramSet.showDialog(2);	
		}
	}

}
