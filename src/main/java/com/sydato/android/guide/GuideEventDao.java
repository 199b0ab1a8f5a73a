/*
 * Maps GuideEvent objects to rows of the GUIDE_EVENT table and creates that table.
 */
package com.sydato.android.guide;

import android.database.sqlite.SQLiteDatabase;

import com.sydato.android.persistence.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GuideEventDao extends EntityDao<GuideEvent> {

    public static final String TABLENAME = "GUIDE_EVENT";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property LocationString = new Property(2, String.class, "locationString", false, "LOCATION_STRING");
        /**
         * StartTime and EndTime are text columns. Ordering by StartTime follows the time only
         * because "yyyy-MM-dd HH:mm:ss" text sorts like the time it holds; for example,
         * "2014-05-02 09:00:00" sorts before "2014-05-10 08:00:00".
         */
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
    }

    public GuideEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, GuideEvent.class);
    }

    public static void createTable(SQLiteDatabase db) {
        // Column names and their order match the Properties ordinals 0 to 4.
        db.execSQL("CREATE TABLE \"GUIDE_EVENT\" (\"_id\" INTEGER PRIMARY KEY, \"NAME\" TEXT, \"LOCATION_STRING\" TEXT, \"START_TIME\" TEXT, \"END_TIME\" TEXT);");
    }
}
