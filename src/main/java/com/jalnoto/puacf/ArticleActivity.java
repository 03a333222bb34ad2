/*
 * Shows one article chosen in CategoryActivity. onCreate reads the category and article index from
 * the intent, shows a progress dialog and starts a worker thread. The worker downloads the title,
 * rank and content through ApiClient into fields, then signals the handler. The handler runs on
 * the main thread, fills the title, rating bar and web view, and dismisses the dialog.
 */
package com.jalnoto.puacf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.admob.android.ads.AdView;

public class ArticleActivity extends Activity {
	
	private boolean isThreadRunning = false;
	private String cat;
	private String article;
	
    private ProgressDialog dialog;
	private Runnable viewArticle;
	private String title;
	private Float rank;
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article);
		
		((TextView)findViewById(R.id.title)).setText("");
		((RatingBar)findViewById(R.id.rating)).setRating(0);
		
		// Both extras arrive as strings; CategoryActivity builds the article one from
		// Article.getNumber().
		cat = getIntent().getStringExtra("cat");
		article = getIntent().getStringExtra("article");
		
		
		dialog = ProgressDialog.show(ArticleActivity.this, "Please wait...", "Retrieving data ...", true);
		dialog.setCancelable(true);
	                
        viewArticle = new Runnable(){
            public void run() {
            	isThreadRunning = true;
                loadData();
                isThreadRunning = false;
            }
        };
        
        if(!isThreadRunning){
        	Thread thread =  new Thread(viewArticle);
        	thread.start();
        }                
        
		AdView ad = (AdView) findViewById(R.id.ad);
		ad.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Dismissed on pause so the dialog is not left attached to a window that is going away.
		dialog.dismiss();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/* Add menu items */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	  super.onCreateOptionsMenu(menu);
	  MenuCommon.addMenuItems(menu);
	  return true;
	}
	
	/* Item in menu is selected */
	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	  MenuCommon.onMenuItemSelected(featureId, item, this);
	  return super.onMenuItemSelected(featureId, item);
	}

	/**
	 * Load data from the server.
	 */
    private void loadData() {
    	title = ApiClient.getArticleTitle(cat, article);
    	rank = ApiClient.getArticleRank(cat, article);
    	content = ApiClient.getArticleContent(cat, article);
    	// The worker must not touch views, so it only stores results in fields and posts an empty
    	// message. The handler was created on the main thread without a Looper argument, so it
    	// reads those fields there once this message arrives.
    	handler.sendEmptyMessage(0);
    }

	/**
	 * The handler updating the ui when loading is done.
	 */
    private Handler handler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
    		
    		setTitle("PUA - " + title);
    		((TextView)findViewById(R.id.title)).setText(title);
    		((RatingBar)findViewById(R.id.rating)).setRating(rank);
    		
    		WebView webview = (WebView)findViewById(R.id.webview);
    		
			webview.getSettings().setSupportZoom(true);
    		
    		// Wraps the plain text in a dark page and turns each newline into <br /> so line
    		// breaks survive HTML rendering, e.g. "a\nb" becomes a<br />b.
    		String summary = "<html><body style=\"background-color:#181818;color:white;\">" + content.replace("\n", "<br />") + "</body></html>";
    		
    		// Loading with a base URL lets relative links and images in the content resolve
    		// against that site.
    		webview.loadDataWithBaseURL("http://www.sample-labs.example/", summary, "text/html", "utf-8", "http://www.sample-labs.example/");
    		
    		dialog.dismiss();
        }
    };
}
