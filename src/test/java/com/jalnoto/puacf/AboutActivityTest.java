/*
 * Starts AboutActivity under Robolectric and checks that the first child of the content frame is a
 * text view showing the about string resource.
 */
package com.jalnoto.puacf;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	@Test
	public void showsTheAboutText() {
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The cast holds only while the layout's root view is a TextView.
		assertEquals(activity.getString(R.string.about), ((TextView) content.getChildAt(0)).getText().toString());
	}
}
