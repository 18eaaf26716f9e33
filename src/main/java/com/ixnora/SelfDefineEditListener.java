/*
 * Saves edits from the custom-parameter dialog into the row at selectedPosition, after the same
 * empty-field check used when adding. If the edited row is the current parameter, its name,
 * coordinate text and the reciprocal of its value are first written to preferences, and the shown
 * current name is updated. The row map is then changed in place and the adapter notified.
 */
package com.ixnora;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

class SelfDefineEditListener implements DialogInterface.OnClickListener{
	final SelfDefineCoord selfDefineCoord;//持有SelfDefineCoord的引用
	private final EditText nameInput;
	private final EditText coordInput;
	private final EditText valueInput;
	SelfDefineEditListener(SelfDefineCoord selfDefineCoord,EditText nameInput,EditText coordInput,EditText valueInput){
		this.selfDefineCoord= selfDefineCoord;
		this.nameInput=nameInput;
		this.coordInput=coordInput;
		this.valueInput=valueInput;
	}
	public void onClick(DialogInterface dialog,int which){ 
			String item_name = nameInput.getText().toString();
			String item_label1 = coordInput.getText().toString();
			String item_label2 = valueInput.getText().toString();
			if (nameInput.getText().length() < 1 || coordInput.getText().length() < 1 || valueInput.getText().length() < 1)
				Toast.makeText(selfDefineCoord, "输入错误，检查参数是否输入完整！！！", Toast.LENGTH_LONG).show();
			// 检测参数名是否重复
			else {
				// A name already in the list is allowed when it is the row's own name, editName,
				// so saving without renaming works; e.g. editing row A and keeping A passes, but
				// renaming it to an existing B is refused.
				if (selfDefineCoord.nameExists(item_name) && !item_name.equals(selfDefineCoord.editName))
					Toast.makeText(selfDefineCoord, "参数名重复！！！", Toast.LENGTH_LONG).show();
				else {
					HashMap<String, Object> item = (HashMap<String, Object>) selfDefineCoord.coordAdapter
							.getItem(selfDefineCoord.selectedPosition);
					// Preferences change only for the current parameter; the check uses editName,
					// the name before editing, because currentCoord still holds that old name.
					if (selfDefineCoord.editName.equals(selfDefineCoord.currentCoord)) {
						String prefName = selfDefineCoord.getPackageName() + "_preferences";
						SharedPreferences mPerferences = selfDefineCoord.getSharedPreferences(prefName, Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = mPerferences.edit();
						editor.putString("SelfCoord", item_name);
						editor.putString("Selfa", item_label1);
						// Selff holds the reciprocal of the typed value; for example, 250 gives
						// 0.004. Text that is not a number is refused before commit, and 0 gives
						// Infinity.
						double f;
						try {
							f = 1 / Double.valueOf(item_label2);
						} catch (NumberFormatException e) {
							Toast.makeText(selfDefineCoord, "输入错误，检查参数是否输入完整！！！", Toast.LENGTH_LONG).show();
							// Returning here leaves both the row and preferences unchanged,
							// because commit and the row updates come only after this point.
							return;
						}
						editor.putString("Selff", String.valueOf(f));
						editor.commit();
						selfDefineCoord.currentCoord = item_name;
						selfDefineCoord.currentText.setText(selfDefineCoord.currentCoord);
					}
					// Also reached for rows that are not current; sf keeps the typed text, not the
					// reciprocal stored in preferences.
					item.put("img", R.drawable.menu_button);
					item.put("title", item_name);
					item.put("sa", item_label1);
					item.put("sf", item_label2);
					selfDefineCoord.coordAdapter.notifyDataSetChanged();
				}
			}
    }
}
