/*
 * Serves as a dialog button click listener that holds the owning activity and performs no action
 * of its own when clicked.
 */
package com.ixnora;

import android.content.DialogInterface;

/** 空的点击监听器，点击后不做任何处理。 */
class Sheet25kCancelListener implements DialogInterface.OnClickListener
{


    final XianglintuhaoActivity activity;

    Sheet25kCancelListener(XianglintuhaoActivity zhuyouActivity)
    {

        activity = zhuyouActivity;

    }


    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
