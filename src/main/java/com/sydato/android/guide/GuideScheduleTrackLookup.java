/*
 * Holds one row of GUIDE_SCHEDULE_TRACK_LOOKUP: an event id paired with a schedule track id.
 * DatesWithEventsQuery reads the event id to filter events by track.
 */
package com.sydato.android.guide;

/**
 * Puts an event in a schedule track.
 */
public class GuideScheduleTrackLookup {

    private Long id;
    private Long eventId;
    private Long scheduleId;

    public GuideScheduleTrackLookup() {
    }

    public GuideScheduleTrackLookup(Long id, Long eventId, Long scheduleId) {
        this.id = id;
        this.eventId = eventId;
        this.scheduleId = scheduleId;
    }

    public Long getEventId() {
        return eventId;
    }
}
