/*
 * Dialog button handler holding the Gauss activity, with an empty onClick, so pressing the button
 * runs no code here.
 */
package com.ixnora;

import android.content.DialogInterface;

class GaussDialogDismissListener
    implements android.content.DialogInterface.OnClickListener
{

    final SelfDefineGauss gauss;

    GaussDialogDismissListener(SelfDefineGauss selfdefinegauss)
    {
        gauss = selfdefinegauss;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}
