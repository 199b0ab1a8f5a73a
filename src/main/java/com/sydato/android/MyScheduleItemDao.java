package com.sydato.android;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class MyScheduleItemDao extends AbstractDao<MyScheduleItem, Long> {

    public static final String TABLENAME = "MY_SCHEDULE_ITEM";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GuideId = new Property(1, Long.class, "guideId", false, "GUIDE_ID");
        public final static Property EventId = new Property(2, Long.class, "eventId", false, "EVENT_ID");
    }

    public MyScheduleItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MY_SCHEDULE_ITEM\" ("
                + "\"_id\" INTEGER PRIMARY KEY, \"GUIDE_ID\" INTEGER, \"EVENT_ID\" INTEGER);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MyScheduleItem entity) {
        stmt.clearBindings();
        DatabaseUtils.bindObjectToProgram(stmt, 1, entity.id);
        DatabaseUtils.bindObjectToProgram(stmt, 2, entity.guideId);
        DatabaseUtils.bindObjectToProgram(stmt, 3, entity.eventId);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected MyScheduleItem readEntity(Cursor cursor, int offset) {
        MyScheduleItem entity = new MyScheduleItem();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, MyScheduleItem entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.guideId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.eventId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    @Override
    protected Long updateKeyAfterInsert(MyScheduleItem entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(MyScheduleItem entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
