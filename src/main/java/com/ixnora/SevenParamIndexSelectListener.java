/*
 * Sets the coordinate type from the picked index, stored as its decimal string (which 2 becomes
 * "2"). Picking the type already in use only dismisses dialog 3.
 */
package com.ixnora;

import android.content.DialogInterface;

class SevenParamIndexSelectListener
    implements android.content.DialogInterface.OnClickListener
{

    final SevenParamSet params;

    SevenParamIndexSelectListener(SevenParamSet sevenparamset)
    {
        params = sevenparamset;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        String s = String.valueOf(which);
        // switching coordinate type: save current params, then reload for the new type
        if(!s.equals(params.coordType))
        {
            // saveParams runs while coordType still holds the old value; clearItems and loadParams
            // run after it holds the new one.
            params.saveParams();
            params.coordType = s;
            params.clearItems();
            params.loadParams();
        }
        params.dismissDialog(3);
    }
}
