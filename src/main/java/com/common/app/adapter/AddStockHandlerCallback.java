/*
 * Handles the reply to the asynchronous add: message.obj holds a Boolean success flag, and only on
 * success is the product saved locally, which either refreshes the adapter or shows a toast.
 */
package com.common.app.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.common.app.dao.ProductDao;
import com.common.app.entity.Product;

class AddStockHandlerCallback implements Handler.Callback {
	final AddStockClickListener owner;
	final Product product;

	AddStockHandlerCallback(AddStockClickListener owner, Product product) {
		this.owner = owner;
		this.product = product;
	}

	@Override
	public boolean handleMessage(Message message) {
		boolean result = false;
		// obj must be a Boolean; when it is false nothing is saved or shown.
		if ((Boolean) message.obj) {
			// 提交成功 保存到本地
			result = new ProductDao(owner.adapter.context).save(product);
			if (result) {
				owner.adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(owner.adapter.context, "添加自选失败！",
						Toast.LENGTH_SHORT).show();
			}
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
