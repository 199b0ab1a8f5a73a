// Stand-in for the Google Maps API, a renderer not served here: draws nothing, logs what it shows.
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
