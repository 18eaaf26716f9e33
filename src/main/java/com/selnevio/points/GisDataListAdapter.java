/*
 * SimpleAdapter that, after the default binding, syncs each row's check box with its item's
 * checked flag and wires the row's menu icon to a per-row ItemMenuClickListener.
 */
package com.selnevio.points;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GisDataListAdapter extends SimpleAdapter
{
	final GisActivity activity;
	GisDataListAdapter(GisActivity act, Context context, List<? extends Map<String, ?>> mapList, int resource, String[] from, int[] to)
	{
		super(context, mapList, resource, from, to);
		activity = act;
	}
	public View getView(int position, View convertView, ViewGroup parent)
  	{
		//设置Xml资源和数据到视图
        View v = super.getView(position, convertView, parent);
        // Items must be HashMaps holding a Boolean checked value; the cast or the unboxing throws
        // otherwise.
        HashMap m = (HashMap)getItem(position);               //获取当前的点数据
        CheckBox checkBox = (CheckBox)v.findViewById(R.id.check_item_cbox);
        boolean isChecked = (Boolean)m.get("checked");                                    //获取当前选中
        // The state is set on every call because a recycled convertView may still show another
        // row's check state.
        checkBox.setChecked(isChecked);                                                  //设置当前选中状态
        // Listeners are replaced on every call, so a recycled view always writes to the item now
        // at this position.
        checkBox.setOnClickListener(new CheckBoxClickListener(this,m));                           //设置监听器
        ImageView imgView = (ImageView)v.findViewById(R.id.item_menu_view);               //获取菜单对象
        imgView.setOnClickListener(new ItemMenuClickListener(this, position, m)); 	//设置点击事件
        return v;
  	}
}
