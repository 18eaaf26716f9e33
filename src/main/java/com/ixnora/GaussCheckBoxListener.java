/*
 * Keeps a list row's "checked" flag in step with its checkbox by storing the box's new state in
 * the row map on each click. The row whose Title equals the algoritm_title string is the
 * exception: it is forced back to unchecked and a short toast is shown.
 */
package com.ixnora;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import java.util.HashMap;

class GaussCheckBoxListener
    implements android.view.View.OnClickListener
{

    final GaussListAdapter adapter;
    private final HashMap item;
    private final CheckBox checkBox;

    GaussCheckBoxListener(GaussListAdapter gausslistadapter, HashMap hashmap, CheckBox checkbox)
    {
        adapter = gausslistadapter;
        item = hashmap;
        checkBox = checkbox;
    }

    public void onClick(View v)
    {
        // the default entry can never be checked
        if(item.get("Title").equals(adapter.gauss.getString(R.string.algoritm_title)))
        {
            Toast.makeText(adapter.gauss, "\u65E0\u6CD5\u9009\u4E2D\u9ED8\u8BA4\u53C2\u6570", 0).show();
            // Both the map and the widget are reset, because the click has already toggled the box
            // on screen, and the adapter redraws the box from the map.
            item.put("checked", Boolean.valueOf(false));
            checkBox.setChecked(false);
            return;
        } else
        {
            item.put("checked", Boolean.valueOf(((CheckBox)v).isChecked()));
            return;
        }
    }
}
