/*
 * Popup-menu export action: it stores the row position, and the row's table name WP plus time in
 * unusedText, which RouteNewFileListener later exports. It then opens dialog 5 if external storage
 * is mounted, or shows an error toast otherwise. The popup is closed before either branch runs.
 */
package com.ixnora;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class RouteImportMenuListener implements View.OnClickListener{
	final RouteItemMenuListener menuListener;//持有菜单监听器的引用
	private final int position;
	private final HashMap<String, Object> item;
	RouteImportMenuListener(RouteItemMenuListener menuListener,int position,HashMap<String, Object> item){
		this.menuListener= menuListener;
		this.position=position;
		this.item=item;
	}
	public void onClick(View v) {
		menuListener.adapter.routeManager.loadingView.dismiss();
		menuListener.adapter.routeManager.selectedPosition = position;
		menuListener.adapter.routeManager.unusedText = "WP"+(String) item.get("time");// 要导出的航点表名
		if (Environment.getExternalStorageState().equals(  
	            android.os.Environment.MEDIA_MOUNTED)) {// 文件扩展存储器正常
			if (menuListener.adapter.routeManager.changed) {// 如果对话框存在，移除以便更新内容
				menuListener.adapter.routeManager.removeDialog(5);
				menuListener.adapter.routeManager.showDialog(5);
			} else {// 否则创建对话框，并置改变标志
				menuListener.adapter.routeManager.changed = true;
				menuListener.adapter.routeManager.showDialog(5);
			}
		} else// 文件扩展存储器不正常，提示错误
			Toast.makeText(menuListener.adapter.routeManager, R.string.sdcard_error, Toast.LENGTH_LONG).show();
    }
}
