/*
 * Shows price charts for one Product passed in the "object" extra and lets the user add it to or
 * remove it from a local favourites table. The cycle buttons swap the chart fragment between
 * minute, five-day and day, week or month K-line views. The "cycle" extra picks the first chart,
 * and doMyfinish returns the chosen cycle with result code 10. When a user is stored, favourite
 * changes go through UserService first, and the local table is updated in the callback.
 */
package com.common.app.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.kline.FiveDaysFragment;
import com.common.app.kline.KLineFragment;
import com.common.app.kline.TimesFragment;
import com.common.app.dao.ProductDao;
import com.common.app.dao.UserInfoDao;
import com.common.app.net.UserService;
import com.common.app.crypto.StringUtils;
import com.common.app.entity.Product;

import java.util.ArrayList;

public class LandProductDetailAct extends BaseActivity implements View.OnClickListener {

	public final static String TAG = "LandProductDetailAct";

	LandProductDetailAct context = this;

	Product productObj;

	View tv_day, tv_1m, tv_5d, tv_week, tv_month;
	View selectView = null;
	int layoutId = R.layout.land_act_productdetail;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without a product the layout is never set and the method returns early; initName and
		// checkOptional both read productObj.
		productObj = (Product) getIntent().getSerializableExtra("object");
		if (productObj != null) {
			setContentView(layoutId);
		} else {
			return;
		}

		initName();

		checkOptional();
	}

	void initName() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		if (tv_title != null) {
			String name = StringUtils.valueOrDefault(productObj.getName(), "");
			tv_title.setText(name);
		}
	}

	public void initViews() {

		View titleView = findViewById(R.id.titleView);
		// The default 0 (extra missing) gives the lt colour, and any nonzero value gives the gt
		// colour.
		int color = getIntent().getIntExtra("color", 0);

		if (titleView != null) {

			if (color == 0) {
				titleView.setBackgroundColor(getResources().getColor(R.color.color_opt_lt));
			} else {
				titleView.setBackgroundColor(getResources().getColor(R.color.color_opt_gt));
			}

		}

		tv_1m = findViewById(R.id.tv_1m);
		selectView = tv_1m;// 默认选中一天分时图
		tv_5d = findViewById(R.id.tv_5d);
		tv_day = findViewById(R.id.tv_day);
		tv_week = findViewById(R.id.tv_week);
		tv_month = findViewById(R.id.tv_month);
		tv_1m.setOnClickListener(this);
		tv_5d.setOnClickListener(this);
		tv_day.setOnClickListener(this);
		tv_week.setOnClickListener(this);
		tv_month.setOnClickListener(this);

		String cycle = getIntent().getStringExtra("cycle");
		// The values are FIVEDAY, DAY, WEEK and MONTH; any other value, including MINUTE, keeps
		// the minute chart.
		if (cycle != null) {

			if (cycle.equals("FIVEDAY")) {

				selectView = tv_5d;

			}
			if (cycle.equals("DAY")) {

				selectView = tv_day;

			}
			if (cycle.equals("WEEK")) {

				selectView = tv_week;

			}
			if (cycle.equals("MONTH")) {

				selectView = tv_month;

			}

		}

		selectView.setSelected(true);
		// performClick goes through onClick, which loads the fragment for the chosen cycle; the
		// view is deselected and reselected in the same call.
		selectView.performClick();

	}

	void checkOptional() {

		TextView tv_addopt = (TextView) findViewById(R.id.tv_addopt);
		if (tv_addopt == null) {
			return;
		}

		// The label depends on whether the local table has a row with this product's code.
		ProductDao dao = new ProductDao(context);
		Product tmpObj = dao.getByCode(productObj.getCode());
		if (tmpObj != null) {
			tv_addopt.setText("删自选");
		} else {
			tv_addopt.setText("添加自选");
		}

	}

	public void initListener() {
		TextView tv_addopt = (TextView) findViewById(R.id.tv_addopt);
		if (tv_addopt != null) {
			tv_addopt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					toggleOptional();
				}
			});
		}
	}

	/** 添加或删除自选：登录时先通知后台，成功后改本地表 */
	void toggleOptional() {
		final ProductDao dao = new ProductDao(context);
		// Read when the button is tapped, so the callback deletes or saves based on the state
		// before the request.
		final Product saved = dao.getByCode(productObj.getCode());
		// Applies the local change and then refreshes the button label; it ignores msg, which is
		// null when called directly.
		Handler.Callback done = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				if (saved != null) {
					dao.delete(saved);
				} else {
					dao.save(productObj);
				}
				checkOptional();
				return false;
			}
		};
		// With no stored user the local change happens at once; otherwise done is passed to the
		// async UserService call.
		if (!new UserInfoDao(context).hasUser()) {
			done.handleMessage(null);
		} else if (saved != null) {
			// The delete call takes a list, so the single saved product is wrapped.
			ArrayList<Product> list = new ArrayList<Product>();
			list.add(saved);
			UserService.deleteOptionsAsync(context, list, done);
		} else {
			UserService.addOptionAsync(context, productObj, done);
		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		// Each branch moves the selection to the tapped view and replaces the chart without adding
		// it to the back stack.
		if (id == R.id.tv_1m) {
			selectView.setSelected(false);
			selectView = v;
			selectView.setSelected(true);
			replaceFragment(getMinuteFragment(), false);
		}

		else if (id == R.id.tv_5d) {
			selectView.setSelected(false);
			selectView = v;
			selectView.setSelected(true);
			replaceFragment(getFiveDaysFragment(), false);
		}

		else if (id == R.id.tv_day) {
			selectView.setSelected(false);
			selectView = v;
			selectView.setSelected(true);
			replaceFragment(getFragment("DAY"), false);
		} else if (id == R.id.tv_week) {
			selectView.setSelected(false);
			selectView = v;
			selectView.setSelected(true);
			replaceFragment(getFragment("WEEK"), false);
		} else if (id == R.id.tv_month) {
			selectView.setSelected(false);
			selectView = v;
			selectView.setSelected(true);
			replaceFragment(getFragment("MONTH"), false);
		}
	}

	protected Fragment getFragment(String cycle) {
		Bundle bundle = new Bundle();
		bundle.putString("cycle", cycle);
		bundle.putString("code", productObj.getCode());
		// K-line fragments get an empty source string.
		bundle.putString("source", "");
		return KLineFragment.newInstance(bundle);
	}

	protected Fragment getMinuteFragment() {
		Bundle bundle = new Bundle();
		bundle.putString("code", productObj.getCode());
		// The minute and five-day charts receive the product's closing price along with its code.
		bundle.putString("closed", productObj.getClosePrice());// 收盘价

		return TimesFragment.newInstance(bundle);
	}

	protected Fragment getFiveDaysFragment() {
		Bundle bundle = new Bundle();
		bundle.putString("code", productObj.getCode());
		bundle.putString("closed", productObj.getClosePrice());

		return FiveDaysFragment.newInstance(bundle);
	}

	/**
	 * Every call in this class passes false, so chart swaps never add back-stack entries.
	 */
	protected void replaceFragment(Fragment fragment, boolean addToStack) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		if (addToStack) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	void initTVvalue(Product product) {
	}

	@Override
	public void doMyfinish() {

		// The reverse of the mapping in initViews, e.g. tv_week gives "WEEK" and tv_1m leaves
		// "MINUTE"; the caller reads it under result code 10.
		String cycle = "MINUTE";
		if (selectView.equals(tv_5d)) {
			cycle = "FIVEDAY";

		}

		if (selectView.equals(tv_day)) {
			cycle = "DAY";

		}

		if (selectView.equals(tv_week)) {
			cycle = "WEEK";

		}

		if (selectView.equals(tv_month)) {
			cycle = "MONTH";

		}

		setResult(10, new Intent().putExtra("cycle", cycle));
		super.doMyfinish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
}
