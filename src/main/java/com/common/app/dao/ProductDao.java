/*
 * Persists Product rows keyed by their code column through the shared DatabaseManager helper, each
 * method pairing acquire() with release() in finally. A drag value carries the list order: saveAll
 * numbers products by list position and getAll reads them back by drag descending, so the saved
 * order returns intact. upsert keeps a stored row's drag, while save overwrites it with the
 * argument's value.
 */
package com.common.app.dao;

import android.content.Context;

import com.common.app.entity.Product;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class ProductDao extends AbstractDao {

    private Context context;

    public ProductDao(Context ctx) {
        this.context = ctx;
    }

    public boolean save(Product product) {
        DatabaseManager.getInstance(context).acquire();
        int result = -1;
        try {
            Dao<Product, Integer> dao = DatabaseManager.getInstance(context).getHelper().getProductDao();
            List<Product> list = dao.queryBuilder().where().eq("code", product.getCode()).query();
            if (list != null && !list.isEmpty()) {
                // Copying the found row's local id makes update() overwrite that row instead of
                // adding a second row with the same code.
                product.setLocalId(list.get(0).getLocalId());
                result = dao.update(product);
            } else {
                result = dao.create(product);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).release();
        }
        return result > 0;
    }

    public boolean upsert(Product product) {
        DatabaseManager.getInstance(context).acquire();
        int result = -1;
        try {
            Dao<Product, Integer> dao = DatabaseManager.getInstance(context).getHelper().getProductDao();
            List<Product> list = dao.queryBuilder().where().eq("code", product.getCode()).query();
            if (list != null && !list.isEmpty()) {
                Product old = list.get(0);
                product.setLocalId(old.getLocalId());
                // Unlike save(), the stored drag is kept, so refreshing a product leaves its
                // position in getAll() unchanged.
                product.setDrag(old.getDrag());
                result = dao.update(product);
            } else {
                result = dao.create(product);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).release();
        }
        return result > 0;
    }

    public Product getByCode(String code) {
        DatabaseManager.getInstance(context).acquire();
        try {
            List<Product> list = DatabaseManager.getInstance(context).getHelper().getProductDao().queryBuilder().where().eq("code", code).query();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).release();
        }
        return null;
    }

    public List<Product> getAll() {
        DatabaseManager.getInstance(context).acquire();
        try {
            // Largest drag first: the item saved first by saveAll, which gets the largest drag,
            // comes first.
            return DatabaseManager.getInstance(context).getHelper().getProductDao().queryBuilder().orderBy("drag", false).query();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).release();
        }
        return null;
    }

    public boolean delete(Product product) {
        DatabaseManager.getInstance(context).acquire();
        int result = -1;
        try {
            Dao<Product, Integer> dao = DatabaseManager.getInstance(context).getHelper().getProductDao();
            // The stored row is found by code and that row is deleted, so the argument need not
            // carry a local id.
            List<Product> list = dao.queryBuilder().where().eq("code", product.getCode()).query();
            if (list != null && !list.isEmpty()) {
                result = dao.delete(list.get(0));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).release();
        }
        return result > 0;
    }

    public void deleteList(List<Product> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each delete acquires and releases on its own, and its result is ignored, so
                // individual failures go unreported.
                delete(list.get(i));
            }
        }
    }

    public boolean saveAll(List<Product> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        int size = list.size();
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            Product product = list.get(i);
            // Example with three products: drag becomes 3, 2, 1 for indexes 0, 1, 2, matching
            // getAll's descending order.
            product.setDrag(size-i);
            if (save(product)) {
                count++;
            }
        }
        // True only if every save reported success; a null or empty list returns false earlier.
        if (count == size) {
            return true;
        }
        return false;
    }
}
