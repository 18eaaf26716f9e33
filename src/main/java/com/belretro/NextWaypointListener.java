/*
 * Dialog button handler that moves the waypoint cursor forward one row and makes that row the
 * current target. On success it shows the row's title in the text view, stores the Title, tb and
 * tl columns through the caller's editor, and sets isNaviAgain to true in the MapSet preferences.
 * When the cursor has no next row it shows a short toast and sets the flag to false. In both cases
 * the owner's alarm player is then stopped and released.
 */
package com.belretro;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.TextView;
import android.widget.Toast;

class NextWaypointListener
	implements DialogInterface.OnClickListener {

	NextWaypointListener(
		PositionDisplay positiondisplay,
		Cursor cursor1,
		TextView textview,
		SharedPreferences.Editor editor1,
		String s) {
		owner = positiondisplay;
		cursor = cursor1;
		textView = textview;
		editor = editor1;
		pointName = s;
	}

	final PositionDisplay owner;
	private final Cursor cursor;
	private final TextView textView;
	private final SharedPreferences.Editor editor;
	private final String pointName;

	@Override
	public void onClick(DialogInterface dialoginterface, int i) {
		if (cursor.moveToNext()) {
			// The first line carries the row's Title, followed by three labeled lines whose values
			// are left blank.
			String s2 = (new StringBuilder("\u822A\u70B9  "))
				.append(cursor.getString(cursor.getColumnIndex("Title")))
				.toString();
			s2 = (new StringBuilder(String.valueOf(s2))).append("\n\u8DDD\u79BB:").toString();
			s2 = (new StringBuilder(String.valueOf(s2))).append("\n\u822A\u5411:").toString();
			s2 = (new StringBuilder(String.valueOf(s2))).append("\n\u901F\u5EA6:").toString();
			textView.setText(s2);
			// Keys are derived from pointName: for pointName P the row is stored under P, PTB and
			// PTL, in the caller's editor rather than in MapSet.
			editor.putString(pointName, cursor.getString(cursor.getColumnIndex("Title")));
			editor.putString(
				(new StringBuilder(String.valueOf(pointName))).append("TB").toString(),
				cursor.getString(cursor.getColumnIndex("tb")));
			editor.putString(
				(new StringBuilder(String.valueOf(pointName))).append("TL").toString(),
				cursor.getString(cursor.getColumnIndex("tl")));
			editor.commit();
			// The flag is set in memory first and then written to MapSet, so the owner field and
			// the stored value agree.
			owner.naviAgain = true;
			SharedPreferences sharedpreferences2 =
				owner.context.getSharedPreferences("MapSet", 0);
			SharedPreferences.Editor editor2 = sharedpreferences2.edit();
			editor2.putBoolean("isNaviAgain", owner.naviAgain);
			editor2.commit();
		}
		else {
			Toast.makeText(owner.context, "\u5F53\u524D\u822A\u70B9\u662F\u6700\u540E\u4E00\u4E2A\u822A\u70B9!", 0).show();
			owner.naviAgain = false;
			SharedPreferences sharedpreferences1 =
				owner.context.getSharedPreferences("MapSet", 0);
			SharedPreferences.Editor editor1 = sharedpreferences1.edit();
			editor1.putBoolean("isNaviAgain", owner.naviAgain);
			editor1.commit();
		}
		owner.alarmPlayer.stop();
		owner.alarmPlayer.release();
	}
}
