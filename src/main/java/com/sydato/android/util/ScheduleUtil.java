package com.sydato.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sydato.android.controller.Now;

import java.util.List;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

/**
 * Rules of the schedule screen: where "now" is, the last viewed day, and its arguments.
 */
public final class ScheduleUtil {

    /** Argument: the ids (long[]) of the tracks whose events are shown; absent for all. */
    public static final String TRACKS = "tracks";
    /** Argument: true to show only the events in the user's schedule. */
    public static final String ATTENDING = "attending";

    private static final String PREFERENCES = "schedule";
    /**
     * Followed by the guide id, for example "last_viewed_date_1", so each guide remembers its own
     * day.
     */
    private static final String LAST_VIEWED_DATE = "last_viewed_date_";

    private ScheduleUtil() {
    }

    public static void setLastViewedDate(Context context, LocalDate date, int guideId) {
        // LocalDate.toString writes ISO "yyyy-MM-dd", which LocalDate.parse reads back.
        preferences(context).edit().putString(LAST_VIEWED_DATE + guideId, date.toString()).apply();
    }

    public static LocalDate getLastViewedDate(Context context, int guideId) {
        String date = preferences(context).getString(LAST_VIEWED_DATE + guideId, null);
        // Null when this guide has no day saved.
        return date == null ? null : LocalDate.parse(date);
    }

    /** True when today, in the guide's zone, lies between the first and the last day with events. */
    public static boolean isEventHappening(List<LocalDate> dates, DateTimeZone timeZone) {
        // Dates must be in ascending order, since only the first and last are compared: with the
        // 5th, 6th and 8th, the 7th counts as happening.
        LocalDate today = LocalDate.now(timeZone);
        return !dates.isEmpty() && !today.isBefore(dates.get(0))
                && !today.isAfter(dates.get(dates.size() - 1));
    }

    /**
     * The position of today's page, or of the next day with events.
     *
     * @throws Now.BeforeEventException before the first day (or when there is no day)
     * @throws Now.AfterEventException after the last day
     */
    public static int getNowPosition(List<LocalDate> dates, DateTimeZone timeZone) {
        LocalDate today = LocalDate.now(timeZone);
        // The first day that is today or later: on the 7th, with the 5th, 6th and 8th, position 2.
        for (int i = 0; i < dates.size(); i++) {
            if (!dates.get(i).isBefore(today)) {
                // Only a later first day means "before"; a later day at i > 0 follows a passed
                // day, so it is the next day of the event.
                if (i == 0 && dates.get(0).isAfter(today)) {
                    throw new Now.BeforeEventException();
                }
                return i;
            }
        }
        // An empty list means there is no day yet, so it is reported as before.
        if (dates.isEmpty()) {
            throw new Now.BeforeEventException();
        }
        throw new Now.AfterEventException();
    }

    public static long[] getTracks(Bundle arguments) {
        // Null arguments or no track array give null, which means all tracks.
        return arguments == null ? null : arguments.getLongArray(TRACKS);
    }

    public static boolean isAttending(Bundle arguments) {
        // Null arguments or no flag mean false.
        return arguments != null && arguments.getBoolean(ATTENDING);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
