/*
 * Opens the activity's managed dialog with id 2 on every click of the view it is attached to.
 */
package com.ixnora;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {
    final CoordActivity activity;
    
    ShowDialogListener(CoordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showDialog(2);
    }
}
