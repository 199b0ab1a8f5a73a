// Stand-in for the Crashlytics crash-report service, not served here: it keeps the custom keys
// and, on logException, writes the report (keys and stack trace) to logcat instead of sending it.
package com.crashlytics.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Crashlytics {

    public static final String TAG = "Crashlytics";

    private static final Map<String, String> KEYS = new TreeMap<String, String>();

    public static synchronized void setString(String key, String value) {
        KEYS.put(key, value);
    }

    public static void setInt(String key, int value) {
        setString(key, Integer.toString(value));
    }

    public static void setLong(String key, long value) {
        setString(key, Long.toString(value));
    }

    /**
     * Logged at once here; the real call reports in the background.
     */
    public static synchronized void logException(Throwable throwable) {
        StringBuilder report = new StringBuilder("Non-fatal report");
        for (Map.Entry<String, String> key : KEYS.entrySet()) {
            report.append('\n').append(key.getKey()).append(" = ").append(key.getValue());
        }
        report.append('\n').append(Log.getStackTraceString(throwable));
        Log.e(TAG, report.toString());
    }
}
