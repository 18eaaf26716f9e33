/*
 * Starts the CZZX activity with an explicit Intent when the dialog button is pressed. Neither the
 * dialog nor the button id is used.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.Intent;

class SettingOpenHelpListener implements DialogInterface.OnClickListener
{

    final Setting setting;

    SettingOpenHelpListener(Setting setting1)
    {
        setting = setting1;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        Intent intent = new Intent();
        intent.setClass(setting, CZZX.class);
        setting.startActivity(intent);
    }
}
