package com.sydato.android.util;

import android.content.Context;

import com.sydato.android.model.Location;
import com.sydato.android.persistence.GuideDatabase;
import com.sydato.android.persistence.Persistence;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

/**
 * A guide: its id, summary and database. Serializable, so a screen takes it from its intent.
 */
public class Guide implements Serializable {

    /** The intent extra that carries the guide to a screen. */
    public static final String EXTRA_GUIDE = "guide";

    /**
     * An int here, widened to long for GuideDatabase, and used in the last-viewed-day preference
     * key.
     */
    private final int guideId;
    /**
     * Must be Serializable too, since a Guide travels in an intent.
     */
    private final Summary summary;

    public Guide(int guideId, Summary summary) {
        this.guideId = guideId;
        this.summary = summary;
    }

    public int getGuideId() {
        return guideId;
    }

    public Summary getSummary() {
        return summary;
    }

    public GuideDatabase getDatabase(Context context) {
        // Every database access first hands Persistence the application context; sessions remain
        // unless the application changes.
        Persistence.init(context);
        // Cheap to make per call: the session itself is shared per id.
        return new GuideDatabase(guideId);
    }

    /** A guide's zone (java.util and joda), schedule URL, dates (or null) and location. */
    public static class Summary implements Serializable {
        public final TimeZone timeZone;
        public final DateTimeZone dateTimeZone;
        public final String gbUrlSchedule;
        public final Date startDate;
        public final Date endDate;
        public final Location location;

        public Summary(TimeZone timeZone, String gbUrlSchedule, Date startDate, Date endDate,
                Location location) {
            this.timeZone = timeZone;
            // Derived once from timeZone, so both fields always name the same zone.
            this.dateTimeZone = DateTimeZone.forTimeZone(timeZone);
            this.gbUrlSchedule = gbUrlSchedule;
            this.startDate = startDate;
            this.endDate = endDate;
            this.location = location;
        }

        /**
         * Either date may be null; check before use.
         */
        public boolean hasStartDate() {
            return startDate != null;
        }

        public boolean hasEndDate() {
            return endDate != null;
        }
    }
}
