package com.sydato.android.app;

import android.app.Application;

import com.sydato.android.persistence.Persistence;

/**
 * Starts the app's persistence, so that a screen can open a guide's database from its id.
 */
public class GuidebookApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before any activity's onCreate, so screens can rely on Persistence having been
        // set up.
        Persistence.init(this);
    }
}
