/*
 * Checks DatesWithEventsQuery's day grouping with track and attending filters, and ScheduleUtil's
 * now rules, against the sample guide. The clock is fixed at noon in the sample zone by setToday
 * and reset to the system clock after each test.
 */
package com.sydato.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.sydato.android.MyScheduleItemDao;
import com.sydato.android.SampleGuide;
import com.sydato.android.controller.Now;
import com.sydato.android.guide.GuideEventDao;
import com.sydato.android.persistence.GuidebookDatabase;
import com.sydato.android.util.ScheduleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScheduleRulesTest {

    private static final LocalDate MAR_5 = new LocalDate(2024, 3, 5);
    private static final LocalDate MAR_6 = new LocalDate(2024, 3, 6);
    private static final LocalDate MAR_8 = new LocalDate(2024, 3, 8);

    @After
    public void resetClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void daysStartAtTheOffsetAndFollowTracksAndAttending() {
        Context context = RuntimeEnvironment.getApplication();
        // The DAO belongs to the session Persistence cached for guide 1, the one write just
        // filled.
        GuideEventDao events = SampleGuide.write(context, null).getDatabase(context).getSession().getGuideEventDao();
        MyScheduleItemDao items = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();

        // With a 04:00 offset and no track filter, all three event days appear in order.
        assertEquals(Arrays.asList(MAR_5, MAR_6, MAR_8), new ArrayList<>(new DatesWithEventsQuery(4, null).getAll(events)));
        // Late party, at 02:00 on the 6th, belongs to the 5th when days start at 04:00
        assertEquals(Arrays.asList(MAR_5, MAR_6), new ArrayList<>(new DatesWithEventsQuery(4, new long[]{2}).getAll(events)));
        // With offset 0, Late party stays on the 6th alongside Workshop, so track 2 yields only
        // the 6th.
        assertEquals(Arrays.asList(MAR_6), new ArrayList<>(new DatesWithEventsQuery(0, new long[]{2}).getAll(events)));
        // Only Keynote is attended for guide 1, so only its day, the 6th, remains.
        assertEquals(Arrays.asList(MAR_6), new ArrayList<>(new DatesWithEventsQuery(4, null).getAttending(events, items, SampleGuide.GUIDE_ID)));
        // Keynote is in track 1, so combining track 2 with attending leaves nothing.
        assertTrue(new DatesWithEventsQuery(4, new long[]{2}).getAttending(events, items, SampleGuide.GUIDE_ID).isEmpty());
    }

    @Test
    public void nowPositionBeforeDuringAndAfterTheEvent() {
        List<LocalDate> dates = Arrays.asList(MAR_5, MAR_6, MAR_8);

        setToday(3, 7);
        // 7 March has no events, so the position is that of the next day, the 8th (index 2), and
        // the date still lies between the first and last days.
        assertEquals(2, ScheduleUtil.getNowPosition(dates, SampleGuide.ZONE));
        assertTrue(ScheduleUtil.isEventHappening(dates, SampleGuide.ZONE));
        setToday(3, 4);
        // 4 March is before the first day, so nothing is happening and there is no now position.
        assertFalse(ScheduleUtil.isEventHappening(dates, SampleGuide.ZONE));
        assertThrows(Now.BeforeEventException.class, () -> ScheduleUtil.getNowPosition(dates, SampleGuide.ZONE));
        setToday(3, 9);
        // 9 March is past the last day.
        assertThrows(Now.AfterEventException.class, () -> ScheduleUtil.getNowPosition(dates, SampleGuide.ZONE));
    }

    private static void setToday(int month, int day) {
        // The app reads "today" in the same zone used here, so each call pins the intended date.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, month, day, 12, 0, SampleGuide.ZONE).getMillis());
    }
}
