/*
 * Message tab showing a paged list of messages, with pull-down to reload and pull-up to load the
 * next page. Both gestures start MessageLoadTask with a page number: 1 for pull-down, page + 1 for
 * pull-up. When the task returns rows, a page-1 result clears the adapter first, then page records
 * the number just loaded and the rows are appended. Tapping a row passes its MainMessageData to
 * the detail activity as the "object" extra.
 */
package com.common.app.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.app.R;
import com.common.app.activity.MainMessageDetailAct;
import com.common.app.adapter.MainMessageAdapter;
import com.common.app.entity.MainMessageData;
import com.common.app.net.NewsService;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/** 消息：分页的最新消息，点击看详情 */
public class MessageTabFragment extends MeFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener {

    View rootView;
    PullToRefreshListView refreshListView;
    MainMessageAdapter adapter;
    /**
     * Last page that returned rows; pull-up asks for the page after it.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_message, null);
        setupMeButton(rootView);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(this);
        ListView listView = refreshListView.getRefreshableView();
        adapter = new MainMessageAdapter(getActivity(), 0, new ArrayList<MainMessageData>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshListView.doPullRefreshing(true, 0);
        return rootView;
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        if (isVisibleToUser) {
            setupMeButton(rootView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), MainMessageDetailAct.class);
        // The row is cast directly because this list has no header view.
        intent.putExtra("object", (MainMessageData) parent.getItemAtPosition(position));
        startActivity(intent);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        new MessageLoadTask(1).execute();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with page 3 loaded, this requests page 4, and page moves to 4 only if rows come
        // back.
        new MessageLoadTask(page + 1).execute();
    }

    class MessageLoadTask extends AsyncTask<Void, Void, List<MainMessageData>> {
        final int pno;

        MessageLoadTask(int pno) {
            this.pno = pno;
        }

        @Override
        protected List<MainMessageData> doInBackground(Void... params) {
            return NewsService.getMainMessages(getActivity(), pno);
        }

        @Override
        protected void onPostExecute(List<MainMessageData> messages) {
            // Both indicators are stopped because the task does not record which gesture started
            // it.
            refreshListView.onPullDownRefreshComplete();
            refreshListView.onPullUpRefreshComplete();
            // On a null or empty result, page and the rows stay as they were, so the next pull-up
            // asks for the same page again.
            if (messages != null && messages.size() > 0) {
                // A page-1 result replaces the list; this is how pull-down reloads from the start.
                if (pno == 1) {
                    adapter.clear();
                }
                page = pno;
                adapter.addAll(messages);
            }
        }
    }
}
