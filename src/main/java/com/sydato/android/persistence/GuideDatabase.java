/*
 * Keeps only a guide id and fetches that guide's cached session from Persistence on every call.
 */
package com.sydato.android.persistence;

import com.sydato.android.guide.DaoSession;

/**
 * One guide's database.
 */
public class GuideDatabase {

    private final long guideId;

    public GuideDatabase(long guideId) {
        this.guideId = guideId;
    }

    public DaoSession getSession() {
        return Persistence.GUIDE_SESSION.get(guideId);
    }
}
