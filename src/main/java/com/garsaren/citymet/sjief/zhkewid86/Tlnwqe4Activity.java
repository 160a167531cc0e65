/*
 * Shows a screen that inflates its own layout in onCreate and has no further logic, state or input
 * handling.
 */
package com.garsaren.citymet.sjief.zhkewid86;

import android.app.Activity;
import android.os.Bundle;

import com.garsaren.citymet.R;

public class Tlnwqe4Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.g45ge7_com_garsaren_citymet_sjief_zhkewid86_activity_tlnwqe4);
	}
}
