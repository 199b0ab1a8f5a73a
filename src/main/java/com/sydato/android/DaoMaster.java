/*
 * Builds the app's own greenDAO database, which holds a single table of the events a user put in
 * their schedule. OpenHelper opens the SQLite file at SCHEMA_VERSION and calls createAllTables
 * when the file is first created. A DaoMaster is then built on the open database and registers the
 * config of MyScheduleItemDao. Each newSession hands those configs to a fresh DaoSession.
 */
package com.sydato.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1) for the app's own database: knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db) {
        MyScheduleItemDao.createTable(db);
    }

    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class that DaoSession builds must be registered here, or its daoConfigMap.get
        // there yields null.
        registerDaoClass(MyScheduleItemDao.class);
    }

    public DaoSession newSession() {
        // With the Session scope, an entity loaded twice by the same id within one session comes
        // back as the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
