/*
 * Drives a schedule screen: a ViewPager with one page per date that has events, header spinner
 * items for the same dates, and an empty view when there are none. The constructor opens the guide
 * and app database sessions, builds the pager, builds the date query from the fragment's track
 * arguments and sets date-label flags. refreshDates runs the query and pushes the dates to both
 * the fragment and the adapter. The static context and flags are shared with the nested Item,
 * which formats each label, so Items depend on a constructor having run first.
 */
package com.sydato.android.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.sydato.android.app.fragment.ScheduleContainerFragment;
import com.sydato.android.appcore.R;
import com.sydato.android.controller.Now;
import com.sydato.android.controller.SchedulePagerListener;
import com.sydato.android.controller.urilauncher.UriLauncher;
import com.sydato.android.guide.DaoSession;
import com.sydato.android.network.DatesWithEventsQuery;
import com.sydato.android.persistence.GuidebookDatabase;
import com.sydato.android.ui.adapter.SchedulePagerAdapter;
import com.sydato.android.util.Guide;
import com.sydato.android.util.ScheduleUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

public class ScheduleContainerFragmentView {
    public static final int HOUR_OFFSET = 4;

    private final DatesWithEventsQuery query;
    private final ScheduleContainerFragment fragment;
    private final ViewPager viewPager;
    public final View emptyView;
    private final Guide guide;
    private final DaoSession guideSession;
    private final com.sydato.android.DaoSession guidebookSession;
    private final DateTimeZone timeZone;
    private final SchedulePagerAdapter adapter;
    private final String scheduleGbUrl;
    private final Activity activity;

    /**
     * Null until refreshDates runs; isEventHappening and showNow read it.
     */
    private List<LocalDate> dates;

    /**
     * Static application context and format flags are overwritten by every constructor and read by
     * Item, so the last constructed view decides how all labels are formatted.
     */
    private static Context context;

    private static int flags;

    public ScheduleContainerFragmentView(View view, ScheduleContainerFragment fragment, ActionBarActivity activity) {
        this.fragment = fragment;
        this.guide = fragment.getGuide();
        this.guideSession = guide.getDatabase(activity).getSession();
        this.guidebookSession = new GuidebookDatabase(activity).newAppSession();
        this.timeZone = guide.getSummary().dateTimeZone;
        this.adapter = new SchedulePagerAdapter(fragment);
        this.viewPager = initViewPager(view, adapter, fragment);
        this.emptyView = view.findViewById(R.id.empty);
        this.scheduleGbUrl = guide.getSummary().gbUrlSchedule;
        this.activity = activity;
        this.query = initQuery(fragment.getArguments());
        this.context = activity.getApplicationContext();

        setUpDateFlags();
        initAddButton(view);
    }

    /**
     * Explicit request: when today falls outside the event dates, a toast says whether it is
     * before or after the event.
     */
    public void onEventMainThread(Now.ShowNowDateExplicit event) {
        showNowOrToast();
    }

    /**
     * Implicit request: same jump to today's page, but dates outside the event are ignored
     * silently.
     */
    public void onEventMainThread(Now.ShowNowDateImplicit event) {
        showNowNothing();
    }

    /**
     * Switches to the page the adapter gives for the date and stores it as the last viewed date
     * for this guide.
     */
    public void setDate(LocalDate date) {
        viewPager.setCurrentItem(adapter.indexOf(date));
        ScheduleUtil.setLastViewedDate(context, date, guide.getGuideId());
    }

    /**
     * Order matters: the fragment receives the new items before the adapter gets the dates, and
     * the empty view is toggled from the adapter count, which is only current after setDates.
     */
    public void refreshDates() {
        dates = initDates(guideSession, guidebookSession, fragment.getArguments());
        fragment.clear();
        fragment.setItems(dates, CONVERTER);
        adapter.setDates(dates);
        refreshEmptyView();
    }

    public boolean isEventHappening() {
        return ScheduleUtil.isEventHappening(dates, timeZone);
    }

    /**
     * Labels show an abbreviated weekday, month and date; the year is added only when start and
     * end fall in different years, such as an event starting in one year and ending in the next.
     */
    private void setUpDateFlags() {
        // spinner flags
        flags  = DateUtils.FORMAT_SHOW_WEEKDAY;
        flags |= DateUtils.FORMAT_SHOW_DATE;
        flags |= DateUtils.FORMAT_ABBREV_WEEKDAY;
        flags |= DateUtils.FORMAT_ABBREV_MONTH;
        flags |= DateUtils.FORMAT_ABBREV_ALL;

        // add year to pickers if event spans multiple years
        if (guide.getSummary().hasEndDate()) {
            GregorianCalendar startDate = new GregorianCalendar();
            // Without a start date the calendar keeps the current time, so the year comparison is
            // against this year.
            if (guide.getSummary().hasStartDate()) {
                startDate.setTime(guide.getSummary().startDate);
            }
            GregorianCalendar endDate = new GregorianCalendar();
            endDate.setTime(guide.getSummary().endDate);
            if (startDate.get(Calendar.YEAR) != endDate.get(Calendar.YEAR)) {
                flags |= DateUtils.FORMAT_SHOW_YEAR;
            }
        }
    }

    private void refreshEmptyView() {
        if (adapter.getCount() == 0) {
            viewPager.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            viewPager.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showNowOrToast() {
        try {
            showNow();
        } catch (Now.AfterEventException e) {
            Toast.makeText(activity, R.string.NOW_AFTER_EVENT, Toast.LENGTH_LONG).show();
        } catch (Now.BeforeEventException e) {
            Toast.makeText(activity, R.string.NOW_BEFORE_EVENT, Toast.LENGTH_LONG).show();
        }
    }

    private void showNowNothing() {
        try {
            showNow();
        } catch (Now.AfterEventException | Now.BeforeEventException e) {
            // if event is not happening now do nothing
        }
    }

    /**
     * getNowPosition throws the Before or After exception when today is outside the dates, and the
     * callers decide whether to show a toast. dates must already be loaded.
     */
    private void showNow() {
        int nowPosition = ScheduleUtil.getNowPosition(dates, timeZone);
        viewPager.setCurrentItem(nowPosition);
        Now.showNowTime(dates.get(nowPosition));
    }

    /**
     * The add button in the empty view appears only when the guide summary has a schedule URL.
     */
    private void initAddButton(View view) {
        View emptyView = view.findViewById(R.id.empty);
        View add = emptyView.findViewById(R.id.add);
        add.setVisibility(scheduleGbUrl == null ? View.GONE : View.VISIBLE);
        add.setOnClickListener(addListener);
    }

    private ViewPager initViewPager(View view, PagerAdapter adapter, ScheduleContainerFragment fragment) {
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        viewPager.setPageMargin(
                view.getContext()
                        .getResources()
                        .getDimensionPixelOffset(R.dimen.view_pager_fragment_margin)
        );
        viewPager.setPageMarginDrawable(R.drawable.list_margin);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new SchedulePagerListener(fragment));
        return viewPager;
    }

    /**
     * The set is copied into a list, so page order follows the set's own iteration order.
     */
    private List<LocalDate> initDates(DaoSession session, com.sydato.android.DaoSession guidebookSession, Bundle bundle) {
        Set<LocalDate> dates = executeQuery(query, session, guidebookSession, bundle);
        return new ArrayList<>(dates);
    }

    private DatesWithEventsQuery initQuery(Bundle bundle) {
        long[] trackIds = ScheduleUtil.getTracks(bundle);
        return new DatesWithEventsQuery(HOUR_OFFSET, trackIds);
    }

    /**
     * In attending mode, taken from the bundle, only dates with events in the user's schedule
     * items are returned; otherwise the dates of all events are returned.
     */
    private Set<LocalDate> executeQuery(DatesWithEventsQuery query, DaoSession session, com.sydato.android.DaoSession guidebookSession, Bundle bundle) {
        return ScheduleUtil.isAttending(bundle)
                ? query.getAttending(session.getGuideEventDao(), guidebookSession.getMyScheduleItemDao(), guide.getGuideId())
                : query.getAll(session.getGuideEventDao());
    }

    /**
     * Shared by refreshDates to turn each LocalDate into a spinner Item.
     */
    private static final Converter CONVERTER = new Converter();

    public static class Item implements HeaderSpinner.Item {
        public final LocalDate day;

        private final String name;

        @Override
        public String getName() {
            return name;
        }

        /**
         * The label is formatted from the static context and flags, so a
         * ScheduleContainerFragmentView must have been constructed before any Item.
         */
        public Item(LocalDate day) {
            this.day = day;
            this.name = DateUtils.formatDateTime(context, day.toDate().getTime(), flags);
        }
    }

    private static class Converter implements HeaderSpinner.ItemConverter<LocalDate, Item> {
        @Override
        public Item convert(LocalDate object) {
            return new Item(object);
        }
    }

    /**
     * The field initializer runs before the constructor body, which is fine because onClick reads
     * activity and scheduleGbUrl only at click time. The activity is finished before the URL is
     * launched.
     */
    private final View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            activity.finish();
            UriLauncher.launch(scheduleGbUrl, activity);
        }
    };
}
