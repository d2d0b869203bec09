/*
 * Shares one ORMLite database helper through a reference count: each database use is wrapped in
 * acquire() and release(), the helper is fetched on the first acquire and handed back to
 * OpenHelperManager when the count falls to zero, all under one lock.
 */
package com.common.app.dao;

import android.content.Context;

import com.common.app.sql.DatabaseHelper;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class DatabaseManager {
    private static final String SYNC_LOCK = "SYNC_KEY";
    private static DatabaseManager instance;
    private DatabaseHelper helper;
    private Context context;
    /**
     * Number of acquire() calls not yet matched by release(); helper is non-null only while this
     * is above zero.
     */
    int refCount = 0;
    private DatabaseManager(Context ctx){
        context = ctx;
    }
    public static DatabaseManager getInstance(Context context){
        synchronized (SYNC_LOCK) {
            if (instance == null) {
                instance = new DatabaseManager(context);
            }else{
                // Later callers replace the stored context, so the next helper fetch in acquire()
                // uses the latest one.
                instance.context = context;
            }
            return instance;
        }
    }

    public void acquire(){
        synchronized (SYNC_LOCK) {
            if (refCount == 0) {
                helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            } else if (helper == null) {
                helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            }
            refCount++;
        }
    }

    public void release(){
        synchronized (SYNC_LOCK) {
            // Extra release() calls at zero leave the count at zero instead of going negative.
            if (refCount > 0) {
                refCount--;
            }
            if (refCount == 0 && helper != null) {
                OpenHelperManager.releaseHelper();
                helper = null;
            }
        }
    }

    public DatabaseHelper getHelper(){
        return helper;
    }
}
