/*
 * Opens the seven-parameter activity's managed dialog 3 through showDialog on every click of the
 * attached view.
 */
package com.ixnora;

import android.view.View;

class SevenParamSecondDialogListener
    implements android.view.View.OnClickListener
{

    final SevenParamSet params;

    SevenParamSecondDialogListener(SevenParamSet sevenparamset)
    {
        params = sevenparamset;
    }

    public void onClick(View v)
    {
        params.showDialog(3);
    }
}
