/*
 * Drives the schedule screen under Robolectric on the sample guide, with the Joda clock fixed by
 * setNow. open builds and sets up an activity, records its controller and idles the main looper.
 * close restores the system clock and tears down every screen opened, so that their DayPages
 * unregister from the event bus before the next test. The tests cover the pager and spinner
 * staying in step, the remembered day, the "now" menu item and the empty state.
 */
package com.sydato.android.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.sydato.android.SampleGuide;
import com.sydato.android.appcore.R;
import com.sydato.android.ui.adapter.SchedulePagerAdapter;
import com.sydato.android.ui.view.HeaderSpinner;
import com.sydato.android.util.Guide;
import com.sydato.android.util.ScheduleUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {

    private static void setNow(int month, int day, int hour) {
        // The time is fixed in the sample zone, so LocalDate.now with that zone inside the app
        // sees the intended day.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, month, day, hour, 0, SampleGuide.ZONE).getMillis());
    }

    private final List<ActivityController<ScheduleActivity>> opened = new ArrayList<>();

    private ScheduleActivity open(Intent intent) {
        ActivityController<ScheduleActivity> controller = Robolectric.buildActivity(ScheduleActivity.class, intent).setup();
        opened.add(controller);
        // Idling runs posted work, such as page creation and sticky event delivery, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Intent intent(String scheduleUrl) {
        Guide guide = SampleGuide.write(RuntimeEnvironment.getApplication(), scheduleUrl);
        return new Intent(RuntimeEnvironment.getApplication(), ScheduleActivity.class).putExtra(Guide.EXTRA_GUIDE, guide);
    }

    private static String rows(ViewPager pager) {
        // Child 0 is taken as the page to read; the tests call this only right after opening on
        // position 0.
        ListView page = (ListView) pager.getChildAt(0);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < page.getCount(); i++) {
            rows.append(page.getItemAtPosition(i)).append(';');
        }
        return rows.toString();
    }

    /** Closes the screens, so that their pages and views leave the event bus. */
    @After
    public void close() {
        DateTimeUtils.setCurrentMillisSystem();
        for (ActivityController<ScheduleActivity> controller : opened) {
            // Destroying detaches the views, which runs DayPage.onDetachedFromWindow and
            // unregisters each page.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void pagesTheDaysAndKeepsTheChosenDay() {
        // 1 February is before every event day and no day is stored yet, so the screen opens on
        // the first page.
        setNow(2, 1, 12);
        Intent intent = intent(null);
        ScheduleActivity activity = open(intent);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        HeaderSpinner spinner = activity.findViewById(R.id.header_spinner);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, spinner.getCount());
        assertTrue(spinner.getItem(0).getName(), spinner.getItem(0).getName().matches(".*Mar.* 5.*2024.*"));
        // With the 04:00 day offset, Late party at 02:00 on the 6th lands on the 5th's page, after
        // Opening.
        assertEquals("10:00  Opening;02:00  Late party;", rows(pager));

        // The spinner drives the pager, then the pager drives the spinner, and viewing the 6th
        // stores it as the last viewed date.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, spinner.getSelectedItemPosition());
        assertEquals(new LocalDate(2024, 3, 6), ScheduleUtil.getLastViewedDate(activity, SampleGuide.GUIDE_ID));

        // The same intent reopens on the stored day, 6 March, which is index 1.
        ViewPager reopened = open(intent).findViewById(R.id.view_pager);
        assertEquals(1, reopened.getCurrentItem());
    }

    @Test
    public void nowGoesToTodayDuringTheEventAndToastsOutsideIt() {
        // Noon on 6 March lies inside the event, so the screen opens on today's page without a
        // toast.
        setNow(3, 6, 12);
        ScheduleActivity activity = open(intent(null));
        ViewPager pager = activity.findViewById(R.id.view_pager);

        assertEquals(1, pager.getCurrentItem());
        assertEquals(null, ShadowToast.getLatestToast());
        for (int i = 0; i < pager.getChildCount(); i++) {
            SchedulePagerAdapter.DayPage page = (SchedulePagerAdapter.DayPage) pager.getChildAt(i);
            if (page.date.equals(new LocalDate(2024, 3, 6))) {
                // On the 6th's page, Keynote ended at 10:00 and Workshop ends at 15:00, so row 1
                // is selected.
                assertEquals(1, page.getSelectedItemPosition());
            }
        }

        setNow(3, 9, 12);
        // Menu.FIRST is used as the "now" item; 9 March is after the last day and 4 March is
        // before the first, each giving its own toast.
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertEquals(activity.getString(R.string.NOW_AFTER_EVENT), ShadowToast.getTextOfLatestToast());
        setNow(3, 4, 12);
        shadowOf(activity).clickMenuItem(Menu.FIRST);
        assertEquals(activity.getString(R.string.NOW_BEFORE_EVENT), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptySelectionShowsTheAddButtonThatOpensTheScheduleUrl() {
        setNow(2, 1, 12);
        // No event belongs to track 99, so there is no day to page and the empty view shows
        // instead.
        ScheduleActivity activity = open(intent("https://example.org/schedule").putExtra(ScheduleUtil.TRACKS, new long[]{99}));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.view_pager).getVisibility());
        activity.findViewById(R.id.add).performClick();
        // The add button finishes the screen and starts an activity whose data is the guide's
        // schedule URL.
        assertTrue(activity.isFinishing());
        assertEquals("https://example.org/schedule", shadowOf(activity).getNextStartedActivity().getDataString());

        ScheduleActivity noUrl = open(intent(null).putExtra(ScheduleUtil.TRACKS, new long[]{99}));
        // With a null schedule URL the add button is hidden.
        assertEquals(View.GONE, noUrl.findViewById(R.id.add).getVisibility());
    }
}
