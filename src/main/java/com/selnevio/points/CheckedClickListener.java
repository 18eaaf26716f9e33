/*
 * Keeps a list row's data map in step with its checkbox. Each click stores the box's new state as
 * a Boolean under "checked", which PointListAdapter reads back whenever it rebinds that row.
 */
package com.selnevio.points;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class CheckedClickListener implements android.view.View.OnClickListener {

    CheckedClickListener(final PointListAdapter adapter, final HashMap item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        item.put("checked", Boolean.valueOf(((CheckBox)v).isChecked()));
    }

    final PointListAdapter adapter;
    private final HashMap item;
}
