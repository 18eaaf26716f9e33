/*
 * Opens the seven-parameter activity's managed dialog 1 through showDialog on every click of the
 * attached view.
 */
package com.ixnora;

import android.view.View;

class SevenParamDialogOpenListener
    implements android.view.View.OnClickListener
{

    final SevenParamSet params;

    SevenParamDialogOpenListener(SevenParamSet sevenparamset)
    {
        params = sevenparamset;
    }

    public void onClick(View v)
    {
        params.showDialog(1);
    }
}
