/*
 * Moves one product to the top of the edit list when clicked, keeping its checked flag aligned,
 * then saves the whole new order and confirms with a toast.
 */
package com.common.app.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.common.app.dao.ProductDao;
import com.common.app.entity.Product;

class TopClickListener implements View.OnClickListener {
    final ProductEditAdapter adapter;
    final Product product;
    final int position;

    TopClickListener(ProductEditAdapter adapter, Product product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    @SuppressLint("ShowToast")
    public void onClick(View v) {
        adapter.removeProduct(product);
        adapter.insertProduct(product, 0);
        // The checked array must move the same way as the product, or the row flags would point at
        // the wrong products.
        adapter.moveChecked(position, 0);
        adapter.notifyDataSetChanged();

        if (new ProductDao(adapter.context).saveAll(adapter.products)) {

            Toast.makeText(adapter.context, product.getName() + "置顶成功", Toast.LENGTH_SHORT).show();
        }
    }

}
