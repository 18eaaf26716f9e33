/*
 * Handles a click on a row's edit icon. It copies the row's position and its seven string fields
 * into fields of the Gauss activity, and GaussEditListener later reads counter and title from
 * them. It then opens managed dialog 2, unless the row is the default one named by algoritm_title.
 */
package com.ixnora;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

class GaussItemEditListener
    implements android.view.View.OnClickListener
{

    final GaussListAdapter adapter;
    private final int position;
    private final HashMap item;

    GaussItemEditListener(GaussListAdapter gausslistadapter, int i, HashMap hashmap)
    {
        adapter = gausslistadapter;
        position = i;
        item = hashmap;
    }

    public void onClick(View v)
    {
        adapter.gauss.counter = position;
        adapter.gauss.title = (String)item.get("Title");
        adapter.gauss.deg = (String)item.get("Deg");
        adapter.gauss.min = (String)item.get("Min");
        adapter.gauss.second = (String)item.get("Second");
        adapter.gauss.scale = (String)item.get("Scale");
        adapter.gauss.eastOffset = (String)item.get("EastOffset");
        adapter.gauss.northOffset = (String)item.get("NorthOffset");
        // The fields have already been copied before this check, so clicking the default row still
        // overwrites counter and title. Only the dialog is skipped, with a short toast.
        if(adapter.gauss.title.equals(adapter.gauss.getString(R.string.algoritm_title)))
        {
            Toast.makeText(adapter.gauss, "\u4E0D\u5141\u8BB8\u7F16\u8F91\u9ED8\u8BA4\u53C2\u6570", 0).show();
            return;
        }
        // The first open shows the dialog and sets pending. Later opens remove it first, so
        // onCreateDialog runs again instead of the old dialog being reused with stale contents.
        if(!adapter.gauss.pending)
        {
            adapter.gauss.showDialog(2);
            adapter.gauss.pending = true;
            return;
        } else
        {
            adapter.gauss.removeDialog(2);
            adapter.gauss.showDialog(2);
            return;
        }
    }
}
