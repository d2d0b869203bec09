package com.common.app.activity.market;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.crypto.StringUtils;
import com.common.app.entity.Product;
import com.common.app.market.DesCaiwuFragment;
import com.common.app.market.DesCompanyFragment;
import com.common.app.market.DesZijinFragment;
import com.common.app.market.StockNewsFragment;
import com.common.app.stock.StockKLineLoader;

import java.util.Arrays;
import java.util.List;

/** 个股详情：行情、图表周期、资金/基本面/财务、新闻/研报/公告、加删自选；转到横屏时打开 LandProductDetailAct */
public class ProductDetailAct extends LandProductDetailAct {

	/**
	 * CYCLE_IDS and CYCLES are matched by index: the button at position i selects the cycle named
	 * at position i.
	 */
	static final int[] CYCLE_IDS = {R.id.tv_1m, R.id.tv_5d, R.id.tv_day, R.id.tv_week, R.id.tv_month};
	static final List<String> CYCLES = Arrays.asList("MINUTE", "FIVEDAY", "DAY", "WEEK", "MONTH");
	/**
	 * QUOTE_IDS, QUOTE_LABELS and the values array in initTVvalue must keep the same 16-entry
	 * order; the first four fields show bare values.
	 */
	static final int[] QUOTE_IDS = {R.id.tv_price, R.id.tv_change, R.id.tv_changeRate, R.id.tv_time, R.id.tv_open,
			R.id.tv_close, R.id.tv_high, R.id.tv_low, R.id.tv_volumn, R.id.tv_volumnPrice, R.id.tv_turnoverRate,
			R.id.tv_zhenfu, R.id.tv_totalValue, R.id.tv_circulationValue, R.id.tv_cityNetRate, R.id.tv_peRate};
	static final String[] QUOTE_LABELS = {"", "", "", "", "今开 ", "昨收 ", "最高 ", "最低 ", "成交量 ", "成交额 ",
			"换手率 ", "振幅 ", "总市值 ", "流通市值 ", "净流入 ", "市盈率 "};

	View desTab, newsTab;

	public ProductDetailAct() {
		layoutId = R.layout.act_productdetail;
	}

	/** 转屏由本页自己处理（见 manifest），转到横屏时按所选周期打开横屏图 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// productObj is checked because the landscape page is given it as its data.
		if (productObj != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			startLand();
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		initTVvalue(productObj);
		int[] tabs = {R.id.tv_zijin, R.id.tv_jibenmian, R.id.tv_caiwu, R.id.tv_news, R.id.tv_report, R.id.tv_notice};
		for (int id : tabs) {
			findViewById(id).setOnClickListener(this);
		}
		// Clicking one tab in each group opens the default fragments and marks them selected.
		findViewById(R.id.tv_zijin).performClick();
		findViewById(R.id.tv_news).performClick();
		// The page first shows the passed-in product, then refreshes it from the loader.
		new QuoteLoadTask().execute();
	}

	@Override
	void initTVvalue(Product p) {
		String[] values = {p.getPrice(), p.getChange(), p.getChangeRate(), p.getDateTime(), p.getOpenPrice(),
				p.getClosePrice(), p.getHighPrice(), p.getLowPrice(), p.getVolumn(), p.getVolumnPrice(),
				p.getTurnoverRate(), p.getSwing(), p.getTotalValue(), p.getCirculationValue(), p.getCityNetRate(),
				p.getPeRate()};
		for (int i = 0; i < QUOTE_IDS.length; i++) {
			((TextView) findViewById(QUOTE_IDS[i])).setText(QUOTE_LABELS[i] + StringUtils.valueOrDefault(values[i], "--"));
		}
		findViewById(R.id.titleView).setBackgroundColor(getResources().getColor(
				color(p) == 0 ? R.color.color_opt_lt : R.color.color_opt_gt));
	}

	/** 0 为跌 */
	int color(Product p) {
		// Only a change beginning with "-" counts as a fall; a null or zero change counts as up.
		return p.getChange() != null && p.getChange().startsWith("-") ? 0 : 1;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		// Each tab group keeps its own selected view, so a click in one group leaves the other
		// untouched.
		if (id == R.id.tv_zijin || id == R.id.tv_jibenmian || id == R.id.tv_caiwu) {
			desTab = select(desTab, v);
			Fragment fragment = id == R.id.tv_zijin ? new DesZijinFragment()
					: id == R.id.tv_jibenmian ? new DesCompanyFragment() : new DesCaiwuFragment();
			// Des fragments get a null kind; news fragments get "news", "report" or "notice".
			show(R.id.fragment_commpay_des, fragment, null);
		} else if (id == R.id.tv_news || id == R.id.tv_report || id == R.id.tv_notice) {
			newsTab = select(newsTab, v);
			show(R.id.newsfragment_container, new StockNewsFragment(),
					id == R.id.tv_news ? "news" : id == R.id.tv_report ? "report" : "notice");
		}
	}

	View select(View old, View v) {
		if (old != null) {
			old.setSelected(false);
		}
		v.setSelected(true);
		return v;
	}

	void show(int containerId, Fragment fragment, String kind) {
		Bundle args = new Bundle();
		args.putString("symbol", productObj.getCode());
		args.putString("kind", kind);
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
	}

	void startLand() {
		// If no cycle button matches selectView, the minute cycle is passed.
		int cycle = 0;
		for (int i = 0; i < CYCLE_IDS.length; i++) {
			if (selectView.getId() == CYCLE_IDS[i]) {
				cycle = i;
			}
		}
		Intent intent = new Intent(this, LandProductDetailAct.class);
		intent.putExtra("object", productObj);
		intent.putExtra("color", color(productObj));
		intent.putExtra("cycle", CYCLES.get(cycle));
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs on every return from the landscape page, whatever its result.
		checkOptional();
		// Result code 10 with a known cycle name re-selects that cycle here, so both pages stay on
		// the same chart.
		if (resultCode == 10 && data != null && CYCLES.contains(data.getStringExtra("cycle"))) {
			findViewById(CYCLE_IDS[CYCLES.indexOf(data.getStringExtra("cycle"))]).performClick();
		}
	}

	class QuoteLoadTask extends AsyncTask<Void, Void, List<Product>> {
		@Override
		protected List<Product> doInBackground(Void... params) {
			return StockKLineLoader.getProductList(ProductDetailAct.this, productObj.getCode());
		}

		@Override
		protected void onPostExecute(List<Product> list) {
			if (list != null && list.size() > 0) {
				// Only the first product in the list is used.
				productObj = list.get(0);
				initTVvalue(productObj);
				if (selectView == tv_1m || selectView == tv_5d) {
					selectView.performClick(); // 分时、五日按昨收重画
				}
			}
		}
	}
}
