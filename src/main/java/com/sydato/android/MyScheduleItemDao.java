/*
 * Maps MyScheduleItem objects to rows of MY_SCHEDULE_ITEM, where each row pairs a guide id with an
 * event id.
 */
package com.sydato.android;

import android.database.sqlite.SQLiteDatabase;

import com.sydato.android.persistence.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class MyScheduleItemDao extends EntityDao<MyScheduleItem> {

    public static final String TABLENAME = "MY_SCHEDULE_ITEM";

    public static class Properties {
        /**
         * Property ordinals 0 to 2 follow the column order of createTable, and _id is the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GuideId = new Property(1, Long.class, "guideId", false, "GUIDE_ID");
        public final static Property EventId = new Property(2, Long.class, "eventId", false, "EVENT_ID");
    }

    public MyScheduleItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, MyScheduleItem.class);
    }

    public static void createTable(SQLiteDatabase db) {
        // Called only from DaoMaster.createAllTables, when the database file is first created.
        db.execSQL("CREATE TABLE \"MY_SCHEDULE_ITEM\" (\"_id\" INTEGER PRIMARY KEY, \"GUIDE_ID\" INTEGER, \"EVENT_ID\" INTEGER);");
    }
}
