/*
 * Shows dialog 1. When dialogShown is set, it first removes the cached managed dialog so that
 * showDialog builds it again instead of reusing the old instance.
 */
package com.ixnora;

import android.view.View;

class DegToRadRefreshListener implements View.OnClickListener
{
    DegToRadRefreshListener(DegtoRadActivity activity)
    {
        this.activity = activity;
    }
    final DegtoRadActivity activity;
    @Override
    public void onClick(View arg0)
    {
        if(activity.dialogShown)
        {
            activity.removeDialog(1);
            activity.showDialog(1);
        }
        else
        {
            activity.showDialog(1);
        }
        
    }
}
