/*
 * Stores and looks up Fmstock rows through the shared DatabaseManager helper. Each method wraps
 * its work in acquire() and a release() in finally, so the count stays balanced even when a query
 * fails. Rows are matched by their code column. SQL errors are printed and turned into false, null
 * or a fallback value instead of being thrown.
 */
package com.common.app.dao;

import android.content.Context;

import com.common.app.entity.stock.Fmstock;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class FmstockDao extends AbstractDao {

    private Context context;

    public FmstockDao(Context ctx) {
        this.context = ctx;
    }

    /**
     * Upsert keyed on code: a stored row with the same code lends its local id so update()
     * overwrites it, otherwise a new row is created; true when either call reports at least one
     * changed row.
     */
    public boolean save(Fmstock fmstock) {
        DatabaseManager.getInstance(context).acquire();
        int result = -1;
        try {
            Dao<Fmstock, Integer> dao = DatabaseManager.getInstance(context).getHelper().getFmstockDao();
            List<Fmstock> list = dao.queryBuilder().where().eq("code", fmstock.getCode()).query();
            if (list != null && !list.isEmpty()) {
                fmstock.setLocalId(list.get(0).getLocalId());
                result = dao.update(fmstock);
            } else {
                result = dao.create(fmstock);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).release();
        }
        return result > 0;
    }

    public Fmstock getFirst() {
        DatabaseManager.getInstance(context).acquire();
        try {
            // queryForFirst gives null for an empty table, and a failed query also ends in null.
            return DatabaseManager.getInstance(context).getHelper().getFmstockDao().queryBuilder().queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).release();

        }
        return null;
    }

    /**
     * Substring match, e.g. argument "123" matches any stored code containing "123" and returns
     * the first such stored code; with no match or on error the argument is returned with "sz" put
     * in front.
     */
    public String findCode(String code){
        DatabaseManager.getInstance(context).acquire();
        try {
            List<Fmstock> list = DatabaseManager.getInstance(context).getHelper().getFmstockDao().queryBuilder().where().like("code", "%" + code + "%").query();
            if(list!=null && list.size()>0){
                return list.get(0).getCode();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).release();
        }
        return "sz"+code;
    }

    public List<Fmstock> search(String query) {
        DatabaseManager.getInstance(context).acquire();
        // The null check comes after acquire(), so this early return must release itself to keep
        // the count balanced.
        if (query == null) {
            DatabaseManager.getInstance(context).release();
            return null;
        }
        try {
            query = query.toLowerCase();
            // The lower-cased query is matched as a substring of code, name or namePinyinShort; an
            // empty result is returned as null rather than an empty list.
            List<Fmstock> list = DatabaseManager.getInstance(context).getHelper().getFmstockDao().queryBuilder().where().like("code", "%" + query + "%").or().like("name", "%" + query + "%").or().like("namePinyinShort", "%" + query + "%").query();
            if (list != null && list.size() > 0) {
                return list;
            }
            return null;
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).release();
        }


        return null;
    }

    public boolean delete(Fmstock fmstock) {
        DatabaseManager.getInstance(context).acquire();
        int result = -1;
        try {
            Dao<Fmstock, Integer> dao = DatabaseManager.getInstance(context).getHelper().getFmstockDao();
            // The row to delete is found by code, so the argument need not carry a local id.
            List<Fmstock> list = dao.queryBuilder().where().eq("code", fmstock.getCode()).query();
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

    public boolean deleteAll() {
        DatabaseManager.getInstance(context).acquire();
        int result = -1;
        try {
            Dao<Fmstock, Integer> dao = DatabaseManager.getInstance(context).getHelper().getFmstockDao();
            // Deletes one row at a time; result holds only the last delete's count, so an empty
            // table gives false.
            List<Fmstock> list = dao.queryBuilder().query();
            if (list != null && !list.isEmpty()) {
                for (Fmstock item : list) {
                    result = dao.delete(item);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).release();
        }
        return result > 0;
    }
}
