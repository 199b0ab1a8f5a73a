package com.sydato.android.guide;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GuideEventDao extends AbstractDao<GuideEvent, Long> {

    public static final String TABLENAME = "GUIDE_EVENT";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property LocationString = new Property(2, String.class, "locationString", false, "LOCATION_STRING");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
    }

    public GuideEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GUIDE_EVENT\" ("
                + "\"_id\" INTEGER PRIMARY KEY, \"NAME\" TEXT, \"LOCATION_STRING\" TEXT, \"START_TIME\" TEXT, \"END_TIME\" TEXT);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GuideEvent entity) {
        stmt.clearBindings();
        DatabaseUtils.bindObjectToProgram(stmt, 1, entity.id);
        DatabaseUtils.bindObjectToProgram(stmt, 2, entity.name);
        DatabaseUtils.bindObjectToProgram(stmt, 3, entity.locationString);
        DatabaseUtils.bindObjectToProgram(stmt, 4, entity.startTime);
        DatabaseUtils.bindObjectToProgram(stmt, 5, entity.endTime);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected GuideEvent readEntity(Cursor cursor, int offset) {
        GuideEvent entity = new GuideEvent();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, GuideEvent entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.locationString = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.startTime = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.endTime = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }

    @Override
    protected Long updateKeyAfterInsert(GuideEvent entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(GuideEvent entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
