/*
 * Opens ProductDetailAct for one stock cell of a message row. It builds a Product from the code
 * and name at this cell's index and passes the Product as the "object" extra.
 */
package com.common.app.adapter;

import android.content.Intent;
import android.view.View;

import com.common.app.activity.market.ProductDetailAct;
import com.common.app.dao.FmstockDao;
import com.common.app.entity.Product;

class StockNameClickListener implements View.OnClickListener {
	final MessageReadAdapter adapter;
	final String[] stockCodes;
	final int position;
	final String[] stockNames;

	StockNameClickListener(MessageReadAdapter adapter,
			String[] stockCodes, int position,
			String[] stockNames) {
		this.adapter = adapter;
		this.stockCodes = stockCodes;
		this.position = position;
		this.stockNames = stockNames;
	}

	@Override
	public void onClick(View view) {
		FmstockDao dao = new FmstockDao(adapter.context);
		Product p = new Product();

		// One position indexes both arrays. The stored code is whatever FmstockDao.findCode
		// returns for the raw code.
		p.setCode(dao.findCode(stockCodes[position]));
		p.setName(stockNames[position]);

		// Uses the adapter's context, so the detail screen starts from the context the adapter was
		// built with.
		adapter.context.startActivity(new Intent(
				adapter.context, ProductDetailAct.class)
				.putExtra("object", p));
	}
}
