/*
 * Dialog button handler that opens a fixed web page: it builds a VIEW intent for the address and
 * starts it from the owner's context, letting the system pick the app that shows it.
 */
package com.belretro;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenHelpListener
	implements DialogInterface.OnClickListener {

	OpenHelpListener(PositionDisplay positiondisplay) {
		owner = positiondisplay;
	}

	final PositionDisplay owner;

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		Intent intent = new Intent(
			"android.intent.action.VIEW",
			Uri.parse("http://forum.example/posts/list/289655/3513507.html"));
		owner.context.startActivity(intent);
	}
}
