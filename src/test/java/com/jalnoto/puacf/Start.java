package com.jalnoto.puacf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import apiserver.ApiServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, as Android would do it here: the stand-in API server on loopback with the shipped data,
 * then the launcher, CategoryActivity, in Robolectric (the host here); prints what the list screen shows.
 * Run by the README's start command, not by the tests, which use its helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private static HttpServer server;

	//(Re)starts the stand-in server on the data folder, on the same port each time, and points the app at it.
	static void serve(String data) throws IOException {
		// The old port is reused, so the URL in the property stays the same. Anything that read it
		// before a restart still reaches the new server.
		int port = server == null ? 0 : server.getAddress().getPort();
		if(server != null) {
			// stop(0) frees the port at once so it can be bound again.
			server.stop(0);
		}
		server = ApiServer.start(port, new File(data));
		System.setProperty("puacf.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api.php");
	}

	//Lets the activity's download finish: idles the main looper until its progress dialog is gone.
	static <T> T load(T activity) throws InterruptedException {
		// This waits at most 500 rounds of 20 ms, about 10 s, then returns anyway. The activity
		// must have shown a dialog, or getLatestDialog() is null.
		for(int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(20);
			// Idling runs the main-thread work that was posted, including the dismissal of the
			// dialog.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	//What a row of the list shows: title | rank | beginning.
	static String row(ListView list, int position) {
		// With a null convertView, each call inflates a fresh row.
		View v = list.getAdapter().getView(position, null, list);
		return ((TextView) v.findViewById(R.id.title)).getText() + " | " + ((RatingBar) v.findViewById(R.id.rating)).getRating()
				+ " | " + ((TextView) v.findViewById(R.id.beg)).getText();
	}

	@Test
	public void start() throws Exception {
		serve("stubs/data");
		CategoryActivity activity = load(Robolectric.buildActivity(CategoryActivity.class).setup().get());
		ListView list = activity.getListView();
		for(int i = 0; i < list.getCount(); i++) {
			System.out.println(row(list, i));
		}
		// A closed screen can leave the list empty; the toast says why.
		if(activity.isFinishing()) {
			System.out.println(ShadowToast.getTextOfLatestToast() + " (the screen closed)");
		}
	}
}
