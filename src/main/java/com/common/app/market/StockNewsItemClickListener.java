/*
 * Opens a tapped stock news item in WebAct, passing its title and link as the "title" and "url"
 * extras. An item that resolves to null does nothing.
 */
package com.common.app.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.app.activity.WebAct;
import com.common.app.entity.TextLinkInfo;

class StockNewsItemClickListener implements AdapterView.OnItemClickListener {

	final StockNewsFragment fragment;
	
	StockNewsItemClickListener(StockNewsFragment fragment) {
		this.fragment = fragment;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Reads the item from the ListView's own adapter, so the position matches what the list
		// reports.
		final TextLinkInfo link = (TextLinkInfo) parent.getAdapter().getItem(position);
		if(link != null) {
			Intent intent = new Intent(fragment.getActivity(), WebAct.class);
			intent.putExtra("title", link.getTitle());
			intent.putExtra("url", link.getLink());
			fragment.startActivity(intent);
		}
	}

}
