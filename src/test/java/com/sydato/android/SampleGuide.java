/*
 * Writes a fixed sample guide into guide 1's database and the app's schedule database, and returns
 * the Guide that points at it. insertOrReplaceInTx makes repeated writes land on the same rows, so
 * several tests in one run can call this. Rows are tied together by ids: events and POIs name
 * their location ids, lookup rows pair events with tracks and POIs with category 7, and schedule
 * items name a guide id and an event id.
 */
package com.sydato.android;

import android.content.Context;

import com.sydato.android.guide.DaoSession;
import com.sydato.android.guide.GuideEvent;
import com.sydato.android.guide.GuideLocation;
import com.sydato.android.guide.GuidePoi;
import com.sydato.android.guide.GuidePoiCategoryLookup;
import com.sydato.android.guide.GuideScheduleTrackLookup;
import com.sydato.android.model.Location;
import com.sydato.android.persistence.GuidebookDatabase;
import com.sydato.android.util.Guide;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * A guide written through the app's DAOs: events on 5, 6 (Late party at 02:00) and 8 March 2024,
 * two tracks, Keynote attended; POIs 1 and 2 (category 7) on Google Maps, POI 3 and Late party not.
 */
public final class SampleGuide {

    /**
     * Also names the guide's database file through Persistence.
     */
    public static final int GUIDE_ID = 1;
    /**
     * Tests fix the clock in this zone, the same zone the guide summary uses, so "today" agrees on
     * both sides.
     */
    public static final DateTimeZone ZONE = DateTimeZone.forID("Europe/Berlin");

    private SampleGuide() {
    }

    public static Guide write(Context context, String scheduleUrl) {
        // scheduleUrl may be null; the tests pass null to check that the add button is hidden.
        Guide guide = new Guide(GUIDE_ID, new Guide.Summary(TimeZone.getTimeZone("Europe/Berlin"), scheduleUrl,
                new DateTime(2023, 12, 30, 0, 0, ZONE).toDate(), new DateTime(2024, 3, 8, 0, 0, ZONE).toDate(),
                new Location("Congress Centre", "Alexanderstr. 11", "Berlin", "Germany", 52.52, 13.41, 0)));
        DaoSession session = guide.getDatabase(context).getSession();
        // Locations 1 and 2 have type "gmaps" and location 3 has "indoor", which is why POI 3 and
        // Late party, at location "3", stay off Google Maps.
        session.getGuideLocationDao().insertOrReplaceInTx(
                new GuideLocation(1L, "gmaps", 52.51, 13.40), new GuideLocation(2L, "gmaps", 52.53, 13.42),
                new GuideLocation(3L, "indoor", 0.5, 0.5));
        session.getGuidePoiDao().insertOrReplaceInTx(new GuidePoi(1L, "Cafe", "1"),
                new GuidePoi(2L, "Library", "2"), new GuidePoi(3L, "Hall B", "3"));
        session.getGuidePoiCategoryLookupDao().insertOrReplaceInTx(
                new GuidePoiCategoryLookup(1L, 1L, 7L), new GuidePoiCategoryLookup(2L, 2L, 7L));
        // Event times are local strings in the query's format; Late party at 02:00 on the 6th is
        // the case that shows the day offset moving an event to the previous day.
        session.getGuideEventDao().insertOrReplaceInTx(
                new GuideEvent(1L, "Opening", "1", "2024-03-05 10:00:00", "2024-03-05 11:00:00"),
                new GuideEvent(2L, "Late party", "3", "2024-03-06 02:00:00", "2024-03-06 03:00:00"),
                new GuideEvent(3L, "Keynote", "2", "2024-03-06 09:00:00", "2024-03-06 10:00:00"),
                new GuideEvent(4L, "Workshop", "2", "2024-03-06 14:00:00", "2024-03-06 15:00:00"),
                new GuideEvent(5L, "Closing", "1", "2024-03-08 09:00:00", "2024-03-08 10:00:00"));
        // Events 1, 3 and 5 pair with track 1, and events 2 and 4 with track 2.
        session.getGuideScheduleTrackLookupDao().insertOrReplaceInTx(
                new GuideScheduleTrackLookup(1L, 1L, 1L), new GuideScheduleTrackLookup(2L, 3L, 1L),
                new GuideScheduleTrackLookup(3L, 5L, 1L), new GuideScheduleTrackLookup(4L, 2L, 2L),
                new GuideScheduleTrackLookup(5L, 4L, 2L));
        // The app database is a separate file, and its session is opened through
        // GuidebookDatabase.
        com.sydato.android.DaoSession app = new GuidebookDatabase(context).newAppSession();
        // The second item carries guide id 2, so of guide 1's events only Keynote is attended.
        app.getMyScheduleItemDao().insertOrReplaceInTx(new MyScheduleItem(1L, (long) GUIDE_ID, 3L),
                new MyScheduleItem(2L, 2L, 4L));
        return guide;
    }
}
