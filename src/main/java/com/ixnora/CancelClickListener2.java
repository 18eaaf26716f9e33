package com.ixnora;

import android.content.DialogInterface;

/** 空的点击监听器，点击后不做任何处理。 */
class CancelClickListener2 implements DialogInterface.OnClickListener
{


    final XianglintuhaoActivity activity;

    CancelClickListener2(XianglintuhaoActivity zhuyouActivity)
    {

        activity = zhuyouActivity;

    }


    /**
     * Empty body: this click updates no view, field or input value.
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
