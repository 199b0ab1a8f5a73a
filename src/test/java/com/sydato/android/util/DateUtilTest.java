/*
 * Checks DateUtil's parsing of ISO text against fixed epoch values, its UTC output, formatting in
 * a guide's zone, a date range and day counts with a shifted day start.
 */
package com.sydato.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.sydato.android.model.Location;

import java.util.Date;
import java.util.TimeZone;

import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    private static final TimeZone TOKYO = TimeZone.getTimeZone("Asia/Tokyo");

    @Test
    public void formatsADateRange() {
        Context context = RuntimeEnvironment.getApplication();
        // Only digits are asserted, so the check holds whatever order and month names the locale
        // uses.
        Date start = DateUtil.iso8601ToDate("2024-03-05 10:00:00", TimeZone.getDefault());
        Date end = DateUtil.iso8601ToDate("2024-03-07 18:00:00", TimeZone.getDefault());

        String range = DateUtil.formatDateRange(context, start, end);

        assertTrue(range, range.contains("5") && range.contains("7") && range.contains("2024"));
    }

    @Test
    public void parsesIsoTextWithAndWithoutAZoneAndNotEmptyText() {
        Date inTokyo = DateUtil.iso8601ToDate("2024-03-05 14:30:00", TOKYO);
        // 14:30 in Tokyo, UTC+9, is 05:30 UTC: 1709596800 s for midnight UTC on 5 March 2024 plus
        // 19800 s.
        assertEquals(1709616600000L, inTokyo.getTime());

        // The formatter is static, so the UTC zone set here stays for later calls; 14:30 UTC is
        // 1709596800 + 52200 = 1709649000 s.
        DateUtil.iso8601NoTimezone_Formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(1709649000000L, DateUtil.iso8601ToDate("2024-03-05 14:30:00").getTime());

        assertNull(DateUtil.iso8601ToDate("", TOKYO));
        assertNull(DateUtil.iso8601ToDate(null));
        assertNull(DateUtil.iso8601ToDate("not a date", TOKYO));
    }

    @Test
    public void isoTextIsWrittenInUtcWithMidnightAsHourZero() {
        DateUtil.iso8601WithT_ToDate("2024-3-5T14:30:00Z", TOKYO);

        // 1709596800000 ms is midnight UTC on 5 March 2024, written with unpadded month and day
        // and with hour 00.
        assertEquals("2024-3-5T00:00:00Z", DateUtil.dateToIso8601String(new Date(1709596800000L)));
    }

    @Test
    public void guideDateStringIsInTheGuidesZone() {
        Guide guide = new Guide(1, new Guide.Summary(TOKYO, null, null, null,
                new Location("Hall", null, null, null, 0, 0, 0)));

        // The same instant, 05:30 UTC, reads 14:30 in the guide's Tokyo zone.
        assertEquals("2024-03-05 14:30", DateUtil.getGuideDateString(new Date(1709616600000L), guide));
    }

    @Test
    public void daysBetweenCountsShiftedDays() {
        LocalDateTime lateEvening = new LocalDateTime(2024, 3, 5, 23, 0);
        LocalDateTime earlyNextMorning = new LocalDateTime(2024, 3, 6, 3, 0);
        LocalDateTime nextNoon = new LocalDateTime(2024, 3, 6, 12, 0);

        // With shift 0, crossing midnight counts as one day; with shift 4, 23:00 and 03:00 count
        // as the same day and 03:00 to noon counts as one.
        assertEquals(1, DateUtil.getDaysBetween(lateEvening, earlyNextMorning, 0));
        assertEquals(0, DateUtil.getDaysBetween(lateEvening, earlyNextMorning, 4));
        assertEquals(1, DateUtil.getDaysBetween(earlyNextMorning, nextNoon, 4));
    }
}
