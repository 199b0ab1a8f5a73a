package com.sydato.android.network;

import com.sydato.android.MyScheduleItem;
import com.sydato.android.MyScheduleItemDao;
import com.sydato.android.guide.DaoSession;
import com.sydato.android.guide.GuideEvent;
import com.sydato.android.guide.GuideEventDao;
import com.sydato.android.guide.GuideScheduleTrackLookup;
import com.sydato.android.guide.GuideScheduleTrackLookupDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The days that have events. A day starts hourOffset hours after midnight, so an event before
 * that hour belongs to the day before; given track ids keep only the events of those tracks.
 */
public class DatesWithEventsQuery {

    /**
     * The same form as GuideEvent times. A start time in any other form makes parsing throw
     * IllegalArgumentException.
     */
    public static final DateTimeFormatter EVENT_TIME = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    private final int hourOffset;
    /**
     * A null array means every track.
     */
    private final long[] trackIds;

    public DatesWithEventsQuery(int hourOffset, long[] trackIds) {
        this.hourOffset = hourOffset;
        this.trackIds = trackIds;
    }

    /** The days, in date order, that have events. */
    public Set<LocalDate> getAll(GuideEventDao eventDao) {
        // With a null itemDao the attending filter is skipped, and guideId is not used.
        return getDays(getEvents(eventDao, null, 0));
    }

    /** The days, in date order, that have events in the user's schedule for this guide. */
    public Set<LocalDate> getAttending(GuideEventDao eventDao, MyScheduleItemDao itemDao, int guideId) {
        return getDays(getEvents(eventDao, itemDao, guideId));
    }

    /** The selection's events in start order; with itemDao, only those the user attends. */
    public List<GuideEvent> getEvents(GuideEventDao eventDao, MyScheduleItemDao itemDao, int guideId) {
        // A null set means no filter by tracks or attendance. A non-null but empty set drops every
        // event.
        Set<Long> inTracks = null;
        if (trackIds != null) {
            List<Long> tracks = new ArrayList<Long>();
            for (long trackId : trackIds) {
                // Boxed one by one because the long[] passed straight to in(...) would count as a
                // single value.
                tracks.add(trackId);
            }
            inTracks = new HashSet<Long>();
            // The lookup table lives in the same guide database, reached through the event DAO's
            // session. That session must be the guide DaoSession, or this cast throws.
            GuideScheduleTrackLookupDao lookupDao = ((DaoSession) eventDao.getSession()).getGuideScheduleTrackLookupDao();
            for (GuideScheduleTrackLookup lookup : lookupDao.queryBuilder()
                    .where(GuideScheduleTrackLookupDao.Properties.ScheduleId.in(tracks)).list()) {
                inTracks.add(lookup.getEventId());
            }
        }
        Set<Long> attending = null;
        if (itemDao != null) {
            attending = new HashSet<Long>();
            for (MyScheduleItem item : itemDao.queryBuilder()
                    .where(MyScheduleItemDao.Properties.GuideId.eq(guideId)).list()) {
                attending.add(item.getEventId());
            }
        }
        List<GuideEvent> events = new ArrayList<GuideEvent>();
        // Sorting by the text start time gives time order for this fixed format, so the result is
        // in start order.
        for (GuideEvent event : eventDao.queryBuilder().orderAsc(GuideEventDao.Properties.StartTime).list()) {
            // Events without a start time are left out because getDay could not place them.
            if (event.getStartTime() != null && (inTracks == null || inTracks.contains(event.getId()))
                    && (attending == null || attending.contains(event.getId()))) {
                events.add(event);
            }
        }
        return events;
    }

    public LocalDate getDay(GuideEvent event) {
        // Example with hourOffset 4: a start at 02:30 becomes 22:30 of the day before, so the
        // event belongs to that day. A start at 04:00 stays on its own day.
        return EVENT_TIME.parseLocalDateTime(event.getStartTime()).minusHours(hourOffset).toLocalDate();
    }

    private Set<LocalDate> getDays(List<GuideEvent> events) {
        // TreeSet keeps the days in date order and drops duplicates, so several events on one day
        // give one entry.
        Set<LocalDate> days = new TreeSet<LocalDate>();
        for (GuideEvent event : events) {
            days.add(getDay(event));
        }
        return days;
    }
}
