/*
 * Holds a guide's place as an immutable Serializable value, and builds a one-line address from its
 * parts.
 */
package com.sydato.android.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The place of a guide: where its map starts, at which zoom (0 when unset).
 */
public class Location implements Serializable {
    public final String name;
    public final String street;
    public final String city;
    public final String country;
    /**
     * Stored as primitives, so a location never has a null coordinate.
     */
    public final double latitude;
    public final double longitude;
    public final int zoom;

    public Location(String name, String street, String city, String country, double latitude,
            double longitude, int zoom) {
        this.name = name;
        this.street = street;
        this.city = city;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }

    /** The address parts that are given, comma separated. */
    public String formattedAddress() {
        // Null or empty parts are skipped, so no stray commas appear. For example, street null,
        // city "Oslo" and country "Norway" give "Oslo, Norway", and all three empty give an empty
        // string.
        List<String> parts = new ArrayList<String>();
        for (String part : new String[]{street, city, country}) {
            if (!TextUtils.isEmpty(part)) {
                parts.add(part);
            }
        }
        return TextUtils.join(", ", parts);
    }
}
