/*
 * Shows a screen that inflates its own layout in onCreate and has no further logic, state or input
 * handling.
 */
package com.garsaren.citymet.sjief.zixnmrd95;

import android.app.Activity;
import android.os.Bundle;

import com.garsaren.citymet.R;

public class Wmkubg6Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g45ge7_com_garsaren_citymet_sjief_zixnmrd95_activity_wmkubg6);
	}
}
