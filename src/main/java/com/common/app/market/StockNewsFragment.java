/*
 * Shows a list of news links for one stock. onCreateView sets up the list with an empty adapter
 * and then starts a StockNewsLoadTask. That task reads the fragment's arguments, page and progress
 * bar, and passes its parsed result back to appendNews. Taps on items go to
 * StockNewsItemClickListener.
 */
package com.common.app.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.app.R;
import com.common.app.adapter.RelatedNewsAdapter;
import com.common.app.entity.TextLinkInfo;
import com.common.app.home.MeFragment;

import java.util.ArrayList;
import java.util.List;

public class StockNewsFragment extends MeFragment {

	public static final String TAG = "StockReleativeNewsFrag";

	ListView listView;
	RelatedNewsAdapter adapter;
	View progressBar;

	/**
	 * Holds the latest batch parsed by StockNewsLoadTask, which replaces it after each successful
	 * parse.
	 */
	List<TextLinkInfo> newsLinks = new ArrayList<TextLinkInfo>();

	/**
	 * StockNewsLoadTask sends this as the page query value; it starts at 1.
	 */
	int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.frag_stock_releative_news, null);

		initViews(view);

		adapter = new RelatedNewsAdapter(getActivity(), 0, new ArrayList<TextLinkInfo>());
		listView.setAdapter(adapter);
		// Runs after initViews so progressBar is already set when the task's onPreExecute makes it
		// visible.
		loadNews();

		return view;
	}

	void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.listview);
		listView.setFooterDividersEnabled(true);
		progressBar = view.findViewById(R.id.appprogressbar);

		listView.setOnItemClickListener(new StockNewsItemClickListener(this));

	}

	void loadNews() {
		new StockNewsLoadTask(this).execute();
	}

	void appendNews(List<TextLinkInfo> news) {
		if (news != null) {
			for (TextLinkInfo link : news) {
				adapter.add(link);
			}
			// Null input is skipped; otherwise the adapter is notified once after all items are
			// added, not once per item.
			adapter.notifyDataSetChanged();
		}
	}

}
