package com.sydato.android;

/**
 * An event that the user put in their schedule.
 */
public class MyScheduleItem {

    private Long id;
    /**
     * eventId is an id in the database of the guide named by guideId.
     */
    private Long guideId;
    private Long eventId;

    public MyScheduleItem() {
    }

    public MyScheduleItem(Long id, Long guideId, Long eventId) {
        this.id = id;
        this.guideId = guideId;
        this.eventId = eventId;
    }

    public Long getEventId() {
        return eventId;
    }
}
