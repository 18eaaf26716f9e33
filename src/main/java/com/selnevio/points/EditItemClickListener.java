/*
 * Edit-icon handler that records on the manager which row position and title are being edited,
 * then opens managed dialog 1 for them.
 */
package com.selnevio.points;

import android.view.View;

import java.util.HashMap;

class EditItemClickListener implements android.view.View.OnClickListener {

    EditItemClickListener(final PointListAdapter adapter, final int position, final HashMap item) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        adapter.manager.selectedCount = position;
        adapter.manager.currentTitle = (String)item.get("title");
        if (!adapter.manager.busy)
        {
            adapter.manager.showDialog(1);
            adapter.manager.busy = true;
        } else
        {
            // Once shown, a managed dialog is cached by the activity. removeDialog discards it so
            // that showDialog rebuilds it with the newly stored title.
            adapter.manager.removeDialog(1);
            adapter.manager.showDialog(1);
        }
    }

    final PointListAdapter adapter;
    private final HashMap item;
    private final int position;
}
