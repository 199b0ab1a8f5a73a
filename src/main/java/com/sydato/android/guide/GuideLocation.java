package com.sydato.android.guide;

/**
 * A place of the guide; mapRef names the map it is drawn on ("gmaps" for Google Maps).
 */
public class GuideLocation {

    private Long id;
    private String mapRef;
    /**
     * Latitude and longitude are boxed, so a missing coordinate is null and unboxing it throws
     * NullPointerException.
     */
    private Double latitude;
    private Double longitude;

    public GuideLocation() {
    }

    public GuideLocation(Long id, String mapRef, Double latitude, Double longitude) {
        this.id = id;
        this.mapRef = mapRef;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getMapRef() {
        return mapRef;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
