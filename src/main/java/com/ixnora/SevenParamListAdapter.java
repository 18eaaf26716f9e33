/*
 * SimpleAdapter for the seven-parameter list. After the parent class binds each row's text, it
 * wires the row's checkbox to the map's "checked" value through SevenParamCheckBoxListener and the
 * edit image to SevenParamItemEditListener.
 */
package com.ixnora;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

class SevenParamListAdapter extends SimpleAdapter
{

    final SevenParamSet params;

    SevenParamListAdapter(SevenParamSet sevenparamset, Context context, List list, int i, String as[], int ai[])
    {
        super(context, list, i, as, ai);
        params = sevenparamset;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        convertView = super.getView(position, convertView, parent);
        HashMap hashmap = (HashMap)getItem(position);
        // The row layout is looked up with the same view ids the Gauss list uses, so it must
        // contain both of them.
        CheckBox checkbox = (CheckBox)convertView.findViewById(R.id.gauss_item_checkbox);
        // Each row map must hold a Boolean under "checked"; a missing key makes the unboxing throw
        // NullPointerException.
        checkbox.setChecked(((Boolean)hashmap.get("checked")).booleanValue());
        // Listeners are set again on each call, because a recycled convertView would otherwise
        // keep the map and position of another row.
        checkbox.setOnClickListener(new SevenParamCheckBoxListener(this, hashmap));
        ((ImageView)convertView.findViewById(R.id.edit_gauss_imageview)).setOnClickListener(new SevenParamItemEditListener(this, position, hashmap));
        return convertView;
    }

}
