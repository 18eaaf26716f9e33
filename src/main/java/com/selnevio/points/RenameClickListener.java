/*
 * Handles the OK button of GisActivity's rename dialog. It rejects an empty name, and it rejects a
 * name already in the list unless that name equals editTarget. Otherwise it writes the new title
 * into the adapter item at selectedPosition, into the preferences when the renamed set is the
 * chosen one, and into the GisData row.
 */
package com.selnevio.points;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

	class RenameClickListener implements DialogInterface.OnClickListener {
		final GisActivity activity;
		private final EditText input;

		RenameClickListener(GisActivity a, EditText et) {
			super();
			activity = a;
			input = et;
		}

		public void onClick(DialogInterface dialog, int whichButton) {
			String title = input.getText().toString();
			if (input.getText().length() < 1) {
				Toast.makeText(activity.context, R.string.blank_input,
						Toast.LENGTH_LONG).show();
				return;
			}
			// Keeping the old name passes, because titleExists is true but the title equals
			// editTarget.
			if (activity.titleExists(title)
					&& !title.equals(activity.editTarget)) {
				Toast.makeText(activity.context, R.string.duplicate_entry,
						Toast.LENGTH_LONG).show();
			} else {
				HashMap map = (HashMap) activity.adapter
						.getItem(activity.selectedPosition);
				if (activity.editTarget.equals(activity.currentName)) {
					// 存入SharedPreferences
					String prpname = activity.getPackageName() + "_preferences";
					SharedPreferences.Editor editor = activity
							.getSharedPreferences(prpname, Context.MODE_PRIVATE)
							.edit();

					editor.putString("GisData", title);
					editor.commit();
					activity.currentName = title;
					activity.currentLabel.setText(activity.currentName);
				}
				map.put("title", title);
				activity.adapter.notifyDataSetChanged();
				// editTarget still holds the old title here, and updateRecord uses it to find the
				// row.
				activity.updateRecord(map, activity.editTarget);
			}
		}
	}
