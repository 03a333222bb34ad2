/*
 * Displays the about layout, opened by MenuCommon's About item; the window feature request must
 * precede setContentView.
 */
package com.jalnoto.puacf;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_LEFT_ICON); 
		setContentView(R.layout.about);
	}
}
