/*
 * Serves two settings screens, chosen by the "type" extra. Type 0 lists refresh intervals for
 * mobile and Wi-Fi connections; any other value lists the default K-line sub-chart indicator. Both
 * lists hold KlineCycle rows. A tap writes the matching value to AppSettings, then notifies the
 * adapter so the list redraws.
 */
package com.common.app.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.config.AppSettings;
import com.common.app.entity.KlineCycle;
import com.common.app.kline.adapter.KlineCycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class KlinRefreshSetAct extends BaseActivity {
	ListView listView = null;
	int type = 0; // 0 刷新行情数据时间　 1 设置K线默认副图
	KlinRefreshSetAct context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type = getIntent().getIntExtra("type", 0);
		setContentView(R.layout.act_kline_refresh);
		if(type == 0){ // 设置刷新时间
			setAppCommonTitle(getResources().getString(R.string.lable_refresh_market));
		}else{ // 设置K线默认副图
			setAppCommonTitle(getResources().getString(R.string.lable_setting_kline));
		}
	}

	@Override
	public void initViews() {
		listView = (ListView) findViewById(R.id.listview);
		List<KlineCycle> listNetKlineTime = new ArrayList<KlineCycle>();
		// A time of -2 marks a group header row, which the click handler never saves. -1 means no
		// refresh, and other values are seconds. The "NOTWIFI" or "WIFI" code decides which
		// setting a row writes.
		listNetKlineTime.add(new KlineCycle("2G/3G/4G刷新频率", -2));
		listNetKlineTime.add(new KlineCycle("不刷新", "NOTWIFI", -1));
		listNetKlineTime.add(new KlineCycle("3秒", "NOTWIFI", 3));
		listNetKlineTime.add(new KlineCycle("5秒", "NOTWIFI", 5));
		listNetKlineTime.add(new KlineCycle("10秒", "NOTWIFI", 10));
		listNetKlineTime.add(new KlineCycle("15秒", "NOTWIFI", 15));
		listNetKlineTime.add(new KlineCycle("30秒", "NOTWIFI", 30));
		listNetKlineTime.add(new KlineCycle("60秒", "NOTWIFI", 60));

		listNetKlineTime.add(new KlineCycle("Wi-Fi刷新频率", -2));
		listNetKlineTime.add(new KlineCycle("不刷新", "WIFI", -1));
		listNetKlineTime.add(new KlineCycle("3秒", "WIFI", 3));
		listNetKlineTime.add(new KlineCycle("5秒", "WIFI", 5));
		listNetKlineTime.add(new KlineCycle("10秒", "WIFI", 10));
		listNetKlineTime.add(new KlineCycle("15秒", "WIFI", 15));

		List<KlineCycle> normals = new ArrayList<KlineCycle>();
		// Each indicator row carries the code that is saved; the NORM_CLEAR row is the one the
		// click handler skips.
		normals.add(new KlineCycle("默认指标类型", "NORM_CLEAR"));
		normals.add(new KlineCycle("成交量", "NORM_VOLUMN"));
		normals.add(new KlineCycle("MACD", "NORM_MACD"));
		normals.add(new KlineCycle("RSI", "NORM_RSI"));
		normals.add(new KlineCycle("KDJ", "NORM_KDJ"));
		if(type == 0){ // 设置刷新时间
			listView.setAdapter(new KlineCycleAdapter(KlinRefreshSetAct.this, 0, listNetKlineTime, type));
		}else{ // 设置K线默认副图
			listView.setAdapter(new KlineCycleAdapter(KlinRefreshSetAct.this, 0, normals, type));
		}
	}

	@Override
	public void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				KlineCycle time = (KlineCycle) parent.getAdapter().getItem(
						position);
				if (type == 0) {
					// Header rows (-2) are skipped. A "WIFI" row sets the Wi-Fi interval, and any
					// other row, here the "NOTWIFI" ones, sets the mobile interval.
					if (-2 != time.getTime() && "WIFI".equals(time.getCode())) {
						AppSettings.getInstance(context).setRefreshTimeWifi(
								time.getTime());
					} else if (-2 != time.getTime()) {
						AppSettings.getInstance(context)
								.setRefreshTime234G(time.getTime());
					}
				} else {
					// Tapping the NORM_CLEAR row saves nothing, so the stored indicator stays as
					// it was.
					if(!"NORM_CLEAR".equals(time.getCode()))
						AppSettings.getInstance(context).setKlineNormalSubChart(
								time.getCode()); // 保存状态
				}
				((KlineCycleAdapter) listView.getAdapter())
						.notifyDataSetChanged();
			}
		});
	}
}
