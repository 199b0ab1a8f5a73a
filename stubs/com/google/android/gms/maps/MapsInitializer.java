/*
 * Stand-in for the Google Maps Android API (a renderer that no registry reachable here serves).
 * It draws no tiles: it keeps what the map would show and writes it to logcat (tag GoogleMap).
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.util.Log;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
        Log.i(GoogleMap.TAG, "initialized");
    }
}
