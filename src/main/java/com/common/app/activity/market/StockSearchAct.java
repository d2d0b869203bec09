/*
 * Searches a locally stored stock table as the user types and opens the detail screen for the
 * tapped match. onCreate checks whether the local table has any row and starts FmStockSync when it
 * is empty. Each text change queries the DAO with the trimmed text and replaces the list adapter.
 * A tap copies name, code and type into a new Product passed as the "object" extra.
 */
package com.common.app.activity.market;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.common.app.R;
import com.common.app.activity.BaseActivity;
import com.common.app.adapter.StockSearchAdapter;
import com.common.app.crypto.StringUtils;
import com.common.app.dao.FmstockDao;
import com.common.app.entity.Product;
import com.common.app.entity.stock.Fmstock;
import com.common.app.net.Logger;
import com.common.app.stock.FmStockSync;

import java.util.ArrayList;
import java.util.List;

public class StockSearchAct extends BaseActivity {
	public static final String TAG = "StockSearchAct";
	EditText edit_search;
	ListView listview;
	StockSearchAct context = this;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_stock_search);
		setAppCommonTitle("股票查询");
		FmstockDao dao = new FmstockDao(context);
		Fmstock stock = dao.getFirst();
		// A null first row means the local table is empty, so a sync is started; searches run
		// against whatever is stored when they happen.
		if(stock == null){
			Logger.debug(TAG, "local Fmstock is not inited");
			FmStockSync.startSync(context);
		}
	}
	
	@Override
	public void initViews() {
		listview = (ListView) findViewById(R.id.listview);
		edit_search = (EditText) findViewById(R.id.edit_search);
	}
	
	@Override
	public void initListener() {
		edit_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Logger.debug(TAG, "onTextChanged s="+s);
				// The key is read from the field and trimmed, so text that is only whitespace
				// counts as empty and shows an empty list.
				String key = edit_search.getText().toString().trim();
				if(StringUtils.isEmpty(key)){
					StockSearchAdapter adapter = new StockSearchAdapter(context, 0, new ArrayList<Fmstock>());
					listview.setAdapter(adapter);
				}else{
					FmstockDao dao = new FmstockDao(context);
					List<Fmstock> list = dao.search(key);
					// A null search result is treated as no matches; in every branch a new adapter
					// replaces the previous results.
					if(list != null){
						StockSearchAdapter adapter = new StockSearchAdapter(context, 0, list);
						listview.setAdapter(adapter);
					}else{
						StockSearchAdapter adapter = new StockSearchAdapter(context, 0, new ArrayList<Fmstock>());
						listview.setAdapter(adapter);
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				Logger.debug(TAG, "beforeTextChanged s="+s);
			}
			@Override
			public void afterTextChanged(Editable s) {
				Logger.debug(TAG, "afterTextChanged s="+s);
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Fmstock item = (Fmstock) parent.getAdapter().getItem(position);
				if(item!=null){
					// Only name, code and type are copied into the Product handed to the detail
					// screen.
					Product p = new Product();
					p.setName(item.getName());
					p.setCode(item.getCode());
					p.setType(item.getType());
	                Intent intent = new Intent(context, ProductDetailAct.class);
	                intent.putExtra("object", p);
	                startActivity(intent);
				}
			}
		});
	}
}
