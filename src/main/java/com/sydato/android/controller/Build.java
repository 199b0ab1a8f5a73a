package com.sydato.android.controller;

import android.content.Context;

import com.sydato.android.appcore.R;

/**
 * Facts of the build that made this app.
 */
public final class Build {

    private Build() {
    }

    /** The git commit that the app was built from, written into a resource by the build. */
    public static String getCommitHash(Context context) {
        // Reads the commit_hash string resource, so the value is whatever the build wrote there.
        return context.getString(R.string.commit_hash);
    }
}
