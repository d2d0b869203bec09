/*
 * Lists past events in a pull-to-refresh list and opens a tapped event's link in WebAct. Pull-down
 * resets pno to 1 and pull-up increments it, and both call getData. getData fetches the page on a
 * background thread and parses its "list" array with Gson; onPostExecute ends the refresh
 * animation, enables pull-up loading while pno*10 is below the server's total, and adds the rows,
 * clearing old ones first when page 1 was loaded. pno, total and topEvents are shared between
 * these callbacks and the background task.
 */
package com.common.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.common.app.R;
import com.common.app.adapter.MoreEventsAdapter;
import com.common.app.entity.TextLinkInfo;
import com.common.app.http.HttpClient;
import com.common.app.net.LastUpdateUtil;
import com.common.app.net.Logger;
import com.common.app.crypto.JsonUtil;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.common.app.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreActivityAct extends BaseActivity implements OnRefreshListener<ListView>{
	String TAG = "MoreActivityAct";
	PullToRefreshListView pull_refresh_list = null;
	ListView listView = null;
	MoreEventsAdapter adapter;
	MoreActivityAct context = this;
	/**
	 * Page number requested by getData: reset to 1 on pull-down, incremented on pull-up.
	 */
	int pno = 1;
	/**
	 * Total item count last reported by the server; stays at its previous value if a response
	 * cannot be parsed.
	 */
	int total = 0;
	/**
	 * Page just parsed in doInBackground, replaced on each request.
	 */
	List<TextLinkInfo> topEvents = new ArrayList<TextLinkInfo>();
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_moreactivity);
		// Depends on initViews having already assigned pull_refresh_list; starts a pull-down
		// refresh for the first page.
		pull_refresh_list.doPullRefreshing(false, 0);
		setAppCommonTitle("历史活动");
	};
	@Override
	public void initViews() {
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pull_refresh_list.setPullRefreshEnabled(true);
		// Pull-up loading stays off until a response reports more items than the pages loaded so
		// far.
		pull_refresh_list.setPullLoadEnabled(false);
		pull_refresh_list.setOnRefreshListener(this);
		listView = pull_refresh_list.getRefreshableView();
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setDividerHeight(0);
		listView.setSelector(android.R.color.transparent);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Taps on header views carry no TextLinkInfo and are ignored.
				if (position < listView.getHeaderViewsCount()) {
					return;
				}
				TextLinkInfo item = (TextLinkInfo) parent.getAdapter().getItem(position);
				Intent intent = new Intent(context,WebAct.class);
				intent.putExtra("title", item.getTitle());
				intent.putExtra("url", item.getLink());
				startActivity(intent);
			}
		});
		adapter=new MoreEventsAdapter(context,0, new ArrayList<TextLinkInfo>());
		listView.setAdapter(adapter);
		LastUpdateUtil.updateLastUpdatedLabel(pull_refresh_list);
	}

	@Override
	public void initListener() {

	}
	/**
	 * Appends every item of result to the adapter and refreshes it once; null adds nothing.
	 */
	void initAdapter(List<TextLinkInfo> result){
		if(result!=null ){
			for (Iterator iterator = result.iterator(); iterator.hasNext();) {
				TextLinkInfo textLinkInfo = (TextLinkInfo) iterator.next();
				adapter.add(textLinkInfo);
			}
			adapter.notifyDataSetChanged();
		}
	}
	void getData(){
		new AsyncTask<Void, Void, List<TextLinkInfo>>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			@Override
			protected List<TextLinkInfo> doInBackground(Void... params) {
				// Starts empty on each request, so a null response, a total of 0 or a parse
				// exception all return an empty list.
				topEvents = new ArrayList<TextLinkInfo>();
				try {
					Logger.log(TAG, "URL===="+String.format("http://app.stock.example:81/API/special/list?pno=%1$s", 1));
					String res=HttpClient.get(context, String.format("http://app.stock.example:81/API/special/list?pno=%1$s", pno));
					Logger.log(TAG, "res===="+res);
					if(res!=null){
						JSONObject jsonObj=new JSONObject(res);
						total=JsonUtil.getInt(jsonObj, "total", 0);
						if (total > 0) {
							JSONArray jsonArray=jsonObj.getJSONArray("list");
							Gson gson=new Gson();
							topEvents=gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<TextLinkInfo>>(){}.getType());
						}
						Logger.log(TAG, "res===="+topEvents.size());
					}
				} catch (Exception e) {
					e.printStackTrace();
					
				}
				return topEvents;
			}
			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}
			@Override
			protected void onPostExecute(List<TextLinkInfo> result) {
				super.onPostExecute(result);
				pull_refresh_list.onPullDownRefreshComplete();
				pull_refresh_list.onPullUpRefreshComplete();
				LastUpdateUtil.updateLastUpdatedLabel(pull_refresh_list);
				// Example: pno 2 and total 35 gives 20 < 35, so pull-up loading is enabled for
				// page 3; with total 20 it is not enabled here.
				if(pno*10<total){
					pull_refresh_list.setPullLoadEnabled(true);
				}
				// An empty page leaves the current rows in place; page 1 replaces the rows and
				// later pages append to them.
				if(result!=null && result.size()>0){
					if (pno == 1) {
						adapter.clear();
					}
					initAdapter(result);
				}
			}
			
		}.execute();
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		pno = 1;
		getData();
	}
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Advances before fetching, so the result is appended because pno is no longer 1.
		pno++;
		getData();
	}
}
