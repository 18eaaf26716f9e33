/*
 * Opens managed dialog 4. The first click shows it and sets editing; later clicks remove it first,
 * so showDialog builds a fresh dialog instead of reusing the old one.
 */
package com.ixnora;

import android.view.View;

class SevenParamDialogToggleListener
    implements android.view.View.OnClickListener
{

    final SevenParamSet params;

    SevenParamDialogToggleListener(SevenParamSet sevenparamset)
    {
        params = sevenparamset;
    }

    public void onClick(View v)
    {
        if(!params.editing)
        {
            params.showDialog(4);
            params.editing = true;
            return;
        } else
        {
            params.removeDialog(4);
            params.showDialog(4);
            return;
        }
    }
}
