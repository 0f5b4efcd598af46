/*
 * Opens the greenDAO database and, when the schema version rises, runs MigrationHelper on the
 * user-profile table after the superclass upgrade.
 */
package com.valdaza.academy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * 升级数据库时通过MigrationHelper迁移原数据的OpenHelper
 */
public class ReleaseOpenHelper extends DaoMaster.OpenHelper {

    public ReleaseOpenHelper(Context context, String name) {
        super(context, name);
    }

    public ReleaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        //重写此方法，强制保存原数据
        super.onUpgrade(db, oldVersion, newVersion);
        // Only UserProfileDao is passed here, so other tables get no migration.
        MigrationHelper.getInstance().migrate(db, UserProfileDao.class);
    }
}
