/*
 * Calls deleteChecked on the Gauss activity on every click of the attached view.
 */
package com.ixnora;

import android.view.View;

class GaussRefreshListener
    implements android.view.View.OnClickListener
{

    final SelfDefineGauss gauss;

    GaussRefreshListener(SelfDefineGauss selfdefinegauss)
    {
        gauss = selfdefinegauss;
    }

    public void onClick(View v)
    {
        gauss.deleteChecked();
    }
}
