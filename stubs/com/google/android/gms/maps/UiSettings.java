/*
 * Stand-in for the Google Maps Android API (a renderer that no registry reachable here serves).
 * It draws no tiles: it keeps what the map would show and writes it to logcat (tag GoogleMap).
 */
package com.google.android.gms.maps;

import android.util.Log;

public class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        Log.i(GoogleMap.TAG, "my location button " + enabled);
    }

    public void setMapToolbarEnabled(boolean enabled) {
        Log.i(GoogleMap.TAG, "map toolbar " + enabled);
    }

    public void setCompassEnabled(boolean enabled) {
        Log.i(GoogleMap.TAG, "compass " + enabled);
    }
}
