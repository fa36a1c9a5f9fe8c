/*
 * Holds the app's one local database handle and the cached user in static fields. creadDb must run
 * before the getters return anything useful. It creates or opens the database at version 3,
 * registers an upgrade step, enables transactions and debug output, and then loads the first
 * stored user. If anything throws, the error is only printed and the fields may stay null.
 */
package com.db.db_person.mvp.db;

import com.db.db_person.App;
import com.db.db_person.bean.UserBean;
import com.db.db_person.mvp.utils.LogUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class DbManageUtil {
    /**
     * 数据库
     */
    public static DbUtils db;
    /**
     * Filled by creadDb from the first UserBean row; setUser changes this in-memory copy only.
     */
    public static UserBean user;

    /**
     * 创建本地缓存数据库
     */
    public static void creadDb() {
        try {
            //创建数据库
            DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(App.getApp());
            daoConfig.setDbName("db_person.db");
            daoConfig.setDbVersion(3);
            daoConfig.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                    // Runs only when the target version is 3, whatever oldVersion is. For example,
                    // an upgrade from 2 to 3 adds both columns, and any other newVersion does
                    // nothing.
                    if (newVersion == 3) {
                        try {
                            // A DbException from any of these steps skips the rest and is only
                            // printed, so the upgrade can end part-way.
                            db.createTableIfNotExist(UserBean.class);
                            db.execNonQuery("alter table user add isHavePayPassword text");
                            db.execNonQuery("alter table user add paymentCode text");
                            LogUtil.loge("数据库版本3升级", "数据库版本3升级");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Transactions and debug are set after creation, so they hold for this handle from the
            // first query on.
            db = DbUtils.create(daoConfig);
            db.configAllowTransaction(true);
            db.configDebug(true);
            //获取存储在本地的（重启不会被清除）用户信息
            user = db.findFirst(UserBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    public static DbUtils getDb() {
        return db;
    }

    public static void setDb(DbUtils db) {
        DbManageUtil.db = db;
    }

    public static UserBean getUser() {
        return user;
    }

    public static void setUser(UserBean user) {
        DbManageUtil.user = user;
    }
}
