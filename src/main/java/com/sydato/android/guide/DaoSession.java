/*
 * Builds and hands out the five DAOs of one guide's database; all of them share one SQLiteDatabase
 * and one identity scope type. Each DAO gets its own clone of the config that DaoMaster
 * registered, with the scope set on that clone. Each DAO is also registered under its entity
 * class, so the base session's generic calls can find it. DatesWithEventsQuery reaches
 * getGuideScheduleTrackLookupDao by casting a DAO's session to this class.
 */
package com.sydato.android.guide;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * A session on a guide's database (one SQLite database per guide): holds one DAO a table.
 */
public class DaoSession extends AbstractDaoSession {

    private final GuideEventDao guideEventDao;
    private final GuidePoiDao guidePoiDao;
    private final GuideLocationDao guideLocationDao;
    private final GuidePoiCategoryLookupDao guidePoiCategoryLookupDao;
    private final GuideScheduleTrackLookupDao guideScheduleTrackLookupDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, so two sessions from one DaoMaster do not
        // share cached entities. A DAO class missing from daoConfigMap makes get return null and
        // clone throw.
        DaoConfig guideEventDaoConfig = daoConfigMap.get(GuideEventDao.class).clone();
        guideEventDaoConfig.initIdentityScope(type);
        guideEventDao = new GuideEventDao(guideEventDaoConfig, this);
        // registerDao maps the entity class to its DAO. Without it, session-level calls on a
        // GuideEvent find no DAO.
        registerDao(GuideEvent.class, guideEventDao);

        DaoConfig guidePoiDaoConfig = daoConfigMap.get(GuidePoiDao.class).clone();
        guidePoiDaoConfig.initIdentityScope(type);
        guidePoiDao = new GuidePoiDao(guidePoiDaoConfig, this);
        registerDao(GuidePoi.class, guidePoiDao);

        DaoConfig guideLocationDaoConfig = daoConfigMap.get(GuideLocationDao.class).clone();
        guideLocationDaoConfig.initIdentityScope(type);
        guideLocationDao = new GuideLocationDao(guideLocationDaoConfig, this);
        registerDao(GuideLocation.class, guideLocationDao);

        DaoConfig guidePoiCategoryLookupDaoConfig = daoConfigMap.get(GuidePoiCategoryLookupDao.class).clone();
        guidePoiCategoryLookupDaoConfig.initIdentityScope(type);
        guidePoiCategoryLookupDao = new GuidePoiCategoryLookupDao(guidePoiCategoryLookupDaoConfig, this);
        registerDao(GuidePoiCategoryLookup.class, guidePoiCategoryLookupDao);

        // Every DAO goes through the same four steps. A new table needs them here, plus a field, a
        // getter and a registerDaoClass call in DaoMaster.
        DaoConfig guideScheduleTrackLookupDaoConfig = daoConfigMap.get(GuideScheduleTrackLookupDao.class).clone();
        guideScheduleTrackLookupDaoConfig.initIdentityScope(type);
        guideScheduleTrackLookupDao = new GuideScheduleTrackLookupDao(guideScheduleTrackLookupDaoConfig, this);
        registerDao(GuideScheduleTrackLookup.class, guideScheduleTrackLookupDao);
    }

    public GuideEventDao getGuideEventDao() {
        return guideEventDao;
    }

    public GuidePoiDao getGuidePoiDao() {
        return guidePoiDao;
    }

    public GuideLocationDao getGuideLocationDao() {
        return guideLocationDao;
    }

    public GuidePoiCategoryLookupDao getGuidePoiCategoryLookupDao() {
        return guidePoiCategoryLookupDao;
    }

    public GuideScheduleTrackLookupDao getGuideScheduleTrackLookupDao() {
        return guideScheduleTrackLookupDao;
    }
}
