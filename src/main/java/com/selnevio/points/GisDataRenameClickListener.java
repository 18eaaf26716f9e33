/*
 * Rename entry of the row popup: it records which row and title are being edited, shows dialog 2,
 * and closes the popup.
 */
package com.selnevio.points;

import android.view.View;

import java.util.HashMap;

class GisDataRenameClickListener implements View.OnClickListener
{
	final ItemMenuClickListener parent;
	private final int position;
	private final HashMap item;
	GisDataRenameClickListener(ItemMenuClickListener p, int pos, HashMap it)
	{
		parent = p;
		position = pos;
		item = it;
	}
	public void onClick(View v)
	{
		GisActivity activity = parent.adapter.activity;
		activity.selectedPosition = position;									//选中位置置为点击的位置
		activity.editTarget = (String)item.get("title");		//记录要编辑的名称
		// The first show creates dialog 2; later shows remove it first so it is rebuilt with the
		// current editTarget.
		if(!activity.loaded)
		{
			activity.showDialog(2);
			activity.loaded = true;
		}
		else if(activity.loaded)
		{
			activity.removeDialog(2);
			activity.showDialog(2);
		}
		activity.dataLoader.dismiss();
	}
}
