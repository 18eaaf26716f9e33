/*
 * Writes the clicked checkbox's new state into its row map under "checked". Unlike
 * GaussCheckBoxListener, it makes no exception for any row.
 */
package com.ixnora;

import android.view.View;
import android.widget.CheckBox;

import java.util.HashMap;

class SevenParamCheckBoxListener
    implements android.view.View.OnClickListener
{

    final SevenParamListAdapter adapter;
    private final HashMap item;

    SevenParamCheckBoxListener(SevenParamListAdapter sevenparamlistadapter, HashMap hashmap)
    {
        adapter = sevenparamlistadapter;
        item = hashmap;
    }

    public void onClick(View v)
    {
        item.put("checked", Boolean.valueOf(((CheckBox)v).isChecked()));
    }
}
