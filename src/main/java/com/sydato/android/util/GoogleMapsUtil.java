package com.sydato.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Helpers for the Google Maps app.
 */
public final class GoogleMapsUtil {

    private static final String GOOGLE_MAPS_STORE_PAGE = "market://details?id=com.google.android.apps.maps";

    private GoogleMapsUtil() {
    }

    /** Opens the app store's page of Google Maps, to install or update it. */
    public static void launchGoogleMapsInPlayStore(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an activity, such as the
        // application context.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_MAPS_STORE_PAGE))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
