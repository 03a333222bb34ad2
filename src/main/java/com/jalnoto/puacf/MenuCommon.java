/*
 * Builds the three-item options menu used by ArticleActivity and CategoryActivity and dispatches
 * its selections. About opens AboutActivity, while the other two open a web page and a market
 * search through ACTION_VIEW intents.
 */
package com.jalnoto.puacf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;

public class MenuCommon {
	private static final int ABOUT_ID = 0;
	private static final int BUZLY_LABS_ID = 1;	
	private static final int MORE_APPS_ID = 2;
	
	public static void addMenuItems(Menu menu) {
		menu.add(Menu.NONE, ABOUT_ID, 0, "About");
		menu.add(Menu.NONE, BUZLY_LABS_ID, 0, "SampleStudio");
		menu.add(1, MORE_APPS_ID, 0, "More Apps");

		// getItem takes a menu position, not an item id, so these icons depend on the items
		// keeping the order they were added in.
		menu.getItem(0).setIcon(android.R.drawable.ic_menu_info_details);
		menu.getItem(1).setIcon(android.R.drawable.ic_menu_mylocation);
		menu.getItem(2).setIcon(android.R.drawable.ic_menu_more);
		
	}
	
	public static void onMenuItemSelected(int featureId, MenuItem item, Activity activity) {
		// Ids not listed here do nothing; the callers still pass every selection on to super
		// afterwards.
		switch (item.getItemId()) {
		case ABOUT_ID:
		{
			Intent intent = new Intent(activity, AboutActivity.class);
			activity.startActivity(intent);
			
			break;
		}
		case BUZLY_LABS_ID:
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sample-studio.example"));
			activity.startActivity(intent);		
			
			break;
		}
		case MORE_APPS_ID:
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleStudio"));
			
			activity.startActivity(intent);		
			
			break;
		}
		}
	}
}
