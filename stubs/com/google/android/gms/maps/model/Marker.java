// Stand-in for the Google Maps API, a renderer not served here: draws nothing, logs what it shows.
package com.google.android.gms.maps.model;

import android.util.Log;

public final class Marker {

    private static final String TAG = "GoogleMap";

    private final LatLng position;
    private final String title;
    private final String snippet;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        Log.i(TAG, "marker removed " + this);
    }

    public void showInfoWindow() {
        Log.i(TAG, "info window " + this + (snippet == null ? "" : " " + snippet));
    }

    @Override
    public String toString() {
        return "'" + title + "' at " + position;
    }
}
