/*
 * Copies a checkbox's state into its row map under "checked", the key that new waypoint maps start
 * at false. The view passed to onClick must be a CheckBox, or the cast fails.
 */
package com.ixnora;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class CheckedStateListener implements View.OnClickListener {
    private final HashMap values;
    final CheckableAddressAdapter owner;

    CheckedStateListener(CheckableAddressAdapter owner, HashMap values) {
        this.owner = owner;
        this.values = values;
    }

    @Override
    public void onClick(View v) {
        CheckBox cb = (CheckBox) v;
        values.put("checked",
                Boolean.valueOf(cb.isChecked()));
    }
}
