/*
 * Screen for editing the saved product list: it loads every product from ProductDao into a
 * ProductEditAdapter and lets the user tick single rows or all rows, then delete the ticked ones.
 * The activity registers itself as the adapter's CheckChangeListener, and checkChange keeps the
 * count label and the select-all state in step with the ticks. Deletion builds one local callback
 * that removes the rows and reloads the list. When a user is stored, that callback is handed to
 * UserService.deleteOptionsAsync; otherwise it runs at once.
 */
package com.common.app.activity.market;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.adapter.ProductEditAdapter;
import com.common.app.dao.ProductDao;
import com.common.app.dao.UserInfoDao;
import com.common.app.entity.Product;
import com.common.app.net.UserService;

import java.util.ArrayList;
import java.util.List;

/** 编辑自选：勾选一只或全选后删除，置顶由 ProductEditAdapter 完成 */
public class EditOptionalActivity extends BaseActivity implements ProductEditAdapter.CheckChangeListener, View.OnClickListener {

	ProductEditAdapter adapter;
	View checkAll;
	TextView deleteNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_optional);
	}

	@Override
	public void initViews() {
		adapter = new ProductEditAdapter(this, new ProductDao(this).getAll());
		adapter.listener = this;
		((ListView) findViewById(R.id.drag_list_view)).setAdapter(adapter);
		checkAll = findViewById(R.id.checkAll);
		deleteNumber = (TextView) findViewById(R.id.delete_number);
		// Called once here so the count label and the select-all state match the freshly loaded
		// list before any tap.
		checkChange();
	}

	@Override
	public void initListener() {
		findViewById(R.id.backLayout).setOnClickListener(this);
		findViewById(R.id.edit_options_done).setOnClickListener(this);
		checkAll.setOnClickListener(this);
		findViewById(R.id.delete).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.checkAll) {
			// Toggles from the current state: when every row is ticked this unticks all, otherwise
			// it ticks all.
			adapter.setAllChecked(!checkAll.isSelected());
			checkChange();
		} else if (id == R.id.delete) {
			deleteChecked();
		} else {
			// Back and done both end the screen.
			doMyfinish();
		}
	}

	@Override
	public void checkChange() {
		int count = adapter.countChecked();
		deleteNumber.setText("(" + count + ")");
		// Lit only when at least one row exists and all rows are ticked. With an empty list, count
		// 0 equals getCount 0, and the count > 0 test keeps select-all unlit.
		checkAll.setSelected(count > 0 && count == adapter.getCount());
	}

	void deleteChecked() {
		final List<Product> checked = adapter.getCheckedProducts();
		// With nothing ticked, no storage or network work is done.
		if (checked.isEmpty()) {
			return;
		}
		// Shared local deletion: removes the ticked products, reloads from the DAO so the list
		// reflects storage, and refreshes the counters. It reads nothing from msg, so the direct
		// call with null works.
		Handler.Callback done = new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				ProductDao dao = new ProductDao(EditOptionalActivity.this);
				dao.deleteList(checked);
				adapter.setProducts(dao.getAll());
				checkChange();
				return false;
			}
		};
		if (new UserInfoDao(this).hasUser()) {
			// The service gets a copy of the list, while the callback keeps using checked itself.
			UserService.deleteOptionsAsync(this, new ArrayList<Product>(checked), done);
		} else {
			done.handleMessage(null);
		}
	}
}
