/*
 * Calls removeChecked on the seven-parameter activity on every click of the attached view.
 */
package com.ixnora;

import android.view.View;

class SevenParamRefreshListener
    implements android.view.View.OnClickListener
{

    final SevenParamSet params;

    SevenParamRefreshListener(SevenParamSet sevenparamset)
    {
        params = sevenparamset;
    }

    public void onClick(View v)
    {
        params.removeChecked();
    }
}
