/*
 * Turns a list of days into ViewPager pages, each a list of that day's events. setDates runs
 * DatesWithEventsQuery with the fragment's track filter, the hour offset and, when attending, the
 * app's schedule DAO. It groups the results by the query's own day rule, then swaps in the dates
 * and notifies the pager, and instantiateItem builds each DayPage from that grouping. Pages listen
 * on the event bus while attached and select a row when a sticky "now" event names their date.
 */
package com.sydato.android.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sydato.android.MyScheduleItemDao;
import com.sydato.android.app.fragment.ScheduleContainerFragment;
import com.sydato.android.controller.Now;
import com.sydato.android.guide.GuideEvent;
import com.sydato.android.network.DatesWithEventsQuery;
import com.sydato.android.persistence.GuidebookDatabase;
import com.sydato.android.ui.view.ScheduleContainerFragmentView;
import com.sydato.android.util.Guide;
import com.sydato.android.util.ScheduleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import de.greenrobot.event.EventBus;

/**
 * One page a day: that day's events (time and name) in start order, chosen by the same day rule
 * and filters as the days themselves.
 */
public class SchedulePagerAdapter extends PagerAdapter {

    private final ScheduleContainerFragment fragment;
    /**
     * Keyed by query.getDay, which can differ from the calendar date of the start time, so lookups
     * must use dates produced by the same rule.
     */
    private final Map<LocalDate, List<GuideEvent>> eventsByDay = new HashMap<LocalDate, List<GuideEvent>>();
    /**
     * Page positions follow the order of this list.
     */
    private List<LocalDate> dates = new ArrayList<LocalDate>();

    public SchedulePagerAdapter(ScheduleContainerFragment fragment) {
        this.fragment = fragment;
    }

    public void setDates(List<LocalDate> dates) {
        Context context = fragment.getActivity();
        Guide guide = fragment.getGuide();
        Bundle arguments = fragment.getArguments();
        DatesWithEventsQuery query = new DatesWithEventsQuery(ScheduleContainerFragmentView.HOUR_OFFSET,
                ScheduleUtil.getTracks(arguments));
        // The user's schedule DAO is opened only for the attending view; otherwise the query gets
        // null.
        MyScheduleItemDao itemDao = ScheduleUtil.isAttending(arguments)
                ? new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao() : null;
        // Rebuilt from scratch on every call, so events from an earlier filter do not linger.
        eventsByDay.clear();
        for (GuideEvent event : query.getEvents(guide.getDatabase(context).getSession().getGuideEventDao(),
                itemDao, guide.getGuideId())) {
            LocalDate day = query.getDay(event);
            // Each day's list keeps the order in which the query returned its events.
            if (!eventsByDay.containsKey(day)) {
                eventsByDay.put(day, new ArrayList<GuideEvent>());
            }
            eventsByDay.get(day).add(event);
        }
        this.dates = dates;
        notifyDataSetChanged();
    }

    public int indexOf(LocalDate date) {
        return dates.indexOf(date);
    }

    @Override
    public int getCount() {
        return dates.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LocalDate date = dates.get(position);
        // The guide's Joda zone travels with the page, so its "now" matches the guide's local
        // event times.
        DayPage page = new DayPage(container.getContext(), date, eventsByDay.get(date),
                fragment.getGuide().getSummary().dateTimeZone);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page on notifyDataSetChanged, so
        // pages built before setDates never show stale groupings.
        return POSITION_NONE;
    }

    /** One day's events; while shown, it scrolls to the current time when asked. */
    public static class DayPage extends ListView {
        public final LocalDate date;
        private final List<GuideEvent> events;
        private final DateTimeZone timeZone;

        DayPage(Context context, LocalDate date, List<GuideEvent> events, DateTimeZone timeZone) {
            super(context);
            this.date = date;
            this.events = events;
            this.timeZone = timeZone;
            List<String> rows = new ArrayList<String>();
            for (GuideEvent event : events) {
                // The start time is parsed with the query's EVENT_TIME format and shown as HH:mm,
                // e.g. "2024-03-06 09:00:00" becomes "09:00  Keynote".
                rows.add(DatesWithEventsQuery.EVENT_TIME.parseLocalDateTime(event.getStartTime()).toString("HH:mm")
                        + "  " + event.getName());
            }
            setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows));
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Sticky registration delivers the latest ShowNowTime at once, so a page attached
            // after it was posted still scrolls.
            EventBus.getDefault().registerSticky(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            // Unregistering before detaching keeps pages that are off screen or destroyed from
            // receiving events.
            EventBus.getDefault().unregister(this);
            super.onDetachedFromWindow();
        }

        /** Scrolls to the first event that is not over, or to the last when all are. */
        public void onEventMainThread(Now.ShowNowTime event) {
            // Every attached page receives the event; only the page for that date handles and
            // removes it, so the sticky event still reaches the right page if it attaches later.
            if (!event.date.equals(date)) {
                return;
            }
            EventBus.getDefault().removeStickyEvent(event);
            LocalDateTime now = LocalDateTime.now(timeZone);
            // Stays at the last row when every event is already over.
            int position = events.size() - 1;
            // Walking backwards leaves position at the lowest index whose end, or start when there
            // is no end, is after now; at 12:00 on 6 March, Keynote ends 10:00 and Workshop ends
            // 15:00, so row 1 is chosen.
            for (int i = events.size() - 1; i >= 0; i--) {
                GuideEvent guideEvent = events.get(i);
                String end = guideEvent.getEndTime() != null ? guideEvent.getEndTime() : guideEvent.getStartTime();
                if (DatesWithEventsQuery.EVENT_TIME.parseLocalDateTime(end).isAfter(now)) {
                    position = i;
                }
            }
            setSelection(position);
        }
    }
}
