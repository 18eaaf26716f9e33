/*
 * Turns a row code and a column code into labels for the eight zones around that zone and writes
 * them into the activity's eight number views. onClick validates both inputs through the
 * activity's parse methods and takes the zone's base point in arc-seconds from AlmanacCalculator.
 * It then offsets that point by ±14400 in latitude and ±21600 in longitude. Each point inside the
 * valid range is labelled with Angle.zoneLabel, and any other shows NULL. The title gets the two
 * codes.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class TwoInputConvertListener implements DialogInterface.OnClickListener {
	final XianglintuhaoActivity activity;
	private final EditText firstInput;
	private final EditText secondInput;
	
	/**
	 * The first field is parsed as a row code and the second as a column code, so the caller must
	 * pass them in that order.
	 */
	TwoInputConvertListener(XianglintuhaoActivity activity, EditText first, EditText second) {
		this.activity = activity;
		firstInput = first;
		secondInput = second;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both strings are uppercased before parsing, and the same copies feed the title.
		String letter = firstInput.getText().toString().toUpperCase();
		String number = secondInput.getText().toString().toUpperCase();
		// Both fields need text, and neither parse method may return zero, which marks an unknown
		// code. Otherwise the toast branch runs and nothing is recomputed.
		if(firstInput.getText().length() >= 1 && secondInput.getText().length() >= 1 && activity.parseRowCode(letter) != 0 && activity.parseColumnCode(number) != 0) {
			AlmanacCalculator converter = new AlmanacCalculator();
			// The base point is shifted one second lower in latitude and one second higher in
			// longitude, and every neighbour is offset from these values. A base latitude of
			// 144000 becomes 143999, so the row above is sampled at 158399 and the row below at
			// 129599.
			float latitudeSeconds = converter.zoneBaseLatitudeSeconds(activity.parseRowCode(letter)) - 1;
			float longitudeSeconds = converter.zoneBaseLongitudeSeconds(activity.parseColumnCode(number)) + 1;
			//依次计算周围八个相邻图幅，超出范围的显示NULL
			if(activity.isRowLetter(letter)) {
				// Angle gets false when isRowLetter holds for the letter input and true
				// otherwise. Apart from that flag, both branches compute the same point.
				if(latitudeSeconds + 14400 >= 0 && latitudeSeconds + 14400 <= 324000 && longitudeSeconds - 14400 >= 0 && longitudeSeconds - 14400 <= 648000) {
					// The point is kept only if latitude is in 0..324000 and longitude in
					// 0..648000, both inclusive. Otherwise the view gets NULL.
					Angle position = new Angle(latitudeSeconds + 14400, longitudeSeconds - 14400, false);
					activity.numberView1.setText(position.zoneLabel());
				} else {
					activity.numberView1.setText("NULL");
				}
			} else {
				if(latitudeSeconds + 14400 >= 0 && latitudeSeconds + 14400 <= 324000 && longitudeSeconds - 14400 >= 0 && longitudeSeconds - 14400 <= 648000) {
					Angle position = new Angle(latitudeSeconds + 14400, longitudeSeconds - 14400, true);
					activity.numberView1.setText(position.zoneLabel());
				} else {
					activity.numberView1.setText("NULL");
				}
			}
			// View 2 is 14400 higher in latitude at the same longitude.
			if(activity.isRowLetter(letter)) {
				if(latitudeSeconds + 14400 >= 0 && latitudeSeconds + 14400 <= 324000 && longitudeSeconds >= 0 && longitudeSeconds <= 648000) {
					Angle position = new Angle(latitudeSeconds + 14400, longitudeSeconds, false);
					activity.numberView2.setText(position.zoneLabel());
				} else {
					activity.numberView2.setText("NULL");
				}
			} else {
				if(latitudeSeconds + 14400 >= 0 && latitudeSeconds + 14400 <= 324000 && longitudeSeconds >= 0 && longitudeSeconds <= 648000) {
					Angle position = new Angle(latitudeSeconds + 14400, longitudeSeconds, true);
					activity.numberView2.setText(position.zoneLabel());
				} else {
					activity.numberView2.setText("NULL");
				}
			}
			// View 3 is 14400 higher in latitude and 21600 greater in longitude.
			if(activity.isRowLetter(letter)) {
				if(latitudeSeconds + 14400 >= 0 && latitudeSeconds + 14400 <= 324000 && longitudeSeconds + 21600 >= 0 && longitudeSeconds + 21600 <= 648000) {
					Angle position = new Angle(latitudeSeconds + 14400, longitudeSeconds + 21600, false);
					activity.numberView3.setText(position.zoneLabel());
				} else {
					activity.numberView3.setText("NULL");
				}
			} else {
				if(latitudeSeconds + 14400 >= 0 && latitudeSeconds + 14400 <= 324000 && longitudeSeconds + 21600 >= 0 && longitudeSeconds + 21600 <= 648000) {
					Angle position = new Angle(latitudeSeconds + 14400, longitudeSeconds + 21600, true);
					activity.numberView3.setText(position.zoneLabel());
				} else {
					activity.numberView3.setText("NULL");
				}
			}
			// Views 4 and 5 stay on the base latitude and step 21600 in longitude each way. If the
			// base longitude is 0, it becomes 1, so 1 - 21600 is negative and views 1, 4 and 6 all
			// show NULL.
			if(activity.isRowLetter(letter)) {
				if(latitudeSeconds >= 0 && latitudeSeconds <= 324000 && longitudeSeconds - 21600 >= 0 && longitudeSeconds - 21600 <= 648000) {
					Angle position = new Angle(latitudeSeconds, longitudeSeconds - 21600, false);
					activity.numberView4.setText(position.zoneLabel());
				} else {
					activity.numberView4.setText("NULL");
				}
			} else {
				if(latitudeSeconds >= 0 && latitudeSeconds <= 324000 && longitudeSeconds - 21600 >= 0 && longitudeSeconds - 21600 <= 648000) {
					Angle position = new Angle(latitudeSeconds, longitudeSeconds - 21600, true);
					activity.numberView4.setText(position.zoneLabel());
				} else {
					activity.numberView4.setText("NULL");
				}
			}
			if(activity.isRowLetter(letter)) {
				if(latitudeSeconds >= 0 && latitudeSeconds <= 324000 && longitudeSeconds + 21600 >= 0 && longitudeSeconds + 21600 <= 648000) {
					Angle position = new Angle(latitudeSeconds, longitudeSeconds + 21600, false);
					activity.numberView5.setText(position.zoneLabel());
				} else {
					activity.numberView5.setText("NULL");
				}
			} else {
				if(latitudeSeconds >= 0 && latitudeSeconds <= 324000 && longitudeSeconds + 21600 >= 0 && longitudeSeconds + 21600 <= 648000) {
					Angle position = new Angle(latitudeSeconds, longitudeSeconds + 21600, true);
					activity.numberView5.setText(position.zoneLabel());
				} else {
					activity.numberView5.setText("NULL");
				}
			}
			// Views 6 to 8 repeat views 1 to 3 at a latitude 14400 lower.
			if(activity.isRowLetter(letter)) {
				if(latitudeSeconds - 14400 >= 0 && latitudeSeconds - 14400 <= 324000 && longitudeSeconds - 21600 >= 0 && longitudeSeconds - 21600 <= 648000) {
					Angle position = new Angle(latitudeSeconds - 14400, longitudeSeconds - 21600, false);
					activity.numberView6.setText(position.zoneLabel());
				} else {
					activity.numberView6.setText("NULL");
				}
			} else {
				if(latitudeSeconds - 14400 >= 0 && latitudeSeconds - 14400 <= 324000 && longitudeSeconds - 21600 >= 0 && longitudeSeconds - 21600 <= 648000) {
					Angle position = new Angle(latitudeSeconds - 14400, longitudeSeconds - 21600, true);
					activity.numberView6.setText(position.zoneLabel());
				} else {
					activity.numberView6.setText("NULL");
				}
			}
			if(activity.isRowLetter(letter)) {
				if(latitudeSeconds - 14400 >= 0 && latitudeSeconds - 14400 <= 324000 && longitudeSeconds >= 0 && longitudeSeconds <= 648000) {
					Angle position = new Angle(latitudeSeconds - 14400, longitudeSeconds, false);
					activity.numberView7.setText(position.zoneLabel());
				} else {
					activity.numberView7.setText("NULL");
				}
			} else {
				if(latitudeSeconds - 14400 >= 0 && latitudeSeconds - 14400 <= 324000 && longitudeSeconds >= 0 && longitudeSeconds <= 648000) {
					Angle position = new Angle(latitudeSeconds - 14400, longitudeSeconds, true);
					activity.numberView7.setText(position.zoneLabel());
				} else {
					activity.numberView7.setText("NULL");
				}
			}
			if(activity.isRowLetter(letter)) {
				if(latitudeSeconds - 14400 >= 0 && latitudeSeconds - 14400 <= 324000 && longitudeSeconds + 21600 >= 0 && longitudeSeconds + 21600 <= 648000) {
					Angle position = new Angle(latitudeSeconds - 14400, longitudeSeconds + 21600, false);
					activity.numberView8.setText(position.zoneLabel());
				} else {
					activity.numberView8.setText("NULL");
				}
			} else {
				if(latitudeSeconds - 14400 >= 0 && latitudeSeconds - 14400 <= 324000 && longitudeSeconds + 21600 >= 0 && longitudeSeconds + 21600 <= 648000) {
					Angle position = new Angle(latitudeSeconds - 14400, longitudeSeconds + 21600, true);
					activity.numberView8.setText(position.zoneLabel());
				} else {
					activity.numberView8.setText("NULL");
				}
			}
			// The title joins the two uppercased codes with a hyphen.
			activity.titleLabel.setText(letter + "-" + number);
		} else {
			// On bad input only this long toast appears, and the earlier results stay on screen.
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
		}
	}
}
