/*
 * SimpleAdapter for the point list. After the usual column binding, it restores each row's
 * checkbox from that row's "checked" value and wires the checkbox and edit icon to handlers for
 * that row.
 */
package com.selnevio.points;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.HashMap;
import java.util.List;

class PointListAdapter extends SimpleAdapter {

    PointListAdapter(final GisPointManager manager, final Context context, final List data, final int resource, final String from[], final int to[]) {
        super(context, data, resource, from, to);
        this.manager = manager;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final View v = super.getView(position, convertView, parent);
        final HashMap item = (HashMap)getItem(position);
        CheckBox checkbox = (CheckBox)v.findViewById(R.id.checked);
        // Every row map must hold a Boolean under "checked", since a missing value fails when
        // unboxed. Recycled row views may still show another row's state, so the box is always
        // reset.
        checkbox.setChecked(((Boolean)item.get("checked")).booleanValue());
        checkbox.setOnClickListener(new CheckedClickListener(this, item));
        ImageView editButton = (ImageView)v.findViewById(R.id.img);
        // Listeners are replaced on each bind, so a recycled view acts on its current position and
        // map.
        editButton.setOnClickListener(new EditItemClickListener(this, position, item));
        return v;
    }

    final GisPointManager manager;
}
