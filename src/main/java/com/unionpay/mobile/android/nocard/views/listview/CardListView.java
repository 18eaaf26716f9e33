/*
 * Lays out card entries as a vertical stack of row views rather than a scrolling list. refresh
 * creates the adapter on first use and then calls rebuild, which removes all children and adds one
 * row per entry. Each row gets a click listener and a selector background that depends on the
 * row's place in the stack. The adapter and listeners read this view's package-visible fields
 * directly, and rebuild needs the adapter that only refresh creates.
 */
package com.unionpay.mobile.android.nocard.views.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.unionpay.mobile.android.global.LayoutConstants;
import com.unionpay.mobile.android.utils.DrawableFactory;

import java.util.List;

public final class CardListView extends LinearLayout
{
    private static final int defaultRowHeight = LayoutConstants.itemHeight;
    
    Context context = null;
    List items = null;
    private CardListAdapter adapter = null;
    /**
     * The value -1 means no custom height, so rebuild uses LayoutConstants.itemHeight instead.
     */
    private int rowHeight = -1;
    ItemActionListener listener = null;
    Drawable normalIcon = null;
    List icons = null;
    Drawable selectedIcon = null;

    public CardListView(Context ctx, List items, ItemActionListener l)
    {
        super(ctx);

        this.context = ctx;
        this.items = items;
        this.listener = l;

        this.setOrientation(VERTICAL);
    }

    public final void rebuild()
    {
        removeAllViews();

        int count = adapter.getCount();

        int rh = rowHeight == -1 ? defaultRowHeight : rowHeight;
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(-1, rh);

        for (int i = 0; i < count; i++)
        {
            View vv = adapter.getView(i, null, null);
            vv.setOnClickListener(new ItemClickListener(this));
            addView(vv, mParams);

            Drawable d1, d2;
            // A lone row gets the single-item backgrounds. Otherwise the first, last and middle
            // rows each pass their own second argument. With three rows, row 0 uses 3, row 2 uses
            // 12 and row 1 uses 0. With two rows there is no middle row.
            if (count == 1)
            {
                d1 = DrawableFactory.createSingleItemBackground(true);
                d2 = DrawableFactory.createSingleItemBackground(false);
            }
            else
            {
                if (i == 0)
                {
                    d1 = DrawableFactory.createItemBackground(-787971, 3);
                    d2 = DrawableFactory.createItemBackground(-12607521, 3);
                }
                else if (i == count - 1)
                {
                    d1 = DrawableFactory.createItemBackground(-787971, 12);
                    d2 = DrawableFactory.createItemBackground(-12607521, 12);
                }
                else
                {
                    d1 = DrawableFactory.createItemBackground(-787971, 0);
                    d2 = DrawableFactory.createItemBackground(-12607521, 0);
                }
            }
            vv.setBackgroundDrawable(DrawableFactory.createSelector(d1, d2));
        }
    }

    public final void setIcons(List ics)
    {
        // Setting the icon list also clears the normal and selected icons, so rows built later
        // receive them as null.
        normalIcon = null;
        icons = ics;
        selectedIcon = null;
    }

    public final void refresh()
    {
        if (adapter == null)
        {
            adapter = new CardListAdapter(this);
        }
        rebuild();
    }
}
