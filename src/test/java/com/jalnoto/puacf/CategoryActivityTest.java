/*
 * Robolectric tests of the category list screen against a local server fed from data folders
 * through Start's helpers: serve points the app at a folder, load idles the main looper until the
 * activity's progress dialog closes, and row renders one list row as "title | rank | beginning".
 * Before each test the shared cache is emptied and stubs/data is served, so every test starts with
 * a real fetch unless it serves another folder first. The tests cover ordering across a missing
 * file number, cache reuse, offline, empty and failing loads, the options menu and opening an
 * article.
 */
package com.jalnoto.puacf;

import static com.jalnoto.puacf.Start.load;
import static com.jalnoto.puacf.Start.row;
import static com.jalnoto.puacf.Start.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

	/**
	 * Cache is a singleton, so without clearing its private map the lists fetched by an earlier
	 * test would be reused and the fetch paths would go untested.
	 */
	@Before
	public void serveTheShippedDataWithAnEmptyCache() throws Exception {
		Field articles = Cache.class.getDeclaredField("categoryArticles");
		articles.setAccessible(true);
		((Map<?, ?>) articles.get(Cache.getInstance())).clear();
		// serve restarts the server on the port it already has, so only the data folder changes
		// between tests.
		serve("stubs/data");
	}

	/**
	 * The returned activity may already be finishing when the data was missing or unreachable.
	 */
	private static CategoryActivity open() throws Exception {
		return load(Robolectric.buildActivity(CategoryActivity.class).setup().get());
	}

	@Test
	public void listsTheArticlesInOrderSkippingTheGapChangingTheListOnlyOnTheUiThread() throws Exception {
		CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
		// Joining the activity's private download thread makes sure the fetch itself is done
		// before anything is checked.
		Field thread = CategoryActivity.class.getDeclaredField("thread");
		thread.setAccessible(true);
		((Thread) thread.get(activity)).join();
		// The fetch is done, yet the adapter is still empty: the rows only arrive once the main
		// looper runs, which load does next.
		assertEquals(0, activity.getListAdapter().getCount());
		ListView list = load(activity).getListView();
		// Three rows, yet a tap on position 2 opens article "3" below, so the slot for the absent
		// number between them is not listed.
		assertEquals(3, list.getCount());
		// The rank comes back as a float from the rating bar, hence "4.5".
		assertTrue(row(list, 0).startsWith("Approaching | 4.5 | Walk up"));
		assertEquals("Body Language | 3.5 | Stand tall and take up space. Slow movements show that you are at ease.", row(list, 1));
		assertTrue(row(list, 2).startsWith("Openers | 4.0 | An opener"));
	}

	@Test
	public void secondOpeningComesFromCacheAndTapsOpenTheirOwnArticle() throws Exception {
		// The first open fills the cache; after serving an empty folder, the second open can only
		// show three rows if they come from the cache.
		open();
		serve("target/no-data");
		CategoryActivity activity = open();
		assertFalse(activity.isFinishing());
		assertEquals(3, activity.getListView().getCount());
		shadowOf(activity.getListView()).performItemClick(2);
		// Position 2 yields id "3", so the cached list keeps each row's own file number, not its
		// position.
		assertEquals("3", shadowOf(activity).getNextStartedActivity().getStringExtra("article"));
	}

	@Test
	public void withoutNetworkSaysSoAndCloses() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// With no active network the activity must toast the connect message and finish.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue(open().isFinishing());
		assertEquals("Please connect to internet to use this app!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyCategorySaysSoAndCloses() throws Exception {
		// For a missing folder the server lists nothing: last stays -1, so the reply is an empty
		// body and the screen finishes as empty.
		serve("target/no-data");
		assertTrue(open().isFinishing());
		assertEquals("This category is still empty.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadErrorSaysToConnect() throws Exception {
		Files.createDirectories(Paths.get("target/bad-rank/21"));
		// Rank line "none" is not a number, so this load fails and gives the connection message
		// instead of the empty-category one.
		Files.write(Paths.get("target/bad-rank/21/0.txt"), "Title\nnone\n".getBytes());
		serve("target/bad-rank");
		open();
		assertEquals("You need internet connection!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuOpensAboutAndTheMakersPages() throws Exception {
		CategoryActivity activity = open();
		Menu menu = shadowOf(activity).getOptionsMenu();
		// The three titles are joined so a single assertion checks their order.
		assertEquals("About SampleStudio More Apps", menu.getItem(0).getTitle() + " " + menu.getItem(1).getTitle() + " " + menu.getItem(2).getTitle());
		shadowOf(activity).clickMenuItem(0);
		assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(1);
		assertEquals("http://www.sample-studio.example", shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf(activity).clickMenuItem(2);
		Intent market = shadowOf(activity).getNextStartedActivity();
		// Action and data are joined so one assertion checks both parts of the store-search
		// intent.
		assertEquals(Intent.ACTION_VIEW + " market://search?q=pub:SampleStudio", market.getAction() + " " + market.getDataString());
	}

	@Test
	public void tappingTheRowAfterTheGapShowsItsOwnArticle() throws Exception {
		CategoryActivity category = open();
		shadowOf(category.getListView()).performItemClick(2);
		Intent intent = shadowOf(category).getNextStartedActivity();
		assertEquals("3", intent.getStringExtra("article"));
		// The article screen is opened with the very intent the tap produced, so it loads id "3".
		ArticleActivity activity = load(Robolectric.buildActivity(ArticleActivity.class, intent).setup().get());
		assertEquals("PUA - Openers", activity.getTitle().toString());
		assertEquals("Openers", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertEquals(4.0f, ((RatingBar) activity.findViewById(R.id.rating)).getRating(), 0);
		String html = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		// The content's line breaks appear as "<br />" and the text ends right before the closing
		// body tag, so the whole article reaches the WebView.
		assertTrue(html.contains(">An opener is the first thing you say.<br />Situational openers work best: they come from what is around you.<br />Have two ready before you go out.</body>"));
	}
}
