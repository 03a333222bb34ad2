/*
 * Stand-in for the old AdMob SDK's banner (an ad service, which is not rebuilt here):
 * a plain grey box saying "Ad", which the layouts inflate and the activities make visible.
 */
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	/**
	 * This stub shows a fixed "Ad" box and loads nothing, unlike AdMob's banner, which fetches
	 * ads.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(0xFFFFFFFF);
		setBackgroundColor(0xFF505050);
	}
}
