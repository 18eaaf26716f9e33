/*
 * Opens the edit dialog for one row by copying its position, title and dx, dy, dz into
 * ThreeParamSet fields, which ThreeParamEditListener reads later.
 */
package com.ixnora;

import android.view.View;

import java.util.HashMap;

//编辑参数列表条目按钮Listener
class ThreeParamEditItemListener implements View.OnClickListener{
	
	/**
	 * 外部实例
	 */
	final ThreeParamListAdapter owner;
	
	private final int position;
	private final HashMap<String, Object> item;
	
	/**
	 * 构造函数
	 */
	ThreeParamEditItemListener(ThreeParamListAdapter owner,int position,HashMap<String, Object> item){
		this.owner=owner;		
		this.position=position;
		this.item=item;
	}

	public void onClick(View v){
		
    	owner.owner.selectedIndex = position;      		
		owner.owner.titleValue = (String) item.get("title");
		owner.owner.dxValue = (String) item.get("dx");
		owner.owner.dyValue = (String) item.get("dy");
		owner.owner.dzValue = (String) item.get("dz");
				
		// After the first showing, dialog 2 is removed and shown again, so Android rebuilds it
		// with this row's values instead of reusing the cached one.
		if (!owner.owner.dirty){
			owner.owner.showDialog(2);
			owner.owner.dirty=true;
		}
		else{
			owner.owner.removeDialog(2);
			owner.owner.showDialog(2);
		}
	}
	
}
