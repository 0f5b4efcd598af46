/*
 * Holds one greenDAO session and the user-profile DAO behind a lazily created singleton. init
 * opens or creates the database file through ReleaseOpenHelper, and getUserDao hands out the DAO.
 */
package com.valdaza.academy.db;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {

    private DaoSession mDaoSession = null;
    /**
     * Stays null until init runs, so getUserDao returns null if it is called first.
     */
    private UserProfileDao mUserDao = null;

    private DatabaseManager() {

    }

    public static DatabaseManager getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        /**
         * The JVM initializes Holder once, on the first getInstance call, so no explicit locking
         * is needed.
         */
        private static final DatabaseManager INSTANCE = new DatabaseManager();
    }

    /**
     * 初始化数据库
     *
     * @param context 上下文
     */
    public DatabaseManager init(Context context) {
        initDao(context);
        return this;
    }

    /**
     * 初始化GreenDao
     *
     * @param context 上下文
     */
    private void initDao(Context context) {
        //创建SQL表的”壳子“
        DaoMaster.OpenHelper helper = new ReleaseOpenHelper(context, "ics_academy.db");
        Database db = helper.getWritableDb();
        //创建DaoMaster对象，管理DaoSession
        DaoMaster daoMaster = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
        //创建相应Dao对象，此类可对数据进行增删改查操作
        mUserDao = mDaoSession.getUserProfileDao();
    }

    public final UserProfileDao getUserDao() {
        return mUserDao;
    }
}
