/*
 * Shows a paged pull-to-refresh list of live messages. Pulling down resets the page to 1 and marks
 * the load as a refresh; pulling up keeps the page and appends. Each pull starts a
 * MessageLoadTask. Its background step fetches the current page from NewsService, and its UI step
 * ends both refresh indicators, replaces or extends the adapter's items and advances the page. The
 * page and refreshing fields are shared between the pull callbacks and the task.
 */
package com.common.app.onlive;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.MainAct;
import com.common.app.adapter.MessageReadAdapter;
import com.common.app.entity.MessageReadItem;
import com.common.app.home.MeFragment;
import com.common.app.image.BaseLoadTask;
import com.common.app.net.LastUpdateUtil;
import com.common.app.net.NewsService;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class OnliveMessageListFragment extends MeFragment implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	MessageReadAdapter adapter;

	private PullToRefreshListView refreshList;
	MainAct activity;
	ListView listView;
	private TextView titleTime;
	private MessageReadListener listener;
	private int page = 1;
	private boolean refreshing = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_onlive_message_list, null);
		initViews(view);
		return view;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept for initViews and the load task. onAttach runs before onCreateView, so this is set
		// by the time the adapter is built.
		this.activity = (MainAct) activity;
	}

	public void setListener(MessageReadListener listener) {
		this.listener = listener;
	}

	public void initViews(View view) {

		adapter = new MessageReadAdapter(activity, 0,
				new ArrayList<MessageReadItem>());

		titleTime = (TextView) view.findViewById(R.id.txt_title_time);
		refreshList = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		refreshList.setPullLoadEnabled(true);
		refreshList.setPullRefreshEnabled(true);
		refreshList.setOnRefreshListener(this);

		listView = refreshList.getRefreshableView();
		listView.setHeaderDividersEnabled(false);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new OnliveMessageItemClickListener(
				this));

		LastUpdateUtil.updateLastUpdatedLabel(refreshList);
		// The first load is requested through the refresh view; no task is started here directly.
		refreshList.doPullRefreshing(true, 200L);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshing = true;
		page = 1;

		new MessageLoadTask().execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		refreshing = false;
		new MessageLoadTask().execute();
	}

	@Override
	public void onClick(View v) {

	}

	public interface MessageReadListener {
		public abstract void onMessageRead(MessageReadItem message);
	}

	class MessageLoadTask extends BaseLoadTask<Void, Void, List<MessageReadItem>> {

		@Override
		protected List<MessageReadItem> doInBackground(Void... params) {
			return loadMessages(params);
		}

		@Override
		protected void onPostExecute(List<MessageReadItem> result) {
			showMessages(result);
		}

		protected List<MessageReadItem> loadMessages(Void... params) {
			List<MessageReadItem> messages = NewsService.getLiveMessages(
					OnliveMessageListFragment.this.activity, page);
			return messages;
		}

		protected void showMessages(List<MessageReadItem> messages) {
			// Both indicators are ended whichever pull started the load, including when the load
			// returns nothing.
			refreshList.onPullDownRefreshComplete();
			refreshList.onPullUpRefreshComplete();

			// A null or empty result leaves the items and the page unchanged, so the next pull-up
			// asks for the same page again.
			if (messages != null && messages.size() > 0) {
				if (refreshing) {
					adapter.clear();
				}
				// The page advances only after a non-empty result. For example, a pull-down sets
				// it to 1 and its result moves it to 2; a later pull-up loads page 2 and moves it
				// to 3.
				page++;
				for (int i = 0; i < messages.size(); i++) {
					MessageReadItem item = messages.get(i);
					adapter.add(item);
				}
				adapter.notifyDataSetChanged();
			}
		}

	}

}
