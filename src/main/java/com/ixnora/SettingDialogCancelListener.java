package com.ixnora;

import android.content.DialogInterface;

/**
 * Dialog button handler holding the Setting activity, with an empty onClick, so pressing the
 * button runs no code here.
 */
class SettingDialogCancelListener implements DialogInterface.OnClickListener
{

    final Setting setting;

    SettingDialogCancelListener(Setting setting1)
    {
        setting = setting1;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}
