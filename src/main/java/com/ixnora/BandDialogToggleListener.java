/*
 * Shows the band activity's managed dialog 1 on each click. When the activity's dialogOpen flag is
 * set, the dialog is removed first, so showDialog builds it anew instead of reusing the old
 * instance.
 */
package com.ixnora;

import android.view.View;

class BandDialogToggleListener
    implements android.view.View.OnClickListener
{

    final BandActivity band;

    BandDialogToggleListener(BandActivity bandactivity)
    {
        band = bandactivity;
    }

    public void onClick(View v)
    {
        if(band.dialogOpen)
        {
            band.removeDialog(1);
            band.showDialog(1);
            return;
        } else
        {
            band.showDialog(1);
            return;
        }
    }
}
