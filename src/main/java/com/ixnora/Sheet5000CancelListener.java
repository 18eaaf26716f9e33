/*
 * Acts as a dialog button click listener that keeps a reference to the activity, while its click
 * handler leaves all state unchanged.
 */
package com.ixnora;

import android.content.DialogInterface;

/** 空的点击监听器，点击后不做任何处理。 */
class Sheet5000CancelListener implements DialogInterface.OnClickListener
{


    final XianglintuhaoActivity activity;

    Sheet5000CancelListener(XianglintuhaoActivity zhuyouActivity)
    {

        activity = zhuyouActivity;

    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
