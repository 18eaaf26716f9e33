package com.ixnora;

import android.content.DialogInterface;

/** 空的点击监听器，点击后不做任何处理。 */
class DismissClickListener2 implements DialogInterface.OnClickListener
{


    final XianglintuhaoActivity activity;

    DismissClickListener2(XianglintuhaoActivity zhuyouActivity)
    {

        activity = zhuyouActivity;

    }


    /**
     * Empty body: pressing this button leaves every view and input unchanged.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
