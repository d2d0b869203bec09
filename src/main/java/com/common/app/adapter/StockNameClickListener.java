package com.common.app.adapter;

import android.content.Intent;
import android.view.View;

import com.common.app.activity.market.ProductDetailAct;
import com.common.app.dao.FmstockDao;
import com.common.app.entity.Product;

class StockNameClickListener implements View.OnClickListener {
	final MessageReadAdapter adapter;
	final String[] stockNames;
	final int position;
	final String[] stockCodes;

	StockNameClickListener(MessageReadAdapter adapter,
			String[] stockNames, int position,
			String[] stockCodes) {
		this.adapter = adapter;
		this.stockNames = stockNames;
		this.position = position;
		this.stockCodes = stockCodes;
	}

	@Override
	public void onClick(View view) {
		FmstockDao dao = new FmstockDao(adapter.context);
		Product p = new Product();

		p.setCode(dao.findCode(stockNames[position]));
		p.setName(stockCodes[position]);

		adapter.context.startActivity(new Intent(
				adapter.context, ProductDetailAct.class)
				.putExtra("object", p));
	}
}
