/*
 * Opens AppConnect's offers screen when isNetworkAvailable returns true, dismissing the dialog
 * first. Otherwise it shows a long toast and leaves the dialog as it is.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.Toast;

import com.xqyy.AppConnect;

class SettingOffersListener implements DialogInterface.OnClickListener
{

    final Setting setting;

    SettingOffersListener(Setting setting1)
    {
        setting = setting1;
    }

    public void onClick(DialogInterface dialog, int id)
    {
        if(setting.isNetworkAvailable())
        {
            dialog.dismiss();
            AppConnect.getInstance(setting).showOffers(setting);
        } else
        {
            Toast.makeText(setting, 0x7f09000a, 1).show();
        }
    }
}
