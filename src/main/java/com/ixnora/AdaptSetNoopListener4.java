package com.ixnora;

import android.content.DialogInterface;

class AdaptSetNoopListener4 implements android.content.DialogInterface.OnClickListener {
	final ManualAdaptSet adaptSet;

	AdaptSetNoopListener4(ManualAdaptSet activity) {
		adaptSet = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
