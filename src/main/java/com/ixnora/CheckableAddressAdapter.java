/*
 * Extends SimpleAdapter so each row's checkbox shows and edits the "checked" entry of that row's
 * HashMap in the data list.
 */
package com.ixnora;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

class CheckableAddressAdapter extends SimpleAdapter {
    final UserAddressBook activity;

    CheckableAddressAdapter(UserAddressBook activityVar, Context context, List data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
        activity = activityVar;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        HashMap item = (HashMap) getItem(position);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        // Each item map must hold a Boolean under "checked"; a missing value unboxes null and
        // throws.
        checkBox.setChecked(((Boolean) item.get("checked")).booleanValue());
        // A fresh listener is attached on every bind, because convertView may be a recycled row
        // still wired to another item.
        checkBox.setOnClickListener(new CheckedStateListener(this, item));
        return view;
    }
}
