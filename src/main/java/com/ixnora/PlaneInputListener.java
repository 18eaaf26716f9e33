/*
 * Reads x, y and h from three fields and keeps the raw text in planeX, planeY and planeH. The
 * parsed numbers are stored in angleD, distanceE and distanceF and shown in projectionValue. An
 * empty field or a parse failure zeroes all three values.
 */
package com.ixnora;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class PlaneInputListener implements DialogInterface.OnClickListener {
	final CoordActivity activity;
	private final EditText xText;
	private final EditText yText;
	private final EditText hText;

	PlaneInputListener(CoordActivity activity, EditText xText,
			EditText yText, EditText hText) {
		this.activity = activity;
		this.xText = xText;
		this.yText = yText;
		this.hText = hText;
	}

	public void onClick(DialogInterface dialog, int which) {
		String xValue = this.xText.getText().toString();
		String yValue = this.yText.getText().toString();
		String hValue = this.hText.getText().toString();
		activity.planeX = xValue;
		activity.planeY = yValue;
		activity.planeH = hValue;
		// Only emptiness is checked up front. The number format is left to Double.parseDouble,
		// which also accepts forms such as 1e3 or NaN.
		if ((this.xText.getText().length() >= 1) && (this.yText.getText().length() >= 1)
				&& (this.hText.getText().length() >= 1)) {
			try {
				// If a later parse throws, the earlier assignments have already happened. The
				// catch resets all three, so none keeps a partial result.
				this.activity.angleD = Double.valueOf(Double.parseDouble(xValue));
				this.activity.distanceE = Double.valueOf(Double.parseDouble(yValue));
				this.activity.distanceF = Double.valueOf(Double.parseDouble(hValue));
				this.activity.projectionValue.setText("x=" + xValue + "\ny=" + yValue + "\nh=" + hValue);
			} catch (NumberFormatException e) {
				Toast.makeText(this.activity, "输入错误！！！", Toast.LENGTH_LONG).show();
				this.activity.angleD = Double.valueOf(0.0D);
				this.activity.distanceE = Double.valueOf(0.0D);
				this.activity.distanceF = Double.valueOf(0.0D);
				this.activity.projectionValue.setText("x=0\ny=0\nh=0");
			}
		} else {
			// An empty field gives the same toast, zeros and display as a parse failure.
			Toast.makeText(this.activity, "输入错误！！！", Toast.LENGTH_LONG).show();
			this.activity.angleD = Double.valueOf(0.0D);
			this.activity.distanceE = Double.valueOf(0.0D);
			this.activity.distanceF = Double.valueOf(0.0D);
			this.activity.projectionValue.setText("x=0\ny=0\nh=0");
		}
	}
}
