/*
 * Shows a pull-to-refresh list of news items that loads one day at a time. A pull down reloads
 * from scratch and fetches today and yesterday. Each pull up goes one day further back, with
 * loadTime as the cursor. Both gestures run GetHomeNewsTask in the background, and its
 * onPostExecute reads the shared isClear flag to decide whether to empty the adapter before
 * appending.
 */
package com.common.app.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.common.app.R;
import com.common.app.adapter.HomeNewsAdapter;
import com.common.app.entity.HomeNewsItem;
import com.common.app.net.NewsService;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.common.app.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InvestListActivity extends BaseActivity implements OnRefreshListener<ListView>{
	
	private PullToRefreshListView refreshListView;
	
	private InvestListActivity mContext;
	HomeNewsAdapter adapter;
	ListView listView;
	
	/**
	 * Set by each gesture just before its task starts and read when the task finishes, so a pull
	 * down replaces the list while a pull up appends to it.
	 */
	private boolean isClear=false;
	/**
	 * Oldest day already requested, in epoch milliseconds. For example, a pull down at time T
	 * leaves it at T minus one day, and the next two pulls up load T minus two and T minus three
	 * days.
	 */
	private long loadTime=0;
	public static final long DAY_LONG=24*60*60*1000L;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext=this;
		setContentView(R.layout.act_invest_list);
	}
	
	public void initViews() {
		
		adapter = new HomeNewsAdapter(mContext, 0, new ArrayList<HomeNewsItem>(),true);
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        
        // Asks the list to run a pull-down refresh when the screen opens.
        refreshListView.doPullRefreshing(true, 200);
	}
	
	public void initListener() {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isClear=true;
		loadTime=System.currentTimeMillis()-DAY_LONG;
		new GetHomeNewsTask(true,System.currentTimeMillis()).execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isClear=false;
		loadTime=loadTime-DAY_LONG;
		new GetHomeNewsTask(false,loadTime).execute();
	}
	
	
	class GetHomeNewsTask extends AsyncTask<String, Void, List<HomeNewsItem>> {
		private boolean isGetTwoDaysData=false;//是否需要加载两天数据
		private long time;
		public GetHomeNewsTask(boolean isGetTwoDaysData,long loadTime){
			this.isGetTwoDaysData=isGetTwoDaysData;
			this.time=loadTime;
		}
		@Override
		protected List<HomeNewsItem> doInBackground(String... params) {
			List<HomeNewsItem> list = NewsService.getNewsList(mContext,
					NewsService.dayFormat.format(new Date(time)));
			// Only a pull down fetches two days: the day of time and the day before it. A null
			// first result becomes an empty list so the second day can still be added, and the
			// result stays null only if both fetches return null.
			if(isGetTwoDaysData){//强制更新，加载两天数据
				List<HomeNewsItem> twoDaysList = NewsService.getNewsList(mContext,
						 NewsService.dayFormat.format(new Date(time-DAY_LONG)));
				if(twoDaysList!=null){
					if(list==null){
						list=new ArrayList<HomeNewsItem>();
					}
					list.addAll(twoDaysList);
				}
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<HomeNewsItem> result) {
			// Both refresh states are ended even when result is null, so a failed load still
			// finishes the gesture.
			refreshListView.onPullDownRefreshComplete();
			refreshListView.onPullUpRefreshComplete();
			if (result != null) {
				if(isClear){
					adapter.clear();
				}
				for (int i = 0; i < result.size(); i++) {
					adapter.add(result.get(i));
				}
				adapter.notifyDataSetChanged();
			}
		}

	}

}
