/*
 * Reports a click on a whole row to the owner's ItemActionListener as onItemClick, using the
 * Integer position tag set by CardListAdapter. It does nothing when no listener is set.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.view.View;

final class ItemClickListener
    implements android.view.View.OnClickListener
{
    final CardListView owner;

    ItemClickListener(CardListView view)
    {
        this.owner = view;
    }

    public final void onClick(View view)
    {
        if (owner.listener != null)
        {
            Integer position = (Integer)view.getTag();
            owner.listener.onItemClick(position.intValue());
        }
    }
}
