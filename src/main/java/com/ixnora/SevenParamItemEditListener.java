/*
 * Handles a click on a seven-parameter row's edit icon. It copies the row's position and its
 * title, dx, dy, dz, rx, ry, rz and m strings into fields of the activity, then opens managed
 * dialog 2.
 */
package com.ixnora;

import android.view.View;

import java.util.HashMap;

class SevenParamItemEditListener
    implements android.view.View.OnClickListener
{

    final SevenParamListAdapter adapter;
    private final int position;
    private final HashMap item;

    SevenParamItemEditListener(SevenParamListAdapter sevenparamlistadapter, int i, HashMap hashmap)
    {
        adapter = sevenparamlistadapter;
        position = i;
        item = hashmap;
    }

    public void onClick(View v)
    {
        adapter.params.selectedIndex = position;
        adapter.params.titleValue = (String)item.get("title");
        adapter.params.dxValue = (String)item.get("dx");
        adapter.params.dyValue = (String)item.get("dy");
        adapter.params.dzValue = (String)item.get("dz");
        adapter.params.rxValue = (String)item.get("rx");
        adapter.params.ryValue = (String)item.get("ry");
        adapter.params.rzValue = (String)item.get("rz");
        adapter.params.scaleValue = (String)item.get("m");
        // The first open sets dirty. Later opens remove dialog 2 before showing it, so
        // onCreateDialog runs again with the values just copied instead of reusing a dialog built
        // from an earlier row.
        if(!adapter.params.dirty)
        {
            adapter.params.showDialog(2);
            adapter.params.dirty = true;
            return;
        } else
        {
            adapter.params.removeDialog(2);
            adapter.params.showDialog(2);
            return;
        }
    }
}
