/*
 * Backs an editable product list in which each row shows a product's name, its code split into an
 * exchange badge and the rest, a check toggle and a top button. A boolean array named checked runs
 * parallel to the products list by index and holds the selection; setProducts rebuilds both
 * together, while moveChecked, setAllChecked, countChecked and getCheckedProducts reorder or read
 * it. Click handling is handed to EditCheckListener and TopClickListener, which are built with
 * this adapter and the row position.
 */
package com.common.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.app.R;
import com.common.app.entity.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductEditAdapter extends BaseAdapter {

    /**
     * Single-method callback, held in the public listener field.
     */
    public interface CheckChangeListener {

        public void checkChange();
    }

    class EditViewHolder {
        TextView title;
        TextView symbol;
        TextView symbolHead;
        ImageView top;
        ImageView dragHandle;
        TextView check;
    }

    Context context;
    /**
     * Holds the adapter's own list, filled by addAll, so later adds or removals on the caller's
     * list do not reach the adapter.
     */
    List<Product> products = new ArrayList<Product>();
    public CheckChangeListener listener;
    boolean checked[];

    public ProductEditAdapter(Context context, List<Product> products) {
        super();
        this.context = context;
        if (products != null) {
            this.products.addAll(products);
        }
        // checked starts all false, with exactly one slot per product; a null list gives an empty
        // adapter.
        checked = new boolean[this.products.size()];
    }

    public void setProducts(List<Product> products) {
        this.products.clear();
        if (products != null) {
            this.products.addAll(products);
        }
        // Replacing the data clears every selection, because the new array is all false.
        checked = new boolean[this.products.size()];
        this.notifyDataSetChanged();
    }

    public List<Product> getProducts() {
        return products;
    }

    public void removeProduct(Product product) {
        products.remove(product);
    }

    public void insertProduct(Product product, int postion) {
        products.add(postion, product);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int number) {
        return getProduct(number);
    }

    public Product getProduct(int position) {
        return products.get(position);
    }

    /**
     * The id is just the position, so it changes when rows move.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EditViewHolder holder;

        if (convertView == null) {
            holder = new EditViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_edit_optional, parent, false);// 生成一个列表显示的项
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.symbol = (TextView) convertView.findViewById(R.id.symbol);
            holder.symbolHead = (TextView) convertView.findViewById(R.id.symbol_head);
            holder.top = (ImageView) convertView.findViewById(R.id.top);
            holder.dragHandle = (ImageView) convertView.findViewById(R.id.drag_handle);
            holder.check = (TextView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (EditViewHolder) convertView.getTag();
        }
        // A fresh listener is set on each bind because a recycled row may now show a different
        // position.
        holder.check.setOnClickListener(new EditCheckListener(this, position));
        Product product = products.get(position);
        holder.title.setText(product.getName());

        String sym = product.getCode();

        if (!TextUtils.isEmpty(sym)) {
            holder.symbolHead.setVisibility(View.GONE);
            // Codes longer than two characters are split after the second one: the first two show
            // upper-cased as a coloured badge (one colour for sh, one for sz, a third for anything
            // else), and the remainder shows as the symbol. Example: "sz000001" gives the badge SZ
            // and the symbol 000001; a code of two or fewer characters is shown whole with the
            // badge GONE.
            if (sym.length() > 2) {
                String head = sym.substring(0, 2);
                String tail = sym.substring(2);
                if ("sh".equalsIgnoreCase(head)) {
                    holder.symbolHead.setText(head.toUpperCase());
                    holder.symbolHead.setBackgroundColor(context.getResources().getColor(
                            R.color.pd_bottom_btn_selected));
                } else if ("sz".equalsIgnoreCase(head)) {
                    holder.symbolHead.setText(head.toUpperCase());
                    holder.symbolHead.setBackgroundColor(context.getResources().getColor(
                            R.color.color_opt_gt_25));
                } else {
                    holder.symbolHead.setText(head.toUpperCase());
                    holder.symbolHead.setBackgroundColor(context.getResources().getColor(
                            R.color.color_08bebc));
                }
                holder.symbolHead.setVisibility(View.VISIBLE);
                holder.symbol.setText(tail);
            } else {
                holder.symbol.setText(sym);
            }
        }
        // The check view's selected state mirrors checked at this position.
        holder.check.setSelected(checked[position]);
        holder.top.setOnClickListener(new TopClickListener(this, product, position));
        
         holder.top.setImageResource(R.drawable.jiantoulan);

        return convertView;
    }

    /**
     * Reorders the selection flags the same way that moving one row from index from to index to
     * reorders a list: the flags in between shift one step toward from, and the moved flag lands
     * at to. Example: from 1 to 3 copies slots 2 and 3 down to 1 and 2, then puts the old slot 1
     * at 3. Both indexes must lie inside the array.
     */
    public void moveChecked(int from, int to) {
        if (from < to) {
            boolean check = checked[from];
            for (int i = from; i < to; i++) {
                checked[i] = checked[i + 1];
            }
            checked[to] = check;
        } else {
            boolean check = checked[from];
            for (int i = from; i > to; i--) {
                checked[i] = checked[i - 1];
            }
            checked[to] = check;
        }
    }

    public void setAllChecked(boolean check) {
        for (int i = 0; i < checked.length; i++) {
            checked[i] = check;
        }
        this.notifyDataSetChanged();
    }

    public int countChecked() {
        int count = 0;
        for (int i = 0; i < checked.length; i++) {
            if (checked[i])
                count++;
        }
        return count;
    }

    public List<Product> getCheckedProducts() {
        List<Product> selected = new ArrayList<Product>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                selected.add(products.get(i));
            }
        }
        return selected;
    }
}
