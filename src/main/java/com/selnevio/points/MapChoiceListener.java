/*
 * Saves the tapped index as rangeEnd, then replaces dialog 6 with dialog 5.
 */
package com.selnevio.points;

import android.content.DialogInterface;

class MapChoiceListener implements DialogInterface.OnClickListener
{
	final GisActivity activity;
	MapChoiceListener(GisActivity act)
	{
		activity = act;
	}
	public void onClick(DialogInterface dialog, int which)
	{
		activity.rangeEnd = which;
		activity.dismissDialog(6);
		activity.showDialog(5);
	}
}
