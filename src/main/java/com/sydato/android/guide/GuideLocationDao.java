/*
 * Maps GuideLocation objects to rows of GUIDE_LOCATION. Latitude and longitude are stored as
 * SQLite REAL and read back as Double.
 */
package com.sydato.android.guide;

import android.database.sqlite.SQLiteDatabase;

import com.sydato.android.persistence.EntityDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GuideLocationDao extends EntityDao<GuideLocation> {

    public static final String TABLENAME = "GUIDE_LOCATION";

    /**
     * Property ordinals 0 to 3 follow the column order of createTable; keep the two in step when
     * adding a column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MapRef = new Property(1, String.class, "mapRef", false, "MAP_REF");
        public final static Property Latitude = new Property(2, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, Double.class, "longitude", false, "LONGITUDE");
    }

    public GuideLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession, GuideLocation.class);
    }

    public static void createTable(SQLiteDatabase db) {
        // Called only from DaoMaster.createAllTables in this package, when a guide's database is
        // first created.
        db.execSQL("CREATE TABLE \"GUIDE_LOCATION\" (\"_id\" INTEGER PRIMARY KEY, \"MAP_REF\" TEXT, \"LATITUDE\" REAL, \"LONGITUDE\" REAL);");
    }
}
