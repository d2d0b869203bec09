/*
 * Lists the signed-in user's own questions in a pull-to-refresh list, paging through the
 * "ask/list" endpoint with filter=me. Without a stored user, onCreate closes this screen and opens
 * LoginActivity with an "ask/list=me" route and empty parameters; otherwise it sets the layout and
 * starts a pull-down refresh. Paging works as in the event list: pull-down resets pno to 1,
 * pull-up increments it, getData fetches and parses the page with Gson in the background, and
 * onPostExecute clears on page 1, appends, and enables pull-up loading while pno*10 is below
 * total. Item taps do nothing.
 */
package com.common.app.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.common.app.R;
import com.common.app.adapter.TalkListAdapter;
import com.common.app.activity.user.LoginActivity;
import com.common.app.dao.UserInfoDao;
import com.common.app.entity.OnLiveTalkItem;
import com.common.app.http.HttpClient;
import com.common.app.net.LastUpdateUtil;
import com.common.app.net.Logger;
import com.common.app.crypto.JsonUtil;
import com.common.app.crypto.RouteIntents;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.common.app.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyQuetionAct extends BaseActivity implements OnRefreshListener<ListView>{

	String TAG = "MoreActivityAct";
	PullToRefreshListView pull_refresh_list = null;
	ListView listView = null;
	TalkListAdapter adapter;
	MyQuetionAct context = this;
	/**
	 * Page number requested by getData: reset to 1 on pull-down, incremented on pull-up.
	 */
	int pno = 1;
	/**
	 * Total question count last reported by the server.
	 */
	int total = 0;
	/**
	 * Page just parsed in doInBackground, replaced on each request.
	 */
	List<OnLiveTalkItem> topEvents = new ArrayList<OnLiveTalkItem>();
	
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UserInfoDao dao=new UserInfoDao(this);
		// With no stored user the layout is never set and no data is requested on this path.
		if(!dao.hasUser()){
			finish();
			startActivity(RouteIntents.buildRouteIntent(context, LoginActivity.class, "ask/list=me",new HashMap<String,String>()));
		}else{
			setContentView(R.layout.act_myquestion);
			// Depends on initViews having already assigned pull_refresh_list; starts a pull-down
			// refresh for the first page.
			pull_refresh_list.doPullRefreshing(false,0);
		}
	};
	@Override
	public void initViews() {
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pull_refresh_list.setPullRefreshEnabled(true);
		// Pull-up loading stays off until a response reports more questions than the pages loaded
		// so far.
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
			}
		});
		adapter=new TalkListAdapter(context,0, new ArrayList<OnLiveTalkItem>());
		listView.setAdapter(adapter);
		LastUpdateUtil.updateLastUpdatedLabel(pull_refresh_list);
	}

	@Override
	public void initListener() {

	}
	/**
	 * Appends every item of result to the adapter and refreshes it once; null adds nothing.
	 */
	void initAdapter(List<OnLiveTalkItem> result){
		if(result!=null ){
			for (Iterator iterator = result.iterator(); iterator.hasNext();) {
				OnLiveTalkItem textLinkInfo = (OnLiveTalkItem) iterator.next();
				adapter.add(textLinkInfo);
			}
			adapter.notifyDataSetChanged();
		}
	}
	void getData(){
		new AsyncTask<Void, Void, List<OnLiveTalkItem>>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			@Override
			protected List<OnLiveTalkItem> doInBackground(Void... params) {
				// Starts empty on each request, so a null response, a total of 0 or a parse
				// exception all return an empty list.
				topEvents = new ArrayList<OnLiveTalkItem>();
				try {
					Logger.log(TAG, "URL===="+String.format("http://app.stock.example:81/API/special/list?pno=%1$s", 1));
					// Requests page pno of only this user's questions.
					String res=HttpClient.get(context, String.format("http://app.stock.example:81/API/ask/list?pno=%1$s&filter=me", pno));
					Logger.log(TAG, "res===="+res);
					if(res!=null){
						JSONObject jsonObj=new JSONObject(res);
						total=JsonUtil.getInt(jsonObj, "total", 0);
						if (total > 0) {
							JSONArray jsonArray=jsonObj.getJSONArray("list");
							Gson gson=new Gson();
							topEvents=gson.fromJson(jsonArray.toString(), new TypeToken<ArrayList<OnLiveTalkItem>>(){}.getType());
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
			protected void onPostExecute(List<OnLiveTalkItem> result) {
				super.onPostExecute(result);
				pull_refresh_list.onPullDownRefreshComplete();
				pull_refresh_list.onPullUpRefreshComplete();
				LastUpdateUtil.updateLastUpdatedLabel(pull_refresh_list);
				// Example: pno 1 and total 8 gives 10 < 8, which is false, so pull-up loading
				// stays off; with total 25 it is enabled for page 2.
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
