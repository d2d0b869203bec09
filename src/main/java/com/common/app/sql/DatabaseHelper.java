/*
 * ORMLite open helper for the app.db SQLite file, with tables for UserInfo, Product and Fmstock.
 * onCreate makes the three tables, onUpgrade drops them and then calls onCreate again, and the
 * getters hand out a DAO for each entity, keyed by Integer ids.
 */
package com.common.app.sql;

import java.sql.SQLException;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.common.app.entity.Product;
import com.common.app.entity.UserInfo;
import com.common.app.entity.stock.Fmstock;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

/** ORMLite helper: tables UserInfo, Product, Fmstock. */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "app.db";
	/**
	 * Raising this number makes the next open run onUpgrade, which drops all three tables along
	 * with their rows.
	 */
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
		try {
			TableUtils.createTable(cs, UserInfo.class);
			TableUtils.createTable(cs, Product.class);
			TableUtils.createTable(cs, Fmstock.class);
		} catch (SQLException e) {
			// Creation errors are rethrown unchecked, so opening the database fails rather than
			// going on with missing tables.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {
		try {
			// The true argument ignores errors, so a table that does not exist does not stop the
			// upgrade.
			TableUtils.dropTable(cs, UserInfo.class, true);
			TableUtils.dropTable(cs, Product.class, true);
			TableUtils.dropTable(cs, Fmstock.class, true);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		// Recreates the tables empty; rows from the old version are not carried over.
		onCreate(db, cs);
	}

	public Dao<UserInfo, Integer> getUserInfoDao() throws SQLException {
		return getDao(UserInfo.class);
	}

	public Dao<Product, Integer> getProductDao() throws SQLException {
		return getDao(Product.class);
	}

	public Dao<Fmstock, Integer> getFmstockDao() throws SQLException {
		return getDao(Fmstock.class);
	}
}
