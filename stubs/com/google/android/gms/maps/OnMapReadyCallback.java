/*
 * Stand-in for the Google Maps Android API (a renderer that no registry reachable here serves).
 * It draws no tiles: it keeps what the map would show and writes it to logcat (tag GoogleMap).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
