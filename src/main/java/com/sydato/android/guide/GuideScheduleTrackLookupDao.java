package com.sydato.android.guide;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GuideScheduleTrackLookupDao extends AbstractDao<GuideScheduleTrackLookup, Long> {

    public static final String TABLENAME = "GUIDE_SCHEDULE_TRACK_LOOKUP";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property EventId = new Property(1, Long.class, "eventId", false, "EVENT_ID");
        public final static Property ScheduleId = new Property(2, Long.class, "scheduleId", false, "SCHEDULE_ID");
    }

    public GuideScheduleTrackLookupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GUIDE_SCHEDULE_TRACK_LOOKUP\" ("
                + "\"_id\" INTEGER PRIMARY KEY, \"EVENT_ID\" INTEGER, \"SCHEDULE_ID\" INTEGER);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GuideScheduleTrackLookup entity) {
        stmt.clearBindings();
        DatabaseUtils.bindObjectToProgram(stmt, 1, entity.id);
        DatabaseUtils.bindObjectToProgram(stmt, 2, entity.eventId);
        DatabaseUtils.bindObjectToProgram(stmt, 3, entity.scheduleId);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected GuideScheduleTrackLookup readEntity(Cursor cursor, int offset) {
        GuideScheduleTrackLookup entity = new GuideScheduleTrackLookup();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, GuideScheduleTrackLookup entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.eventId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.scheduleId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    @Override
    protected Long updateKeyAfterInsert(GuideScheduleTrackLookup entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(GuideScheduleTrackLookup entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
