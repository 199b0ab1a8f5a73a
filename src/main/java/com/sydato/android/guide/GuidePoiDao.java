/*
 * Maps GuidePoi objects to rows of GUIDE_POI; PoiActivity loads a single POI from it by id.
 */
package com.sydato.android.guide;

import android.database.sqlite.SQLiteDatabase;

import com.sydato.android.persistence.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GuidePoiDao extends EntityDao<GuidePoi> {

    public static final String TABLENAME = "GUIDE_POI";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * NAME may be null in a row; PoiActivity then shows empty text.
         */
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property LocationString = new Property(2, String.class, "locationString", false, "LOCATION_STRING");
    }

    public GuidePoiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, GuidePoi.class);
    }

    public static void createTable(SQLiteDatabase db) {
        // LOCATION_STRING is a TEXT column, so the location reference is kept as text rather than
        // as an INTEGER key.
        db.execSQL("CREATE TABLE \"GUIDE_POI\" (\"_id\" INTEGER PRIMARY KEY, \"NAME\" TEXT, \"LOCATION_STRING\" TEXT);");
    }
}
