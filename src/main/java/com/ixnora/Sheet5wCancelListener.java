/*
 * Provides a dialog button click listener that stores the given activity and does nothing of its
 * own when the button is clicked.
 */
package com.ixnora;

import android.content.DialogInterface;

/** 空的点击监听器，点击后不做任何处理。 */
class Sheet5wCancelListener implements DialogInterface.OnClickListener
{


    final XianglintuhaoActivity activity;

    Sheet5wCancelListener(XianglintuhaoActivity zhuyouActivity)
    {

        activity = zhuyouActivity;

    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
