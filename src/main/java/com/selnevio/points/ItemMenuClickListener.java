/*
 * Opens the shared dataLoader popup beside a row's menu icon and binds its four entries to
 * handlers for that row's position and item.
 */
package com.selnevio.points;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

class ItemMenuClickListener implements View.OnClickListener
{
	final GisDataListAdapter adapter;
	private final int position;
	private final HashMap item;
	ItemMenuClickListener(GisDataListAdapter adap, int pos, HashMap it)
	{
		adapter = adap;
		position = pos;
		item = it;
	}
	@SuppressLint("NewApi")
	public void onClick(View v)
	{
		//动态对话框并显示菜单
		//菜单的设置：包括设置所弹位置及监听状态
		int x,y;						//弹窗位置
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Offsets from the top-right corner: x is the window width minus a quarter of the icon's
		// right edge minus its left screen position, y is three quarters of its bottom plus its
		// top screen position; e.g. width 1080, right 80, left 1000 gives x 60, and bottom 80 at
		// top 300 gives y 360.
		x = adapter.activity.getWindow().getDecorView().getWidth()  - (int)(v.getRight()/4.0) - location[0];
		y = (int)(v.getBottom() * 0.75 + location[1]);
		//定位于XML的某一项，以之为锚点，移动到x，y处
		adapter.activity.dataLoader.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, x, y);
		//设置点击事件
		((TextView)adapter.activity.dataLoader.findView(R.id.editmenu_item)).setOnClickListener(new GisDataRenameClickListener(this,position,item));
		((TextView)adapter.activity.dataLoader.findView(R.id.databaseinfo_item)).setOnClickListener(new SelectDataClickListener(this,item));
		((TextView)adapter.activity.dataLoader.findView(R.id.savedata_item)).setOnClickListener(new SavePointClickListener(this,item,position));
		((TextView)adapter.activity.dataLoader.findView(R.id.map_manager_item)).setOnClickListener(new OpenPointManagerClickListener(this,item));
	}
}
