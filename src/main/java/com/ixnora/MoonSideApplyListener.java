/*
 * Applies the side stored by MoonSideChoiceListener. Choices 0 and 1 set brightSide to -1 or 1,
 * show the side text and open dialog 1. Choice 2 sets a full moon directly.
 */
package com.ixnora;

import android.content.DialogInterface;

class MoonSideApplyListener implements android.content.DialogInterface.OnClickListener {
	final NorthMoon moon;

	MoonSideApplyListener(NorthMoon activity) {
		moon = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (moon.sideChoice == 0) {
            moon.brightSide = -1;
            moon.sideText.setText("月亮右边亮");
            moon.showDialog(1);
            return;
        }
        if (moon.sideChoice == 1) {
            moon.brightSide = 1;
            moon.sideText.setText("月亮左边亮");
            moon.showDialog(1);
            return;
        }
        if (moon.sideChoice == 2) {
            moon.brightSide = 2;
            moon.sideText.setText("满月");
            moon.quaternaryStatus.setText("100%");
            moon.phasePercent = 100;
            // At 100%, moonAngle is hourAngle plus 180; any other sideChoice value does nothing.
            moon.moonAngle = (moon.hourAngle + (moon.phasePercent / 100.0D) * 180.0D);
            moon.rotatePointer((float) moon.moonAngle);
        }
	}
}
