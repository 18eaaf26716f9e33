/*
 * Holds the waypoint manager, but its onClick body is empty, so a click runs none of its own code.
 */
package com.ixnora;

import android.content.DialogInterface;

 class WayPointCancelListener implements DialogInterface.OnClickListener {
	 
	 final WayPointManager wayPointManager;
	 
	 

	    WayPointCancelListener (WayPointManager wpm) {
		    this.wayPointManager = wpm;
	
	    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		
	}
}
