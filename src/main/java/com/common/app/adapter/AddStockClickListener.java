/*
 * Adds the stock tapped in a search result to the user's saved stocks. When a user is stored, the
 * server call runs first and the local save waits for AddStockHandlerCallback; otherwise the stock
 * is saved locally at once.
 */
package com.common.app.adapter;

import android.view.View;

import com.common.app.dao.ProductDao;
import com.common.app.dao.UserInfoDao;
import com.common.app.entity.Product;
import com.common.app.entity.stock.Fmstock;
import com.common.app.net.UserService;

class AddStockClickListener implements View.OnClickListener {
	final StockSearchAdapter adapter;
	final Fmstock entity;

	AddStockClickListener(StockSearchAdapter adapter, Fmstock entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View view) {
		UserInfoDao userInfoDao = new UserInfoDao(adapter.context);
		// Only the name and code are copied from the search entry into the Product that is saved.
		final Product product = new Product();
		product.setName(entity.getName());
		product.setCode(entity.getCode());

		boolean result = false;
		// 判断是否已经登陆
		if (userInfoDao.hasUser()) {
			// 通知后台
			UserService.addOptionAsync(adapter.context, product, new AddStockHandlerCallback(this, product));

		} else {
			// 保存到本地
			result = new ProductDao(adapter.context).save(product);
			// Without a user, a failed local save gives no message; the list is only redrawn on
			// success.
			if (result) {
				adapter.notifyDataSetChanged();
			}
		}
	}
}
