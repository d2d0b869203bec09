/*
 * Treats the first row of the UserInfo table as the current user: save overwrites that row or
 * creates it when the table is empty, and getCurrentUser and hasUser read it back. Methods go
 * through the shared DatabaseManager helper, pairing acquire() with release() in finally, and
 * report SQL errors by printing them and returning false or null.
 */
package com.common.app.dao;

import android.content.Context;

import com.common.app.entity.UserInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class UserInfoDao extends AbstractDao {

    private Context context;

    public UserInfoDao(Context ctx){
        this.context =ctx;
    }
    public boolean save(UserInfo userInfo){
        DatabaseManager.getInstance(context).acquire();
        int result=-1;
        try {
            Dao<UserInfo,Integer>  dao  =   DatabaseManager.getInstance(context).getHelper().getUserInfoDao();
            // Any stored row counts as a match whatever its content, so saving a different user
            // reuses the first row's local id and replaces it.
            List<UserInfo> list = dao.queryBuilder().query();
            if(list!=null && !list.isEmpty()){
                userInfo.setLocalId(list.get(0).getLocalId());
                result =dao.update(userInfo);
            }else{
                result = dao.create(userInfo);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally{
            DatabaseManager.getInstance(context).release();
        }
        return result>0;
    }

    public UserInfo getCurrentUser(){
        // Null when the table is empty or the read failed.
        List<UserInfo> list =getAll();
        if(list!=null && list.size()>0){
            return list.get(0);
        }
        return null;
    }

    /**
     * 清空用户
     */
    public boolean clear(){
        DatabaseManager.getInstance(context).acquire();
        int result=-1;
        try {
            Dao<UserInfo,Integer>  dao  =   DatabaseManager.getInstance(context).getHelper().getUserInfoDao();
            List<UserInfo> list = dao.queryBuilder().query();
            if(list!=null && !list.isEmpty()){
                // Only the first row is deleted; false for an empty table or on error.
                result =dao.delete(list.get(0));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally{
            DatabaseManager.getInstance(context).release();
        }
        return result>0;
    }

    public boolean hasUser(){
        return getCurrentUser()!=null;
    }

    private boolean delete(UserInfo userInfo){
        DatabaseManager.getInstance(context).acquire();
        int result=-1;
         try {
             Dao<UserInfo,Integer> dao  = DatabaseManager.getInstance(context).getHelper().getUserInfoDao();
             // Deletes only when a stored row has the same id as the argument; otherwise result
             // stays -1 and false is returned.
             List<UserInfo> list = dao.queryBuilder().where().eq("id",userInfo.getId()).query();
             if(list!=null && !list.isEmpty()){
                 result =dao.delete(userInfo);
             }
         } catch (SQLException e) {
             e.printStackTrace();
         } finally {
             DatabaseManager.getInstance(context).release();
         }
        return result>0;
    }

    private List<UserInfo> getAll(){
        DatabaseManager.getInstance(context).acquire();
        try {
            return DatabaseManager.getInstance(context).getHelper().getUserInfoDao().queryBuilder().query();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.getInstance(context).release();

        }
        return null;
    }

    private void saveAll(List<UserInfo> list){
        // Each element goes through save(), so each one replaces the same first row and the last
        // element is what remains stored.
        for(int i=0; i< list.size(); i++){
            save(list.get(i));
        }
    }

}
