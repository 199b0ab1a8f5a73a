package com.sydato.android.guide;

/**
 * An event (session) of the guide. locationString holds a GuideLocation id; start and end times are
 * text "yyyy-MM-dd HH:mm:ss" in the guide's local time.
 */
public class GuideEvent {

    private Long id;
    private String name;
    /**
     * This is text even though it holds a GuideLocation id, so it must be parsed before the
     * location can be looked up.
     */
    private String locationString;
    /**
     * In the fixed yyyy-MM-dd HH:mm:ss form, text order equals time order, so sorting by
     * START_TIME sorts events by start. DatesWithEventsQuery skips events whose start is null.
     */
    private String startTime;
    private String endTime;

    public GuideEvent() {
    }

    public GuideEvent(Long id, String name, String locationString, String startTime, String endTime) {
        this.id = id;
        this.name = name;
        this.locationString = locationString;
        this.startTime = startTime;
        this.endTime = endTime;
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

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
