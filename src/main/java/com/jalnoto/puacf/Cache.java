/*
 * Process-wide singleton mapping a category id to its loaded article list, letting
 * CategoryActivity skip downloads when a category is reopened.
 */
package com.jalnoto.puacf;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cache {

	private static Cache instance = new Cache();
	
	private Map<String, List<Article>> categoryArticles = new HashMap<String, List<Article>>();

	private Cache() {}
	
	public static Cache getInstance() {
		return instance;
	}
	
	public void set(String category, List<Article> articles) {
		categoryArticles.put(category, articles);
	}
	
	public List<Article> get(String category) {
		return categoryArticles.get(category);
	}
	
	/**
	 * Tests the key only, so a category stored with a null list still counts as present.
	 */
	public boolean isExist(String category) {
		return categoryArticles.containsKey(category);
	}
	
	
}
