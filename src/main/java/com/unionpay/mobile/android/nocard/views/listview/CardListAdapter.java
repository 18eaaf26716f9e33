/*
 * Builds one ListItemView per card entry, reading the owning CardListView's items, icons and
 * context fields directly. It tags each row with its position so the click listeners can report it
 * back.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.unionpay.mobile.android.model.CardEntry;

final class CardListAdapter extends BaseAdapter
{
    final CardListView owner;

    CardListAdapter(CardListView view)
    {
        this.owner = view;
    }

    public final int getCount()
    {
        // A null list and an empty list both give zero rows.
        return owner.items != null && owner.items.size() > 0 ? owner.items.size() : 0;
    }

    public final Object getItem(int id)
    {
        return null;
    }

    public final long getItemId(int id)
    {
        return 0;
    }

    public final View getView(int id, View convert, ViewGroup group)
    {
        if (group != null)
            group.setDescendantFocusability(393216);

        View vv = null;
        // CardListView.rebuild always passes a null convert view, so every call from there builds
        // a new row.
        if (convert == null)
        {
            Drawable bg_icon;
            // Only entries of type 0 get a background icon, and it is always the first icon in the
            // list, whatever the row's position.
            switch (((CardEntry) owner.items.get(id)).getType())
            {
                case 0:
                    if (owner.icons != null)
                        bg_icon = (Drawable) owner.icons.get(0);
                    else
                        bg_icon = null;
                    break;
                default:
                    bg_icon = null;
                    break;
            }

            vv = new ListItemView(owner.context, owner.normalIcon, bg_icon, owner.selectedIcon);
            ((ListItemView) vv).setDescendantFocusability(393216);
        }
        else
        {
            vv = convert;
        }
        // AdapterClickListener and ItemClickListener read this tag back as the position.
        vv.setTag(Integer.valueOf(id));

        ListItemView cv = (ListItemView) vv;
        cv.setTitle(((CardEntry) owner.items.get(id)).getTitle());
        cv.setActionClickListener(new AdapterClickListener(this));
        cv.setPosition(id);

        return vv;
    }
}
