package com.sydato.android.guide;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GuidePoiCategoryLookupDao extends AbstractDao<GuidePoiCategoryLookup, Long> {

    public static final String TABLENAME = "GUIDE_POI_CATEGORY_LOOKUP";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "POI_ID");
        public final static Property PoiCategoryId = new Property(2, Long.class, "poiCategoryId", false, "POI_CATEGORY_ID");
    }

    public GuidePoiCategoryLookupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GUIDE_POI_CATEGORY_LOOKUP\" ("
                + "\"_id\" INTEGER PRIMARY KEY, \"POI_ID\" INTEGER, \"POI_CATEGORY_ID\" INTEGER);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GuidePoiCategoryLookup entity) {
        stmt.clearBindings();
        DatabaseUtils.bindObjectToProgram(stmt, 1, entity.id);
        DatabaseUtils.bindObjectToProgram(stmt, 2, entity.poiId);
        DatabaseUtils.bindObjectToProgram(stmt, 3, entity.poiCategoryId);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected GuidePoiCategoryLookup readEntity(Cursor cursor, int offset) {
        GuidePoiCategoryLookup entity = new GuidePoiCategoryLookup();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, GuidePoiCategoryLookup entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.poiId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.poiCategoryId = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }

    @Override
    protected Long updateKeyAfterInsert(GuidePoiCategoryLookup entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(GuidePoiCategoryLookup entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
