/*
 * Fills one list row per Article: each row is inflated from the layout resource given to the
 * constructor, and its title, rating bar and beginning text take the article's name, rank and
 * beginning.
 */
package com.jalnoto.puacf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

public class ArticleAdapter extends ArrayAdapter<Article> {

	private int resource;

	public ArticleAdapter(Context context, int resource, List<Article> articles) {
		super(context, resource, articles);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if(v == null) {
			// A recycled row is reused; passing false leaves a new row unattached so the list adds
			// it itself.
			v = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		
		Article o = getItem(position);
		((TextView)v.findViewById(R.id.title)).setText(o.getName());
		((RatingBar)v.findViewById(R.id.rating)).setRating(o.getRank());
		((TextView)v.findViewById(R.id.beg)).setText(o.getBeg());
		
		return v;
	}
}
