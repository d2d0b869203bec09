/*
 * Shows one analyst's header card above a list of that analyst's strategies, and opens a
 * strategy's detail screen when a row is tapped. The analyst comes from the "object" extra, or is
 * fetched by the numeric "id" extra when no object is passed. getData runs on an AsyncTask. It
 * first resolves the analyst over HTTP if only an id is known, then loads page 1 of that analyst's
 * strategies. onPostExecute fills the header and appends the rows through initAdapter. The fields
 * fenXiShiData, fenxishiId and topEvents are shared between the UI thread and the background task.
 */
package com.common.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.StringUtils;
import com.common.app.adapter.CeLueAdapter;
import com.common.app.entity.CeLueData;
import com.common.app.entity.FenXiShiData;
import com.common.app.http.HttpClient;
import com.common.app.imageloader.ImageOptions;
import com.common.app.crypto.JsonUtil;
import com.common.app.net.LastUpdateUtil;
import com.common.app.net.Logger;
import com.common.app.pulltorefresh.PullToRefreshBase;
import com.common.app.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.common.app.pulltorefresh.PullToRefreshListView;
import com.common.app.view.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FenXIShiDetailAct extends BaseActivity implements OnRefreshListener<ListView> {

    String TAG = "FenXIShiDetailAct";
    FenXIShiDetailAct context = this;
    PullToRefreshListView refreshListView;
    View headerView;
    ListView listView;
    ImageLoader imageLoader;
    CeLueAdapter adapter = null;
    /**
     * Refreshing is switched off in initViews, so this runs only if enabled elsewhere; it re-runs
     * getData, whose rows are appended to the adapter rather than replacing it.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
    /**
     * Filled from the intent in onCreate, or replaced in doInBackground by the parsed detail
     * response when loading by id; it stays null if neither succeeds.
     */
    FenXiShiData fenXiShiData;

    /**
     * Zero means no id lookup is needed, whether an object was passed, the id was empty or the id
     * failed to parse.
     */
    int fenxishiId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fenxishidetail);
        fenXiShiData = (FenXiShiData) getIntent().getSerializableExtra("object");
        String id = getIntent().getStringExtra("id");
        // The "id" extra is consulted only when no object was passed, so a passed object always
        // wins over an id.
        if(fenXiShiData==null && !StringUtils.isEmpty(id) ){
            try{
                fenxishiId = Integer.parseInt(id);
            }catch(NumberFormatException ex){
                ex.printStackTrace();
            }
        }
        // initHead reads headerView and imageLoader, so it depends on initViews having set them
        // first; when loading by id it does nothing here and is called again after the fetch.
        initHead();
        showNetLoadingProgressDialog("加载中...");
        getData();
        setAppCommonTitle("分析师详情");
    }

    @Override
    public void initViews() {
        imageLoader = ImageLoader.getInstance();
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        refreshListView.setPullLoadEnabled(false);
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        // Inflated with a null parent and added as a list header, so it scrolls with the
        // strategies and shifts every row position by the header count.
        headerView = View.inflate(context, R.layout.head_fenxishi_detail, null);
        listView.addHeaderView(headerView);
        adapter = new CeLueAdapter(context, 0, new ArrayList<CeLueData>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the header have positions below the header count and are ignored.
                // parent.getAdapter() wraps the header, so with one header position 1 is the first
                // CeLueData.
                if(position>=listView.getHeaderViewsCount()){
                    CeLueData data = (CeLueData)parent.getAdapter().getItem(position);
                    Intent intent = new Intent(context, CeLueDetailAct.class);
                    intent.putExtra("object", data);
                    startActivity(intent);
                }

            }

        });

    }

    @Override
    public void initListener() {
    }

    /**
     * Fills the header from fenXiShiData and skips everything when it is null. A null rank or
     * intro becomes "" before Html.fromHtml, and the intro's HTML is cleaned before rendering.
     */
    final void initHead() {
        if (fenXiShiData != null) {
            CircleImageView imgLogo = (CircleImageView) headerView.findViewById(R.id.img_teacher_icon);
            TextView tvTitle = (TextView) headerView.findViewById(R.id.text_teachername);
            TextView tvRank = (TextView) headerView.findViewById(R.id.text_teacherrank);
            TextView tvIncome = (TextView) headerView.findViewById(R.id.text_teacher_income);
            TextView tvIntro = (TextView) headerView.findViewById(R.id.text_teacher_description);


            imageLoader.displayImage(fenXiShiData.getLogo(), imgLogo, ImageOptions.create(context, R.drawable.icon_person_default));
            tvTitle.setText(fenXiShiData.getName());
            tvRank.setText(Html.fromHtml(StringUtils.valueOrDefault(fenXiShiData.getRank(), "")));
            // For example, a max_income of 12.5 shows "策略平均收益率" on one line and "12.5%" on the
            // next.
            tvIncome.setText("策略平均收益率\n" + fenXiShiData.getMax_income() + "%");
            tvIntro.setText(Html.fromHtml(StringUtils.cleanHtml(StringUtils
                            .valueOrDefault(fenXiShiData.getIntro(), ""))));
        }
    }

    /**
     * Appends to the existing rows and never clears them, then refreshes once after the loop; a
     * null list leaves the adapter untouched.
     */
    void initAdapter(List<CeLueData> items) {
        if (items != null) {
            for (CeLueData item : items) {
                adapter.add(item);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps its previous contents when a response reports total of 0 or less, so the first load of
     * an analyst with no strategies returns this empty list.
     */
    List<CeLueData> topEvents = new ArrayList<CeLueData>();

    /**
     * 查分析师策略
     */
    void getData() {
        new AsyncTask<Void, Void, List<CeLueData>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            protected List<CeLueData> doInBackground(Void... params) {
                // Runs only in the id path; for example, id 42 requests "…detail?id=42", and the
                // whole response body is parsed as one FenXiShiData.
                if(fenxishiId != 0){
                    try {
                        String url = String.format(
                                "http://app.service.example:81/API/teacher/detail?id=%1$s",
                                fenxishiId);
                        String res = HttpClient.get(context, url);
                        if (res != null) {
                            fenXiShiData = new Gson().fromJson(res, FenXiShiData.class);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // A failed detail request returns null at once, so the strategy list is
                        // never requested.
                        return null;
                    }
                }
                if(fenXiShiData == null){
                    return null;
                }
                // Only the first page is ever requested; pull-up loading is disabled, and nothing
                // advances this number.
                int pno = 1;
                try {
                    String url = String.format(
                            "http://app.service.example:81/API/tactics/list?pno=%1$s&teacherID=%2$s", pno,fenXiShiData.getId());
                    String res = HttpClient.get(context, url);
                    Logger.debug(TAG, "res====" + res);
                    if (res != null) {
                        JSONObject jsonObject = new JSONObject(res);

                        int total = JsonUtil.getInt(jsonObject, "total", 0);
                        // The "list" array is read only when "total" is positive; a missing total
                        // defaults to 0 and skips parsing.
                        if (total > 0) {
                            JSONArray list = jsonObject.getJSONArray("list");
                            List<CeLueData> items = new Gson().fromJson(list.toString(),
                                    new TypeToken<ArrayList<CeLueData>>() {
                                    }.getType());
                            topEvents = items;
                        }
                        Logger.debug(TAG, "res====" + topEvents.size());
                    } else {
                        // A null body returns null, which onPostExecute reports as a failure,
                        // unlike an empty list.
                        return null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
                return topEvents;
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected void onPostExecute(List<CeLueData> items) {
                super.onPostExecute(items);
                // Skips all UI work if the activity is already closing when the request finishes.
                if (!isFinishing()) {
                    // Re-renders the header only in the id path, because the object path already
                    // filled it in onCreate.
                    if(fenxishiId != 0 && fenXiShiData!=null){
                        initHead();
                    }
                    hideNetLoadingProgressDialog();
                    refreshListView.onPullDownRefreshComplete();
                    refreshListView.onPullUpRefreshComplete();
                    LastUpdateUtil.updateLastUpdatedLabel(refreshListView);
                    // Three outcomes: rows are appended when the list is non-empty, a toast shows
                    // on null, and nothing happens on an empty list.
                    if(items != null && items.size()>0){
                        initAdapter(items);
                    } else if (items == null) {
                        showCusToast("获取数据失败");
                    }
                }
            }
        }.execute();
    }
}
