/*
 * Does what SettingOpenHelpListener does: it starts the CZZX activity with an explicit Intent on
 * the button press and ignores the dialog and button arguments.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.Intent;

class SettingOpenHelpListener2 implements DialogInterface.OnClickListener
{

    final Setting setting;

    SettingOpenHelpListener2(Setting setting1)
    {
        setting = setting1;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent();
        intent.setClass(setting, CZZX.class);
        setting.startActivity(intent);
    }
}
