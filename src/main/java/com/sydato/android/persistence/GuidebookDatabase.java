package com.sydato.android.persistence;

import android.content.Context;

import com.sydato.android.DaoMaster;
import com.sydato.android.DaoSession;

/**
 * The app's own database: the user's schedule.
 */
public class GuidebookDatabase {

    private static final String NAME = "guidebook.db";

    /**
     * The helper is rebuilt only when a different application context arrives.
     */
    private static Context openedFor;
    private static DaoMaster.OpenHelper helper;

    private final Context context;

    public GuidebookDatabase(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A new session on the one connection that the application keeps open. */
    public DaoSession newAppSession() {
        // openedFor and helper are static, so every instance locks the same class.
        synchronized (GuidebookDatabase.class) {
            if (openedFor != context) {
                openedFor = context;
                helper = new DaoMaster.OpenHelper(context, NAME, null);
            }
            // Every call makes a new session, but all share the helper's database.
            return new DaoMaster(helper.getWritableDatabase()).newSession();
        }
    }
}
