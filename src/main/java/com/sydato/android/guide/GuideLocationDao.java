package com.sydato.android.guide;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GuideLocationDao extends AbstractDao<GuideLocation, Long> {

    public static final String TABLENAME = "GUIDE_LOCATION";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MapRef = new Property(1, String.class, "mapRef", false, "MAP_REF");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
    }

    public GuideLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GUIDE_LOCATION\" ("
                + "\"_id\" INTEGER PRIMARY KEY, \"MAP_REF\" TEXT, \"LATITUDE\" REAL, \"LONGITUDE\" REAL);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GuideLocation entity) {
        stmt.clearBindings();
        DatabaseUtils.bindObjectToProgram(stmt, 1, entity.id);
        DatabaseUtils.bindObjectToProgram(stmt, 2, entity.mapRef);
        DatabaseUtils.bindObjectToProgram(stmt, 3, entity.latitude);
        DatabaseUtils.bindObjectToProgram(stmt, 4, entity.longitude);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected GuideLocation readEntity(Cursor cursor, int offset) {
        GuideLocation entity = new GuideLocation();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, GuideLocation entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.mapRef = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.latitude = cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2);
        entity.longitude = cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3);
    }

    @Override
    protected Long updateKeyAfterInsert(GuideLocation entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(GuideLocation entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
