// Stand-in for the Google Maps API, a renderer not served here: draws nothing, logs what it shows.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {

    public static final String TAG = "GoogleMap";

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final UiSettings uiSettings = new UiSettings();

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        Log.i(TAG, "my location " + enabled);
    }

    public void setMapType(int type) {
        Log.i(TAG, "map type " + type);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        Log.i(TAG, "marker added " + marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        Log.i(TAG, "camera moved to " + update);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /** The camera gets there on a later turn of the main loop; then the callback finishes. */
    public void animateCamera(final CameraUpdate update, final CancelableCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "camera animated to " + update);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
    }

    /**
     * Both click listeners are dropped here, unlike the Maps API, which calls them on marker and
     * info-window taps, so the tests call onMarkerClick and onInfoWindowClick themselves.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        Log.i(TAG, "marker click listener set");
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        Log.i(TAG, "info window click listener set");
    }
}
