/*
 * Shows a paged list of products loaded from one of two list endpoints, chosen by the startType
 * extra. Pulling down resets to page 1 and replaces the rows; pulling up moves to the next page
 * and appends. getData runs an AsyncTask that builds signed request parameters, fetches and parses
 * the response in the background, then closes both refresh indicators and hands the data to
 * initAdapter. page is shared by the refresh callbacks, the background request, onPostExecute and
 * initAdapter, and it is rolled back when a load fails.
 */
package com.common.app.activity.market;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.adapter.ProductListAdapter;
import com.common.app.activity.BaseActivity;
import com.common.app.crypto.StringUtils;
import com.common.app.entity.Product;
import com.common.app.entity.response.CommonResponse4List;
import com.common.app.http.HttpClient;
import com.common.app.net.LastUpdateUtil;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshListView;
import com.common.app.web.RequestSigner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockRanklistAct extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView> {
	public static final String TAG = "StockRanklistAct";
	public static final String RANK_UP = "up";
	public static final String RANK_DOWN = "down";
	public static final String RANK_SWING = "swingup";
	PullToRefreshListView pull_refresh_list = null;
	ListView listView = null;
	StockRanklistAct context = this;
	View headView = null;
	View titleView = null;
	ProductListAdapter adapter = null;
	int startType = 0; // 0,上涨，下跌列表 1行业列表
	/**
	 * One-based page number, sent as the "start" parameter; initAdapter clears the list only when
	 * it is 1.
	 */
	int page = 1;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startType = getIntent().getIntExtra("startType", 0);
		setContentView(R.layout.act_stockrank_list);

		// pull_refresh_list must already be assigned by initViews at this point, otherwise this
		// call throws NullPointerException.
		pull_refresh_list.doPullRefreshing(false, 0); // 触发下拉刷新
	}

	public void initViews() {
		titleView = findViewById(R.id.titleView);
		setAppCommonTitle(getIntent().getStringExtra("name"));
		pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		pull_refresh_list.setPullRefreshEnabled(true);
		pull_refresh_list.setPullLoadEnabled(true);
		pull_refresh_list.setOnRefreshListener(this);
		listView = pull_refresh_list.getRefreshableView();
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		listView.setDivider(getResources().getDrawable(
				R.drawable.app_common_list_divider));
		listView.setDividerHeight((int) getResources().getDimension(
				R.dimen.common_divider_h));
		TextView tv_changeRate = (TextView) findViewById(R.id.tv_changeRate);
		// When typeCode equals RANK_SWING, the rate column header shows amplitude instead; the
		// null check covers layouts without that TextView.
		if (RANK_SWING.equals(getIntent().getStringExtra("typeCode"))
				&& tv_changeRate != null)
			tv_changeRate.setText("振幅");

		if (headView != null)
			headView.setVisibility(View.GONE);
		adapter = new ProductListAdapter(context, 0, new ArrayList<Product>(),
				getIntent().getStringExtra("typeCode"));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Positions below the header count are header views, and only products with an
				// empty typeCode open the detail screen, so other rows ignore taps.
				if (position >= listView.getHeaderViewsCount()) {
					Product p = (Product) parent.getAdapter().getItem(position);
					if (StringUtils.isEmpty(p.getTypeCode())) {
						Intent intent = new Intent(context,
								ProductDetailAct.class);
						intent.putExtra("object", p);
						startActivity(intent);
					}
				}
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// When scrolling stops, it records the first visible position and its pixel
				// offset; getChildAt(0) is null on an empty list, so the offset falls back to 0.
				if (scrollState == SCROLL_STATE_IDLE) {
					position = listView.getFirstVisiblePosition();
					View v = listView.getChildAt(0);
					listViewItemTop = (v == null ? 0 : v.getTop());
				}
			}

			@Override
			public void onScroll(AbsListView view,
					int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				
			}
		});
		LastUpdateUtil.updateLastUpdatedLabel(pull_refresh_list); // 设置刷新时间
	}
	
	int position;
	int listViewItemTop;

	public void initListener() {
	}

	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to 1 makes initAdapter clear the old rows before adding the fresh first page.
		page = 1;
		getData();
	}

	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The page is advanced before the request; onPostExecute steps it back if this load fails.
		page++; // 加载更多
		getData();
	}

	void getData() {
		AsyncTask<Void,Void,CommonResponse4List<Product>> task = new AsyncTask<Void,Void,CommonResponse4List<Product>>(){

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected CommonResponse4List<Product> doInBackground(Void... voids) {
				try {
					Map<String, String> params = RequestSigner.newParams(context);
					String url = "http://stockapi2.example/stockapi/upDownList.htm";
					if (startType == 0) { // 0,上涨，下跌列表 1行业列表
						params.put("start", page + "");
						params.put("count", "20");
						params.put("typeCode",getIntent().getStringExtra("typeCode"));
						// The timestamp is in whole seconds, and it goes into the map before sign,
						// so it is covered by the token.
						params.put("t", System.currentTimeMillis() / 1000 + "");
						// The token is computed from the parameters already in the map, so it must
						// be put last; a parameter added after it would not be signed.
						params.put("token", RequestSigner.sign(context, params));
					} else {
						url = "http://stockapi2.example/stockapi/tradeList.htm";
						params.put("start", page + "");
						params.put("count", "20");
						params.put("typeId",getIntent().getStringExtra("typeId"));
						params.put("t", System.currentTimeMillis() / 1000 + "");
						params.put("token", RequestSigner.sign(context, params));
					}
					// A null body and any thrown exception both end in a null result, which
					// onPostExecute treats as a failure.
					String res = HttpClient.get(context, url, params);
					if (res != null) {
						CommonResponse4List<Product> data = CommonResponse4List.fromJson(res,Product.class);
						return data;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}
			
			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}
			
			@Override
			protected void onPostExecute(final CommonResponse4List<Product> result) {
				super.onPostExecute(result);
				// UI updates are skipped once the activity is finishing.
				if(!isFinishing()){
					// Both completions are called because the same task serves pull-down and
					// pull-up, and it is not known which one started it.
					pull_refresh_list.onPullDownRefreshComplete(); // 关闭刷新或者加载更多
					pull_refresh_list.onPullUpRefreshComplete();
					LastUpdateUtil.updateLastUpdatedLabel(pull_refresh_list); // 设置刷新时间
					if (headView != null)
						headView.setVisibility(View.VISIBLE);
					if (result != null)
						initAdapter(result.getData());// 更新界面列表
					// A null result or a null data list counts as a failure. Only pages above 1
					// are stepped back: if page 3 fails, page becomes 2 and the next pull-up asks
					// for 3 again, while page never drops below 1.
					if (result == null || result.getData() == null) {
						if (page > 1)
							page--; // 加载更多失败，下次仍取这一页
						showCusToast("获取数据失败");
					}
				}
			}
		};task.execute();
	}

	/**
	 * On page 1 it clears and refills the adapter; later pages are appended. For example, 20 rows
	 * on page 1 plus 20 on page 2 gives 40. A null list leaves the adapter unchanged.
	 */
	void initAdapter(List<Product> products) {
		if (products != null) {
			if (page == 1)
				adapter.clear();
			for (Product product : products) {
				adapter.add(product);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
