/*
 * Maps GuideScheduleTrackLookup objects to rows of GUIDE_SCHEDULE_TRACK_LOOKUP, one row per event
 * and track pair.
 */
package com.sydato.android.guide;

import android.database.sqlite.SQLiteDatabase;

import com.sydato.android.persistence.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GuideScheduleTrackLookupDao extends EntityDao<GuideScheduleTrackLookup> {

    public static final String TABLENAME = "GUIDE_SCHEDULE_TRACK_LOOKUP";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, Long.class, "eventId", false, "EVENT_ID");
        /**
         * DatesWithEventsQuery filters ScheduleId with an IN over the chosen track ids and keeps
         * each match's EventId. An event in two chosen tracks yields its id twice, which that
         * query's set folds into one.
         */
        public final static Property ScheduleId = new Property(2, Long.class, "scheduleId", false, "SCHEDULE_ID");
    }

    public GuideScheduleTrackLookupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, GuideScheduleTrackLookup.class);
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE \"GUIDE_SCHEDULE_TRACK_LOOKUP\" (\"_id\" INTEGER PRIMARY KEY, \"EVENT_ID\" INTEGER, \"SCHEDULE_ID\" INTEGER);");
    }
}
