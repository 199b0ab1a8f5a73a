/*
 * Gives access to the MyScheduleItemDao of the app's own database, built from the config that
 * DaoMaster registered for it.
 */
package com.sydato.android;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * A session on the app's own database: holds one DAO a table.
 */
public class DaoSession extends AbstractDaoSession {

    private final MyScheduleItemDao myScheduleItemDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned, so this session's identity scope stays off the shared entry in
        // daoConfigMap. If MyScheduleItemDao was not registered, get returns null and clone
        // throws.
        DaoConfig myScheduleItemDaoConfig = daoConfigMap.get(MyScheduleItemDao.class).clone();
        myScheduleItemDaoConfig.initIdentityScope(type);
        myScheduleItemDao = new MyScheduleItemDao(myScheduleItemDaoConfig, this);
        registerDao(MyScheduleItem.class, myScheduleItemDao);
    }

    public MyScheduleItemDao getMyScheduleItemDao() {
        return myScheduleItemDao;
    }
}
