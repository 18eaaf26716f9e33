/*
 * Negative-button listener for GisActivity's add dialog; the click does nothing beyond the
 * dialog's closing.
 */
package com.selnevio.points;

import android.content.DialogInterface;

	class NoOpClickListener implements DialogInterface.OnClickListener {
		final GisActivity activity;

		NoOpClickListener(GisActivity a) {
			super();
			activity = a;
		}

		public void onClick(DialogInterface dialog, int whichButton) {
		}
	}
