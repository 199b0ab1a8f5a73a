/*
 * Formats dates and date ranges for display using Android's DateUtils and shared static
 * SimpleDateFormat instances, and parses and writes ISO-8601-like strings. Many methods set a time
 * zone on a shared formatter before using it, and that zone stays on the formatter for the next
 * caller. The range and date-time string methods need a non-null timeFormatter;
 * initializeTimeFormatter swaps in the device's time format from a Context. The parsers log
 * failures at verbose level and return null instead of throwing.
 */
package com.sydato.android.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Utility to convert ISO.. date strings to Date objects
 *
 */
public class DateUtil {

    /**
     * Abbreviated month plus date; every other flag set below builds on this one.
     */
    public static final int DATE_FLAGS = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE;
    public static final int TIME_FLAGS = DateUtils.FORMAT_SHOW_TIME;

    public static final int DATE_DAY_FLAGS = DATE_FLAGS | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY;
    public static final int DATE_DAY_TIME_FLAGS = DATE_FLAGS | TIME_FLAGS | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY;
    /**
     * FORMAT_ABBREV_MONTH is already part of DATE_FLAGS, so repeating it has no effect; this set
     * adds the year and an abbreviated weekday.
     */
    public static final int DATE_DAY_YEAR_FLAGS = DATE_FLAGS | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR |
            DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY;
    public static final int DATE_DAY_YEAR_TIME_FLAGS = DATE_FLAGS | TIME_FLAGS | DateUtils.FORMAT_ABBREV_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_WEEKDAY;
    public static final int DATE_YEAR_FLAGS = DATE_FLAGS | DateUtils.FORMAT_SHOW_YEAR;
    public static final int DATE_TIME_YEAR_FLAGS = DATE_FLAGS | TIME_FLAGS | DateUtils.FORMAT_SHOW_YEAR;

    /**
     * The 'Z' is a quoted literal, not a zone pattern, so parsing uses the formatter's own time
     * zone. Hours run from 0 to 23.
     */
    public static final DateFormat iso8601WithTNoTimezone_Formatter = new SimpleDateFormat("yyyy'-'M'-'d'T'HH:mm:ss'Z'");
    /**
     * A space takes the place of 'T' and there is no zone marker; single M and d accept one- or
     * two-digit months and days when parsing.
     */
    public static final DateFormat iso8601NoTimezone_Formatter = new SimpleDateFormat("yyyy'-'M'-'d HH:mm:ss");
    /**
     * Same pattern as iso8601WithTNoTimezone_Formatter; the two differ only in whether callers set
     * a zone on them.
     */
    public static final DateFormat iso8601WithT_Formatter = new SimpleDateFormat("yyyy'-'M'-'d'T'HH:mm:ss'Z'");
    public static final SimpleDateFormat iso8601Formatter = new SimpleDateFormat("yyyy'-'M'-'d HH:mm:ss");

    /**
     * Zero-padded, minute precision; getGuideDateString sets its zone to the guide's zone before
     * each use.
     */
    private static final SimpleDateFormat FORMAT_SQLITE = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM");
    private static final SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("d");

    private static final SimpleDateFormat rangeWeekdayFormat = new SimpleDateFormat("E");
    private static final SimpleDateFormat rangeMonthFormat = new SimpleDateFormat("MMM");
    private static final SimpleDateFormat rangeDayOfMonthFormat = new SimpleDateFormat("d");

    /**
     * Starts as the default locale's short time format, so it is already non-null before
     * initializeTimeFormatter runs.
     */
    public static DateFormat timeFormatter = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT);

    /**
     * The trailing comma leads into the time that getDateTimeString appends after a space, e.g.
     * "Mon Jan 5, 9:00 AM".
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("E MMM d,");

	public static String formatDateRange(Context context, Date rangeStart, Date rangeEnd) {
        return formatDateRange(context, rangeStart, rangeEnd, DATE_YEAR_FLAGS);
    }

	public static String formatDateRange(Context context, Date rangeStart, Date rangeEnd, int flags) {
        // the end is moved forward by one second before formatting
        return DateUtils.formatDateRange(context.getApplicationContext(), rangeStart.getTime(), rangeEnd.getTime()+1000, flags);
    }

    public static String formatDateTime(Context context, Date givenDate) {
    	return formatDateTime(context, givenDate, DATE_YEAR_FLAGS);
    }

    public static String formatDateTime(Context context, Date givenDate, int flags) {
        return DateUtils.formatDateTime(context.getApplicationContext(), givenDate.getTime(), flags);
    }

    public static String formatTime(Context context, Date date) {
        return DateUtil.formatDateTime(context, date, DateUtil.TIME_FLAGS);
    }

    /**
     * The guide summary's time zone is set on the shared FORMAT_SQLITE and remains set after this
     * call.
     */
    public static String getGuideDateString(Date date, Guide guide) {
        FORMAT_SQLITE.setTimeZone(guide.getSummary().timeZone);
        return FORMAT_SQLITE.format(date);
    }

    public static void initializeTimeFormatter(Context c) {
        timeFormatter = android.text.format.DateFormat.getTimeFormat(c);
    }

    /**
     * Date.getYear counts from 1900, hence the +1900. Nothing in this class sets a zone on
     * monthFormat or dayOfMonthFormat, so every part uses the default zone. The result ends with a
     * space.
     */
    public static String getDateString(Date date) {
        int year = date.getYear();

        String output = monthFormat.format(date);
        output += " " + dayOfMonthFormat.format(date);
        output += " " + Integer.toString(year + 1900) + " ";

        return output;
    }

    public static String getDateTimeRangeString(Date startDate, Date endDate, TimeZone timeZone, boolean multiDay /* bool value to indicate having a two line date string */) {
        if (timeFormatter == null)
            throw new IllegalStateException("Cannot be called before DateUtil.initialize");
        // These deprecated getters read the default time zone, not the timeZone argument, so the
        // same-day test and the printed text can use different zones.
        int day1 = startDate.getDate();
        int day2 = endDate.getDate();
        int year1 = startDate.getYear();
        int year2 = endDate.getYear();
        int month1 = startDate.getMonth();
        int month2 = endDate.getMonth();

        // make sure timezone is always used. Formatters are shared everywhere, and can be modified from anywhere
        timeFormatter.setTimeZone(timeZone);
        rangeMonthFormat.setTimeZone(timeZone);
        dateFormat.setTimeZone(timeZone);
        rangeWeekdayFormat.setTimeZone(timeZone);
        rangeDayOfMonthFormat.setTimeZone(timeZone);

        String output;

        output = rangeWeekdayFormat.format(startDate);
        output += " " + rangeMonthFormat.format(startDate);
        output += " " + rangeDayOfMonthFormat.format(startDate);

        // The start year is printed only when the start and end years differ.
        if (year1 != year2)
            output += ", " + Integer.toString(year1 + 1900);

        output += ", " + timeFormatter.format(startDate) + " ";
        // When start equals end, the dash is left out but the end time is still appended.
        if (!startDate.equals(endDate))
            output += "-";

        // multiDay only adds a line break before the end date, and only when the two dates differ.
        if (multiDay && ((day1 != day2) || (month1 != month2) || (year1 != year2)))
            output += "\n";
        // Same day, 9:00 to 10:00, gives "Mon Jan 5, 9:00 AM - 10:00 AM". A next-day end instead
        // appends " Tue Jan 6," before " 10:00 AM".
        if (day1 != day2 || month1 != month2 || (year1 != year2)) {
            output += " " + rangeWeekdayFormat.format(endDate);
            output += " " + rangeMonthFormat.format(endDate);
            output += " " + rangeDayOfMonthFormat.format(endDate) + ",";
        }

        if (year1 != year2) {
            output += " " + Integer.toString(year2 + 1900) + ",";
        }
        output += " " + timeFormatter.format(endDate);

        return output;
    }

    /**
     * Returns the shared instance itself, so a zone set on it carries over to iso8601WithT_ToDate
     * and dateToIso8601String.
     */
    public static DateFormat getIso8601DateFormatter() {
        return iso8601WithT_Formatter;
    }

    /**
     * Converts string in ISO8601 format with timezone info to Date object
     */
    public static Date iso8601WithT_ToDate(String s, TimeZone tz) {
        Date date = null;
        // The shared formatter's zone is changed here and stays changed for later callers of this
        // formatter.
        iso8601WithT_Formatter.setTimeZone(tz);
        try {
            date = iso8601WithT_Formatter.parse(s);
        } catch (Exception e) {
            Log.v("Guidebook", e.toString());
        }
        return date;
    }

    /**
     * Converts string in ISO8601 format without timezone info to Date object
     */
    public static Date iso8601WithT_ToDate(String s) {
        Date date = null;
        try {
            // This formatter never gets a zone set here, so the string is read in the default zone
            // despite the literal Z.
            date = iso8601WithTNoTimezone_Formatter.parse(s);
        } catch (Exception e) {
            Log.v("Guidebook", e.toString());
        }
        return date;
    }

    /**
     * Converts string in ISO8601 format without timezone info to Date object
     */
    public static Date iso8601ToDate(String s) {
        // Null and the empty string return null before any parsing.
        if (TextUtils.isEmpty(s))
            return null;

        Date date = null;
        try {
            date = iso8601NoTimezone_Formatter.parse(s);
        } catch (Exception e) {
            Log.v("Guidebook", e.toString());
        }
        return date;
    }


    /**
     * Converts string in ISO8601 format with timezone info to Date object
     */
    public static Date iso8601ToDate(String s, TimeZone tz) {
        if (TextUtils.isEmpty(s))
            return null;

        Date date = null;
        iso8601Formatter.setTimeZone(tz);
        try {
            date = iso8601Formatter.parse(s);
        } catch (Exception e) {
            Log.v("Guidebook", e.toString());
        }
        return date;
    }

    public static String dateToIso8601String(Date d) {
        // Sets UTC on the shared 'T' formatter, matching the literal Z suffix. Single M and d
        // leave month 3 and day 5 unpadded, giving "-3-5T".
        getIso8601DateFormatter().setTimeZone(TimeZone.getTimeZone("UTC"));
        return iso8601WithT_Formatter.format(d);
    }

    public static String getDateTimeString(Date date, TimeZone timeZone) {
        if (timeFormatter == null)
            throw new IllegalStateException("Cannot be called before DateUtil.initialize");

        // we can't assume that there is only one thread using the time formatter, instead, since the object is shared
        // in the application and initialize can be called at any point, this allows us use a global object
        synchronized (timeFormatter) {
            // The lock covers only timeFormatter. dateFormat's zone is not set here, so the date
            // part uses the zone last set on it, for example by getDateTimeRangeString.
            timeFormatter.setTimeZone(timeZone);
            String output = dateFormat.format(date) + " ";
            output += timeFormatter.format(date);
            return output;
        }
    }

    /**
     * Both times are shifted back by gmtOffset hours before their calendar dates are taken. With
     * offset 2, 01:00 and 23:00 on one day become 23:00 the day before and 21:00 that day, which
     * counts as 1. An end before the start gives a negative count.
     */
    public static int getDaysBetween(LocalDateTime startTime, LocalDateTime endTime, int gmtOffset) {
        LocalDateTime gmtStartTime = startTime.minusHours(gmtOffset);
        LocalDateTime gmtEndTime = endTime.minusHours(gmtOffset);

        LocalDate startDate = gmtStartTime.toLocalDate();
        LocalDate endDate = gmtEndTime.toLocalDate();

        return Days.daysBetween(startDate, endDate).getDays();
    }
}
