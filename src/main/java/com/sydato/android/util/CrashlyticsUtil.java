package com.sydato.android.util;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.sydato.android.controller.Build;

/**
 * Attaches guide, event and database context to Crashlytics reports as custom keys.
 */
public class CrashlyticsUtil {

    // COMMIT_HASH: mapping for commit hash
    public static final String KEY_COMMIT_HASH = "KEY_COMMIT_HASH";

    // GUIDE_ID: the id of the guide
    public static final String KEY_GUIDE_ID = "KEY_GUIDE_ID";

    // EVENT_ID: the event id
    public static final String KEY_EVENT_ID = "KEY_EVENT_ID";

    // GUIDE_DATABASE_VERSION: the version of the guide database for crash.
    public static final String KEY_GUIDE_DATABASE_VERSION = "KEY_GUIDE_DATABASE_VERSION";

    // ---------------------
    // Crashlytics: Set Key
    // ---------------------
    public static void setKeyCommitHash(Context context) {
        Crashlytics.setString(KEY_COMMIT_HASH, Build.getCommitHash(context));
    }

    public static void setKeyGuideId(int guideId) {
        Crashlytics.setInt(KEY_GUIDE_ID, guideId);
    }

    public static void setKeyEventId(long eventId) {
        Crashlytics.setLong(KEY_EVENT_ID, eventId);
    }

    public static void setKeyGuideDatabaseVersion(int version) {
        Crashlytics.setInt(KEY_GUIDE_DATABASE_VERSION, version);
    }

    // ------------------------------------------
    // Crashlytics: Send exception with User logs
    // ------------------------------------------

    /**
     * Warning: This may do database operations. Call in background thread to prevent ANRs.
     */
    public static void sendDatabaseDebugReportForEvent(SQLiteDatabase db, Exception ex,
                                                       long guideId, long eventId) {
        try {
            if (db != null && db.isOpen()) {
                int version = db.getVersion();
                setKeyGuideDatabaseVersion(version);

                // This produce "ok" or some of database error.
                String query = "PRAGMA integrity_check";
                // The integrity check result rows are dumped into the DATABASE_ROW key, so the
                // report shows the database state when the error happened.
                try (Cursor cursor = db.rawQuery(query, null)) {
                    StringBuilder out = new StringBuilder();
                    DatabaseUtils.dumpCursor(cursor, out);
                    Crashlytics.setString("DATABASE_ROW", out.toString());
                }
            }
        } catch (SQLiteException e) {
            // A database that fails or closes during the check must not stop the original
            // exception from being reported; its stack trace is kept as DATABASE_EX.
            Crashlytics.setString("DATABASE_EX", Log.getStackTraceString(e));
        } catch (IllegalStateException e) {
            Crashlytics.setString("DATABASE_EX", Log.getStackTraceString(e));
        } finally {
            // Zero or negative ids are left out. The guide id is narrowed to int, which keeps only
            // the low 32 bits of a larger value.
            if (guideId > 0) setKeyGuideId((int) guideId);
            if (eventId > 0) setKeyEventId(eventId);
            // This runs in finally, so ex is always logged whether or not the database steps
            // worked.
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }
}
