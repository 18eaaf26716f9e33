/*
 * Forwards a click on a row's action control to the owning view's ItemActionListener, using the
 * clicked view's Integer tag as the row position.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.view.View;

final class AdapterClickListener
    implements android.view.View.OnClickListener
{
    final CardListAdapter adapter;

    AdapterClickListener(CardListAdapter adapter)
    {
        this.adapter = adapter;
    }

    public final void onClick(View view)
    {
        if (adapter.owner.listener != null)
        {
            Integer position = (Integer)view.getTag();
            adapter.owner.listener.onItemActionClick(position.intValue());
        }
    }
}
