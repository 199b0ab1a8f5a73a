/*
 * Stand-in for the Google Maps Android API (a renderer that no registry reachable here serves).
 * It draws no tiles: it keeps what the map would show and writes it to logcat (tag GoogleMap).
 */
package com.google.android.gms.maps;

/** Where the camera goes: a description of the target, as the log shows it. */
public final class CameraUpdate {

    private final String target;

    CameraUpdate(String target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return target;
    }
}
