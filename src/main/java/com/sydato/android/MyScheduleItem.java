package com.sydato.android;

/**
 * An event that the user put in their schedule.
 */
public class MyScheduleItem {

    Long id;
    Long guideId;
    Long eventId;

    public MyScheduleItem() {
    }

    public MyScheduleItem(Long id, Long guideId, Long eventId) {
        this.id = id;
        this.guideId = guideId;
        this.eventId = eventId;
    }

    public Long getId() {
        return id;
    }

    public Long getGuideId() {
        return guideId;
    }

    public Long getEventId() {
        return eventId;
    }
}
