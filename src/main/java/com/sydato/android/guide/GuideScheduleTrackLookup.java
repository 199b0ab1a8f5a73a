package com.sydato.android.guide;

/**
 * Puts an event in a schedule track.
 */
public class GuideScheduleTrackLookup {

    Long id;
    Long eventId;
    Long scheduleId;

    public GuideScheduleTrackLookup() {
    }

    public GuideScheduleTrackLookup(Long id, Long eventId, Long scheduleId) {
        this.id = id;
        this.eventId = eventId;
        this.scheduleId = scheduleId;
    }

    public Long getId() {
        return id;
    }

    public Long getEventId() {
        return eventId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }
}
