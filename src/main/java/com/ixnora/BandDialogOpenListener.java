/*
 * Opens the band activity's managed dialog with id 2 through Activity.showDialog whenever the
 * attached view is clicked.
 */
package com.ixnora;

import android.view.View;

class BandDialogOpenListener
    implements android.view.View.OnClickListener
{

    final BandActivity band;

    BandDialogOpenListener(BandActivity bandactivity)
    {
        band = bandactivity;
    }

    public void onClick(View v)
    {
        band.showDialog(2);
    }
}
