package com.sydato.android.controller;

import org.joda.time.LocalDate;

import de.greenrobot.event.EventBus;

/**
 * The schedule's "Now": the events that ask for it and what it reports when the event is not on.
 */
public final class Now {

    private Now() {
    }

    /** Asked for by the user: a time outside the event is told with a toast. */
    public static class ShowNowDateExplicit {
    }

    /** Asked for on opening the screen: a time outside the event changes nothing. */
    public static class ShowNowDateImplicit {
    }

    /** Tells the page of a day to scroll to the current time; it waits for the page to show. */
    public static class ShowNowTime {
        /**
         * Selects which day's page scrolls.
         */
        public final LocalDate date;

        public ShowNowTime(LocalDate date) {
            this.date = date;
        }
    }

    /**
     * Unchecked, so throwing code need not declare it.
     */
    public static class AfterEventException extends RuntimeException {
    }

    public static class BeforeEventException extends RuntimeException {
    }

    /** That day's page scrolls to its first event that is not over yet. */
    public static void showNowTime(LocalDate date) {
        // Sticky, so a page that registers after the post still gets the request. Each post
        // replaces the previous sticky ShowNowTime.
        EventBus.getDefault().postSticky(new ShowNowTime(date));
    }
}
