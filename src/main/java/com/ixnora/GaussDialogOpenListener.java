/*
 * Opens the Gauss activity's managed dialog 1 through showDialog on every click of the attached
 * view.
 */
package com.ixnora;

import android.view.View;

class GaussDialogOpenListener
    implements android.view.View.OnClickListener
{

    final SelfDefineGauss gauss;

    GaussDialogOpenListener(SelfDefineGauss selfdefinegauss)
    {
        gauss = selfdefinegauss;
    }

    public void onClick(View v)
    {
        gauss.showDialog(1);
    }
}
