/*
 * Writes the checkbox's new state into the row map, so AdaptItemAdapter restores it when the row
 * is bound again after scrolling.
 */
package com.ixnora;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class ItemCheckChangeListener implements View.OnClickListener {
    final AdaptItemAdapter adapter;
    private final HashMap item;

    ItemCheckChangeListener(AdaptItemAdapter itemAdapter, HashMap item) {
		adapter = itemAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.put("checked", ((CheckBox) view).isChecked());
    }

}
