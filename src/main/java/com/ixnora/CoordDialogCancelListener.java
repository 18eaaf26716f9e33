/*
 * Dialog button handler that keeps a reference to the coordinate activity but has an empty
 * onClick, so a press runs no code here.
 */
package com.ixnora;

import android.content.DialogInterface;

class CoordDialogCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final SelfDefineCoord coord;

    CoordDialogCancelListener(SelfDefineCoord selfdefinecoord)
    {
        coord = selfdefinecoord;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}
