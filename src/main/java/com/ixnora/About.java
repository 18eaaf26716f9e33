/*
 * Activity that only shows the about layout when created.
 */
package com.ixnora;

import android.app.Activity;
import android.os.Bundle;

public class About extends Activity {

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.about);
	}
}
