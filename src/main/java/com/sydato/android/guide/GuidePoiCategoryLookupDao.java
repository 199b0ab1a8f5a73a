/*
 * Maps GuidePoiCategoryLookup objects to rows of GUIDE_POI_CATEGORY_LOOKUP, one row per POI and
 * category pair.
 */
package com.sydato.android.guide;

import android.database.sqlite.SQLiteDatabase;

import com.sydato.android.persistence.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GuidePoiCategoryLookupDao extends EntityDao<GuidePoiCategoryLookup> {

    public static final String TABLENAME = "GUIDE_POI_CATEGORY_LOOKUP";

    /**
     * Ordinals 0 to 2 follow createTable's column order. Only Id is a key, so the same POI and
     * category pair can be stored in more than one row.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PoiId = new Property(1, Long.class, "poiId", false, "POI_ID");
        public final static Property PoiCategoryId = new Property(2, Long.class, "poiCategoryId", false, "POI_CATEGORY_ID");
    }

    public GuidePoiCategoryLookupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, GuidePoiCategoryLookup.class);
    }

    public static void createTable(SQLiteDatabase db) {
        // Called from DaoMaster.createAllTables when a guide's database is first created.
        db.execSQL("CREATE TABLE \"GUIDE_POI_CATEGORY_LOOKUP\" (\"_id\" INTEGER PRIMARY KEY, \"POI_ID\" INTEGER, \"POI_CATEGORY_ID\" INTEGER);");
    }
}
