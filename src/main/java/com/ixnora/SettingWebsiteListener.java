/*
 * Opens a fixed web page through an ACTION_VIEW intent, so the system picks the app that handles
 * it. The dialog and button id are not used.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class SettingWebsiteListener implements DialogInterface.OnClickListener
{

    final Setting setting;

    SettingWebsiteListener(Setting setting1)
    {
        setting = setting1;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://app-forum.example/posts/list/289655/4752783.html"));
        setting.startActivity(intent);
    }
}
