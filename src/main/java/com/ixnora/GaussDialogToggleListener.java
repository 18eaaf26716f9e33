/*
 * Opens managed dialog 3 of the Gauss activity. The first click shows it and sets the activity's
 * dirty flag; each later click removes the dialog before showing it again.
 */
package com.ixnora;

import android.view.View;

class GaussDialogToggleListener
    implements android.view.View.OnClickListener
{

    final SelfDefineGauss gauss;

    GaussDialogToggleListener(SelfDefineGauss selfdefinegauss)
    {
        gauss = selfdefinegauss;
    }

    public void onClick(View v)
    {
        if(!gauss.dirty)
        {
            // showDialog reuses a dialog it has already built, which is why the flag decides
            // whether removeDialog must run first.
            gauss.showDialog(3);
            gauss.dirty = true;
            return;
        } else
        {
            // recreate the dialog so its content is rebuilt
            gauss.removeDialog(3);
            gauss.showDialog(3);
            return;
        }
    }
}
