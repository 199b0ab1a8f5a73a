// Stand-in for the Google Maps API, a renderer not served here: draws nothing, logs what it shows.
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
