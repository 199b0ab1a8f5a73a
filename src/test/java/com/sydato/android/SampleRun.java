/*
 * A Robolectric test used as a runnable demo with no assertions. It writes the sample guide, opens
 * the schedule screen and steps through each day, printing the day's name and the rows of that
 * day's page. It then opens the map screen with extras taken from the sample data and prints what
 * was logged under the "GoogleMap" tag.
 */
package com.sydato.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.sydato.android.app.activity.MapActivity;
import com.sydato.android.app.activity.ScheduleActivity;
import com.sydato.android.appcore.R;
import com.sydato.android.ui.adapter.SchedulePagerAdapter;
import com.sydato.android.ui.view.HeaderSpinner;
import com.sydato.android.ui.view.ScheduleContainerFragmentView;
import com.sydato.android.util.Guide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Not a test: the app's host here. Starts the schedule and the map on the sample guide under
 * Robolectric and prints what they show. Run it with mvn test -Dtest=SampleRun.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleRun {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        Guide guide = SampleGuide.write(context, "https://example.org/schedule");

        ScheduleActivity schedule = Robolectric.buildActivity(ScheduleActivity.class,
                new Intent(context, ScheduleActivity.class).putExtra(Guide.EXTRA_GUIDE, guide)).setup().get();
        HeaderSpinner days = schedule.findViewById(R.id.header_spinner);
        ViewPager pager = schedule.findViewById(R.id.view_pager);
        // The header spinner has one entry per day, so its count bounds the loop.
        for (int day = 0; day < days.getCount(); day++) {
            pager.setCurrentItem(day);
            // Idling the main looper lets the pager build and attach pages before its children are
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            ScheduleContainerFragmentView.Item item = (ScheduleContainerFragmentView.Item) days.getItem(day);
            System.out.println(item.getName());
            // The pager also keeps neighbouring pages as children; only the page whose date equals
            // the chosen item's day is printed.
            for (int i = 0; i < pager.getChildCount(); i++) {
                SchedulePagerAdapter.DayPage page = (SchedulePagerAdapter.DayPage) pager.getChildAt(i);
                for (int row = 0; page.date.equals(item.day) && row < page.getCount(); row++) {
                    System.out.println("    " + page.getItemAtPosition(row));
                }
            }
        }

        // Runs AsyncTasks inline, so any background work of the map screen finishes before the
        // looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Passes category id 7 and event ids 3 and 5 from the sample data as extras.
        Robolectric.buildActivity(MapActivity.class, new Intent(context, MapActivity.class)
                .putExtra(Guide.EXTRA_GUIDE, guide).putExtra("catcreate", "7").putExtra("eventcreate", "3,5")).setup();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Map:");
        // The map's result is read back from the log rather than from a view.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleMap")) {
            System.out.println("    " + item.msg);
        }
    }
}
