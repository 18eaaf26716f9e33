/*
 * Popup-menu rename action: stores the row position and its current title in RouteManager, opens
 * dialog 2, then closes the popup. From the second use on, dialog 2 is removed first, so
 * onCreateDialog builds it again after editTarget is set rather than reusing the cached one.
 */
package com.ixnora;

import android.view.View;

import java.util.HashMap;

class RouteRenameMenuListener implements View.OnClickListener{
	final RouteItemMenuListener menuListener;//持有菜单监听器的引用
	private final int position;
	private final HashMap<String, Object> item;
	RouteRenameMenuListener(RouteItemMenuListener menuListener,int position,HashMap<String, Object> item){
		this.menuListener= menuListener;
		this.position=position;
		this.item=item;
	}
	public void onClick(View v) {
		menuListener.adapter.routeManager.unusedIndex = position;
		menuListener.adapter.routeManager.editTarget = (String) item.get("title");
		if (!menuListener.adapter.routeManager.unusedFlag) {// 如果对话框不存在，创建对话框
			menuListener.adapter.routeManager.showDialog(2);
			menuListener.adapter.routeManager.unusedFlag = true;
		} else {// 否则移除对话框，以更新内容
			menuListener.adapter.routeManager.removeDialog(2);		
			menuListener.adapter.routeManager.showDialog(2);
		}
		menuListener.adapter.routeManager.loadingView.dismiss();
    }
}
