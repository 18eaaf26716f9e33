/*
 * SimpleAdapter for the Gauss entry list. It lets the parent class bind each row's text and then
 * wires two controls on each row: the checkbox shows the row map's "checked" value and writes it
 * back through GaussCheckBoxListener, and the edit image starts editing through
 * GaussItemEditListener.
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

class GaussListAdapter extends SimpleAdapter
{

    final SelfDefineGauss gauss;

    GaussListAdapter(SelfDefineGauss selfdefinegauss, Context context, List list, int i, String as[], int ai[])
    {
        super(context, list, i, as, ai);
        gauss = selfdefinegauss;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // The parent class inflates or recycles the row and fills its mapped text views before the
        // extra controls are set up.
        convertView = super.getView(position, convertView, parent);
        HashMap hashmap = (HashMap)getItem(position);
        CheckBox checkbox = (CheckBox)convertView.findViewById(R.id.gauss_item_checkbox);
        // Every row map must hold a Boolean under "checked". A missing key makes the unboxing
        // throw NullPointerException, which is why GaussAddListener always stores false.
        checkbox.setChecked(((Boolean)hashmap.get("checked")).booleanValue());
        // Listeners are attached again on every call, because a recycled convertView would
        // otherwise still hold the map and position of the row it showed before.
        checkbox.setOnClickListener(new GaussCheckBoxListener(this, hashmap, checkbox));
        ((ImageView)convertView.findViewById(R.id.edit_gauss_imageview)).setOnClickListener(new GaussItemEditListener(this, position, hashmap));
        return convertView;
    }
}
