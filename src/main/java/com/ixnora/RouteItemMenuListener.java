/*
 * Opens the shared popup menu loadingView beside a row's menu icon and binds its five entries to
 * action listeners for this row. Each entry gets a new listener every time the popup opens, so the
 * popup acts on the row last tapped. Every action reaches RouteManager through adapter.
 */
package com.ixnora;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

class RouteItemMenuListener implements View.OnClickListener{
	final RouteListAdapter adapter;//持有适配器的引用
	private final int position;
	private final HashMap<String, Object> item;
	RouteItemMenuListener(RouteListAdapter adapter,int position,HashMap<String, Object> item){
		this.adapter= adapter;
		this.position=position;
		this.item=item;
	}
	@SuppressLint("NewApi")
	public void onClick(View v) {//显示条目弹出菜单
		int xOffset, yOffset;
		int[] listviewPostion = new int[2];
		v.getLocationOnScreen(listviewPostion);
		// x is measured from the right edge because of Gravity.RIGHT: it is the decor width, minus
		// a quarter of the icon's right, minus the icon's screen x; e.g. width 1080, right 80 and
		// x 900 give 1080-20-900 = 160.
		xOffset = adapter.routeManager.getWindow().getDecorView().getWidth() - (int)((double)v.getRight()/4);
		xOffset -= listviewPostion[0];
		// y places the popup three quarters of the way down the icon: screen y 400 and bottom 80
		// give 400+60 = 460.
		yOffset = (int) (listviewPostion[1] + (double)v.getBottom()*3/4);
		adapter.routeManager.loadingView.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, xOffset, yOffset);

		TextView tv = (TextView) adapter.routeManager.loadingView.findView(R.id.toolMenuRename);
		tv.setOnClickListener(new RouteRenameMenuListener(RouteItemMenuListener.this, position, item));
		tv = (TextView) adapter.routeManager.loadingView.findView(R.id.toolMenuApply);
		tv.setOnClickListener(new RouteApplyMenuListener(RouteItemMenuListener.this, item));
		tv = (TextView) adapter.routeManager.loadingView.findView(R.id.toolMenuWpt);
		tv.setOnClickListener(new WayPointMenuListener(RouteItemMenuListener.this, item));
		tv = (TextView) adapter.routeManager.loadingView.findView(R.id.toolMenuImport);
		tv.setOnClickListener(new RouteImportMenuListener(RouteItemMenuListener.this, position, item));
		tv = (TextView) adapter.routeManager.loadingView.findView(R.id.toolMenuImportWpt);
		tv.setOnClickListener(new RouteSelectWptMenuListener(RouteItemMenuListener.this, item));
    }
}
