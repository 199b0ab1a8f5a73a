package com.sydato.android.guide;

/**
 * A point of interest of the guide. locationString holds a GuideLocation id.
 */
public class GuidePoi {

    private Long id;
    private String name;
    /**
     * This is text even though it holds a GuideLocation id, so it must be parsed before the
     * location can be looked up.
     */
    private String locationString;

    public GuidePoi() {
    }

    public GuidePoi(Long id, String name, String locationString) {
        this.id = id;
        this.name = name;
        this.locationString = locationString;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocationString() {
        return locationString;
    }
}
