/*
 * Dialog button handler holding the seven-parameter activity, with an empty onClick, so pressing
 * the button runs no code here.
 */
package com.ixnora;

import android.content.DialogInterface;

class SevenParamCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final SevenParamSet params;

    SevenParamCancelListener(SevenParamSet sevenparamset)
    {
        params = sevenparamset;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}
