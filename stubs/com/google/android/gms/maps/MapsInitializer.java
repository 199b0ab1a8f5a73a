// Stand-in for the Google Maps API, a renderer not served here: draws nothing, logs what it shows.
package com.google.android.gms.maps;

import android.content.Context;
import android.util.Log;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    /**
     * Returns nothing; the real call returns a status code.
     */
    public static void initialize(Context context) {
        Log.i(GoogleMap.TAG, "initialized");
    }
}
