/*
 * Lists the articles of one fixed category and opens ArticleActivity for a tapped row. onCreate
 * binds an ArticleAdapter to m_articles, shows a progress dialog and runs loadData on a worker
 * thread. loadData fills a local list from Cache or, on a miss, from one ApiClient listing plus
 * three requests per article, then posts it to the handler. On the main thread, the handler
 * appends that list to m_articles and refreshes the adapter. It closes the screen when the result
 * is empty or the network is gone.
 */
package com.jalnoto.puacf;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.admob.android.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends ListActivity {
	
    /**
     * Category id sent to the server; onCreate assigns it to cat unconditionally, so this screen
     * shows a single category.
     */
    private static final String CAT = "21";
    
	private boolean isThreadRunning = false;
    private ArrayList<Article> m_articles;
    private ArticleAdapter adapter;
    private Runnable viewArticles;
    private ProgressDialog dialog;
    private String cat;
    private Thread thread;
    private ListView articles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cat);
        
        cat = CAT;
        
        getIntent().getStringExtra("catTitle");
                
        articles = (ListView) findViewById(android.R.id.list);
        articles.setOnItemClickListener(getArticleListener());
        
        dialog = ProgressDialog.show(CategoryActivity.this, "Please wait...", "Retrieving data ...", true);
        dialog.setCancelable(true);
        
        // Touched only on the main thread; the worker fills a separate list, which is handed over
        // in the handler message.
        m_articles = new ArrayList<Article>();
        adapter = new ArticleAdapter(this, R.layout.row_articles, m_articles);
        setListAdapter(adapter);
                        
        viewArticles = new Runnable(){
            public void run() {
            	isThreadRunning = true;
                loadData();
                isThreadRunning = false;
            }
        };
        
        if(!isThreadRunning){
        	thread =  new Thread(viewArticles);
        	thread.start();
        }                
        
		getListView();
		
		AdView ad = (AdView) findViewById(R.id.ad);
		ad.setVisibility(View.VISIBLE);
    }    
    
	@Override
	protected void onPause() {
		super.onPause();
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
	 * Load data from the server, or from the cache when already loaded.
	 */
    private void loadData() {
    	// Built on the worker thread and passed to the handler as msg.obj; each branch below ends
    	// by sending one message, so the dialog is dismissed on every outcome.
    	ArrayList<Article> loaded = new ArrayList<Article>();
    	
    	//First check if we have internet.
  	  	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
  	  	// With no active network nothing is downloaded; the empty list is posted, and the handler
  	  	// shows the connect toast and finishes.
  	  	if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
  	  		
  	  		try {
  	    		if(!Cache.getInstance().isExist(cat)) {
	  	    		//Retrieve the larticle names for this category. A big list.
	  	    		List<String> articleNames = ApiClient.listCategory(cat);
		    
	  	    		// i is the article's position in the server listing, not in the shown list,
	  	    		// since empty entries still advance it; e.g. a listing of "a", "", "b" yields
	  	    		// articles numbered 0 and 2, and that number is what ArticleActivity later
	  	    		// requests.
	  	    		Integer i = 0;
		    
	  	    		for(String s : articleNames) {
			    
	  	    			if(s.equals("")) {
					
	  	    				i = i + 1;
		    			
	  	    				continue;
	  	    			}
			        		    		
	  	    			//Get the data for this article.
	  	    			String title = ApiClient.getArticleTitle(cat, i.toString());
	  	    			Float rank = ApiClient.getArticleRank(cat, i.toString());
	  	    			String beg = ApiClient.getArticleBeg(cat, i.toString());
			    
	  	    			Article o = new Article();
	  	    			o.setName(title);
	  	    			o.setRank(rank);
	  	    			o.setBeg(beg);
	  	    			o.setNumber(i);
			    
	  	    			//Add the article to the loaded list, which the handler hands to m_articles on the UI thread.
	  	    			loaded.add(o);
			    
	  	    			i = i + 1;	    			
	  	    		}
  	    		
	  	    		// Reached only when the whole loop succeeds, so after an exception a partial
	  	    		// load is shown but not cached, and the next visit downloads again.
	  	    		Cache.getInstance().set(cat, loaded);
  	    		} else {
  	    			loaded.addAll(Cache.getInstance().get(cat));
  	    		}
		    
		    
	  	    	handler.obtainMessage(0, loaded).sendToTarget();    
  	  		} catch(Exception e) {
  	            // Whatever loaded before the failure is still posted, so a partial list can
  	            // appear; the toast goes through runOnUiThread because this is the worker thread.
  	            handler.obtainMessage(0, loaded).sendToTarget();    
  	            runOnUiThread(new Runnable() {
  	            	public void run() {
  	            		Toast.makeText(CategoryActivity.this, "You need internet connection!", Toast.LENGTH_SHORT).show();
  	            	}
  	            });
  	  		}
  	  	} else {
  	  		handler.obtainMessage(0, loaded).sendToTarget();
  	  	}  	    
    	
    }

	/**
	 * The handler updating the ui when loading is done.
	 */
    private Handler handler = new Handler() {
		@Override
        public void handleMessage(Message msg) {
    		dialog.dismiss();
    		m_articles.addAll((List<Article>) msg.obj);
    		adapter.notifyDataSetChanged();
    		
    		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			
			// Connectivity is checked again: with a network, an empty result means the category
			// has no articles, so the screen closes; without one, the connect toast is shown and
			// the screen closes whatever was loaded.
			if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
				if(m_articles.size() == 0) {
					Toast.makeText(CategoryActivity.this, "This category is still empty.", Toast.LENGTH_SHORT).show();
					finish();
				}
			} else {
				Toast.makeText(CategoryActivity.this, "Please connect to internet to use this app!", Toast.LENGTH_LONG).show();
				finish();
			}
        }
    };
    
    /**
     * Listener for items from list.
     * @return
     */
    private OnItemClickListener getArticleListener() {
    	return new OnItemClickListener() {
    	    
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
			    		
		  	  	ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		  	  	if(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting()) {
		  	  		
		  	  		//Open next activity.
		  	  		Intent intent = new Intent(CategoryActivity.this, ArticleActivity.class);
		  	  		// Sends the server-side index from getNumber(), not the row position, because
		  	  		// skipped empty entries make the two differ.
		  	  		intent.putExtra("article", "" + m_articles.get(position).getNumber());
		  	  		intent.putExtra("cat", "" + cat);
		  	  		startActivity(intent);
		  	  		
		  	  		dialog.dismiss();
		  	  	} else {
					Toast.makeText(CategoryActivity.this, "Please connect to internet to use this app!", Toast.LENGTH_SHORT).show();
		  	  	}
			}   	
    	};
    }
}
