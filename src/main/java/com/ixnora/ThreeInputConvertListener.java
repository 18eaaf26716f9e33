/*
 * Turns three typed codes into labels for the eight sheets around that sheet and writes them into
 * the activity's eight number views. onClick uppercases the inputs and checks them with the
 * activity's parse methods. It then gets a base point in arc-seconds from AlmanacCalculator and
 * offsets it by ±7200 in latitude and ±10800 in longitude. Each offset point is range-checked and
 * labelled with Angle.zoneSubLabel, or shown as NULL. The title label then gets the combined code.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class ThreeInputConvertListener implements DialogInterface.OnClickListener {
	final XianglintuhaoActivity activity;
	private final EditText firstInput;
	private final EditText secondInput;
	private final EditText thirdInput;
	
	/**
	 * The fields go to parseRowCode, parseColumnCode and parseTrigramLetter in that order, so the
	 * dialog must pass them in that order.
	 */
	ThreeInputConvertListener(XianglintuhaoActivity activity, EditText first, EditText second, EditText third) {
		this.activity = activity;
		firstInput = first;
		secondInput = second;
		thirdInput = third;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// All parsing and the title use these uppercased copies, so the parse methods only see
		// uppercase text.
		String stem = firstInput.getText().toString().toUpperCase();
		String branch = secondInput.getText().toString().toUpperCase();
		String trigram = thirdInput.getText().toString().toUpperCase();
		// Each field must be non-empty and each parse method must return nonzero, with zero read
		// as an invalid code. Any failure goes to the error toast and leaves the views untouched.
		if(firstInput.getText().length() >= 1 && secondInput.getText().length() >= 1 && thirdInput.getText().length() >= 1 && activity.parseRowCode(stem) != 0 && activity.parseColumnCode(branch) != 0 && activity.parseTrigramLetter(trigram) != 0) {
			AlmanacCalculator converter = new AlmanacCalculator();
			// The row and trigram codes give the latitude and the column and trigram codes the
			// longitude. Latitude is then lowered by one second and longitude raised by one, and
			// all neighbours are offset from these values. For example, 72000 becomes 71999, so
			// the row above is sampled at 79199 and the row below at 64799.
			float latitudeSeconds = converter.latitudeSeconds(activity.parseRowCode(stem), activity.parseTrigramLetter(trigram)) - 1;
			float longitudeSeconds = converter.longitudeSeconds(activity.parseColumnCode(branch), activity.parseTrigramLetter(trigram)) + 1;
			//依次计算周围八个相邻图幅，超出范围的显示NULL
			if(activity.isRowLetter(stem)) {
				// Angle gets false when isRowLetter holds for the stem input and true
				// otherwise. Apart from that flag, both branches compute the same point.
				if(latitudeSeconds + 7200 >= 0 && latitudeSeconds + 7200 <= 324000 && longitudeSeconds - 7200 >= 0 && longitudeSeconds - 7200 <= 648000) {
					// A neighbour is labelled only if its latitude lies in 0..324000 and its
					// longitude in 0..648000, both inclusive.
					Angle position = new Angle(latitudeSeconds + 7200, longitudeSeconds - 7200, false);
					activity.numberView1.setText(position.zoneSubLabel());
				} else {
					activity.numberView1.setText("NULL");
				}
			} else {
				if(latitudeSeconds + 7200 >= 0 && latitudeSeconds + 7200 <= 324000 && longitudeSeconds - 7200 >= 0 && longitudeSeconds - 7200 <= 648000) {
					Angle position = new Angle(latitudeSeconds + 7200, longitudeSeconds - 7200, true);
					activity.numberView1.setText(position.zoneSubLabel());
				} else {
					activity.numberView1.setText("NULL");
				}
			}
			// View 2 keeps the base longitude at the latitude 7200 higher.
			if(activity.isRowLetter(stem)) {
				if(latitudeSeconds + 7200 >= 0 && latitudeSeconds + 7200 <= 324000 && longitudeSeconds >= 0 && longitudeSeconds <= 648000) {
					Angle position = new Angle(latitudeSeconds + 7200, longitudeSeconds, false);
					activity.numberView2.setText(position.zoneSubLabel());
				} else {
					activity.numberView2.setText("NULL");
				}
			} else {
				if(latitudeSeconds + 7200 >= 0 && latitudeSeconds + 7200 <= 324000 && longitudeSeconds >= 0 && longitudeSeconds <= 648000) {
					Angle position = new Angle(latitudeSeconds + 7200, longitudeSeconds, true);
					activity.numberView2.setText(position.zoneSubLabel());
				} else {
					activity.numberView2.setText("NULL");
				}
			}
			// View 3 is 7200 higher in latitude and 10800 greater in longitude.
			if(activity.isRowLetter(stem)) {
				if(latitudeSeconds + 7200 >= 0 && latitudeSeconds + 7200 <= 324000 && longitudeSeconds + 10800 >= 0 && longitudeSeconds + 10800 <= 648000) {
					Angle position = new Angle(latitudeSeconds + 7200, longitudeSeconds + 10800, false);
					activity.numberView3.setText(position.zoneSubLabel());
				} else {
					activity.numberView3.setText("NULL");
				}
			} else {
				if(latitudeSeconds + 7200 >= 0 && latitudeSeconds + 7200 <= 324000 && longitudeSeconds + 10800 >= 0 && longitudeSeconds + 10800 <= 648000) {
					Angle position = new Angle(latitudeSeconds + 7200, longitudeSeconds + 10800, true);
					activity.numberView3.setText(position.zoneSubLabel());
				} else {
					activity.numberView3.setText("NULL");
				}
			}
			// Views 4 and 5 keep the base latitude and move 10800 in longitude each way. No view
			// shows the base sheet itself.
			if(activity.isRowLetter(stem)) {
				if(latitudeSeconds >= 0 && latitudeSeconds <= 324000 && longitudeSeconds - 10800 >= 0 && longitudeSeconds - 10800 <= 648000) {
					Angle position = new Angle(latitudeSeconds, longitudeSeconds - 10800, false);
					activity.numberView4.setText(position.zoneSubLabel());
				} else {
					activity.numberView4.setText("NULL");
				}
			} else {
				if(latitudeSeconds >= 0 && latitudeSeconds <= 324000 && longitudeSeconds - 10800 >= 0 && longitudeSeconds - 10800 <= 648000) {
					Angle position = new Angle(latitudeSeconds, longitudeSeconds - 10800, true);
					activity.numberView4.setText(position.zoneSubLabel());
				} else {
					activity.numberView4.setText("NULL");
				}
			}
			if(activity.isRowLetter(stem)) {
				if(latitudeSeconds >= 0 && latitudeSeconds <= 324000 && longitudeSeconds + 10800 >= 0 && longitudeSeconds + 10800 <= 648000) {
					Angle position = new Angle(latitudeSeconds, longitudeSeconds + 10800, false);
					activity.numberView5.setText(position.zoneSubLabel());
				} else {
					activity.numberView5.setText("NULL");
				}
			} else {
				if(latitudeSeconds >= 0 && latitudeSeconds <= 324000 && longitudeSeconds + 10800 >= 0 && longitudeSeconds + 10800 <= 648000) {
					Angle position = new Angle(latitudeSeconds, longitudeSeconds + 10800, true);
					activity.numberView5.setText(position.zoneSubLabel());
				} else {
					activity.numberView5.setText("NULL");
				}
			}
			// Views 6 to 8 mirror views 1 to 3 at a latitude 7200 lower. With a base latitude of
			// 3599, that gives -3601, so all three show NULL.
			if(activity.isRowLetter(stem)) {
				if(latitudeSeconds - 7200 >= 0 && latitudeSeconds - 7200 <= 324000 && longitudeSeconds - 10800 >= 0 && longitudeSeconds - 10800 <= 648000) {
					Angle position = new Angle(latitudeSeconds - 7200, longitudeSeconds - 10800, false);
					activity.numberView6.setText(position.zoneSubLabel());
				} else {
					activity.numberView6.setText("NULL");
				}
			} else {
				if(latitudeSeconds - 7200 >= 0 && latitudeSeconds - 7200 <= 324000 && longitudeSeconds - 10800 >= 0 && longitudeSeconds - 10800 <= 648000) {
					Angle position = new Angle(latitudeSeconds - 7200, longitudeSeconds - 10800, true);
					activity.numberView6.setText(position.zoneSubLabel());
				} else {
					activity.numberView6.setText("NULL");
				}
			}
			if(activity.isRowLetter(stem)) {
				if(latitudeSeconds - 7200 >= 0 && latitudeSeconds - 7200 <= 324000 && longitudeSeconds >= 0 && longitudeSeconds <= 648000) {
					Angle position = new Angle(latitudeSeconds - 7200, longitudeSeconds, false);
					activity.numberView7.setText(position.zoneSubLabel());
				} else {
					activity.numberView7.setText("NULL");
				}
			} else {
				if(latitudeSeconds - 7200 >= 0 && latitudeSeconds - 7200 <= 324000 && longitudeSeconds >= 0 && longitudeSeconds <= 648000) {
					Angle position = new Angle(latitudeSeconds - 7200, longitudeSeconds, true);
					activity.numberView7.setText(position.zoneSubLabel());
				} else {
					activity.numberView7.setText("NULL");
				}
			}
			if(activity.isRowLetter(stem)) {
				if(latitudeSeconds - 7200 >= 0 && latitudeSeconds - 7200 <= 324000 && longitudeSeconds + 10800 >= 0 && longitudeSeconds + 10800 <= 648000) {
					Angle position = new Angle(latitudeSeconds - 7200, longitudeSeconds + 10800, false);
					activity.numberView8.setText(position.zoneSubLabel());
				} else {
					activity.numberView8.setText("NULL");
				}
			} else {
				if(latitudeSeconds - 7200 >= 0 && latitudeSeconds - 7200 <= 324000 && longitudeSeconds + 10800 >= 0 && longitudeSeconds + 10800 <= 648000) {
					Angle position = new Angle(latitudeSeconds - 7200, longitudeSeconds + 10800, true);
					activity.numberView8.setText(position.zoneSubLabel());
				} else {
					activity.numberView8.setText("NULL");
				}
			}
			// The title joins the uppercased codes with hyphens, so inputs a, b and c give A-B-C.
			activity.titleLabel.setText(stem + "-" + branch + "-" + trigram);
		} else {
			// Invalid input only shows a long toast and leaves the previous results in place.
			Toast.makeText(activity, "输入错误！！！", Toast.LENGTH_LONG).show();
		}
	}
}
