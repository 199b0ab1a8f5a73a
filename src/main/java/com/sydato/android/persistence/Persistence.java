/*
 * Caches one greenDAO session per guide id, each on its own database file named after the id and
 * opened with the context that init stored. Both init and the lookup lock on the Persistence
 * class, so clearing and filling the map never interleave. init has to run before the first
 * lookup, because the lookup opens new helpers with whatever context is stored.
 */
package com.sydato.android.persistence;

import android.content.Context;

import com.sydato.android.guide.DaoMaster;
import com.sydato.android.guide.DaoSession;

import java.util.HashMap;
import java.util.Map;

/**
 * The guides' databases, opened with the application's context from a guide id alone.
 */
public final class Persistence {

    public static final GuideSessions GUIDE_SESSION = new GuideSessions();

    private static Context context;

    private Persistence() {
    }

    /** Takes the application's context; a new application forgets the sessions of the old one. */
    public static synchronized void init(Context context) {
        Context application = context.getApplicationContext();
        // Repeated calls from the same application keep the cache; a different application context
        // empties it, so later lookups reopen the databases with the new context.
        if (Persistence.context != application) {
            Persistence.context = application;
            GUIDE_SESSION.sessions.clear();
        }
    }

    public static class GuideSessions {
        private final Map<Long, DaoSession> sessions = new HashMap<Long, DaoSession>();

        public DaoSession get(Long guideId) {
            synchronized (Persistence.class) {
                DaoSession session = sessions.get(guideId);
                if (session == null) {
                    // Only a cache miss opens a database; guide 1, for example, gets the file
                    // "guide_1.db".
                    DaoMaster.OpenHelper helper =
                            new DaoMaster.OpenHelper(context, "guide_" + guideId + ".db", null);
                    session = new DaoMaster(helper.getWritableDatabase()).newSession();
                    sessions.put(guideId, session);
                }
                return session;
            }
        }
    }
}
