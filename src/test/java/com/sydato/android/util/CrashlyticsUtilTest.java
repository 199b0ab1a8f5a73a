/*
 * Calls CrashlyticsUtil's database debug report and reads it back from logcat, where the
 * Crashlytics stub writes its custom keys and the stack trace under the Crashlytics tag. One case
 * uses an open in-memory database, the other a closed one.
 */
package com.sydato.android.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsUtilTest {

    /**
     * Returns the newest report; with none logged, get(-1) throws.
     */
    private static String lastReport() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Crashlytics");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void reportOnOpenDatabaseCarriesKeysIntegrityCheckAndException() {
        Context context = RuntimeEnvironment.getApplication();
        // The commit hash key must appear as 40 lowercase hex digits.
        CrashlyticsUtil.setKeyCommitHash(context);
        // A null path gives an in-memory database, whose version 7 must show up as
        // KEY_GUIDE_DATABASE_VERSION.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.setVersion(7);

        CrashlyticsUtil.sendDatabaseDebugReportForEvent(db, new IllegalStateException("open db"), 12, 34);

        String report = lastReport();
        assertTrue(report, report.matches("(?s).*KEY_COMMIT_HASH = [0-9a-f]{40}\n.*"));
        assertTrue(report, report.contains("KEY_GUIDE_DATABASE_VERSION = 7"));
        assertTrue(report, report.contains("KEY_GUIDE_ID = 12"));
        assertTrue(report, report.contains("KEY_EVENT_ID = 34"));
        // (?s) lets .* run across lines, since the report spans many lines.
        assertTrue(report, report.matches("(?s).*DATABASE_ROW = .*integrity_check=ok.*"));
        assertTrue(report, report.contains("IllegalStateException: open db"));
    }

    @Test
    public void closedDatabaseStillReportsTheException() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.close();

        CrashlyticsUtil.sendDatabaseDebugReportForEvent(db, new RuntimeException("closed db"), 0, 0);

        String report = lastReport();
        assertTrue(report, report.contains("RuntimeException: closed db"));
        // A closed database adds no DATABASE_EX entry, yet the exception is still logged.
        assertFalse(report, report.contains("DATABASE_EX"));
    }
}
