/*
 * Starts MapActivity under Robolectric with intent extras that choose which places of a sample
 * guide to show. It idles the main looper so the map stub's posted callbacks run, then checks
 * markers, camera, map type and location settings in what the stub logs under the GoogleMap tag.
 * Taps call the fragment view's handlers directly, and each activity they start is built so that
 * its shown name can be compared with the marker title.
 */
package com.sydato.android.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.sydato.android.SampleGuide;
import com.sydato.android.app.activity.MapActivity;
import com.sydato.android.appcore.R;
import com.sydato.android.util.Guide;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    private Guide guide;

    @Before
    public void writeGuide() {
        guide = SampleGuide.write(RuntimeEnvironment.getApplication(), null);
        // AsyncTasks then run at once on the calling thread, so their work is done before setup
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Opens the map with these argument pairs and waits until it has drawn its markers. */
    private MapActivity open(String... arguments) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra(Guide.EXTRA_GUIDE, guide);
        // Arguments are read as key and value pairs; an odd count throws on the missing value.
        for (int i = 0; i < arguments.length; i += 2) {
            intent.putExtra(arguments[i], arguments[i + 1]);
        }
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // getMapAsync and animateCamera in the map stub only post to the main looper, so nothing
        // is logged until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Joins the GoogleMap log messages one per line and clears the log, so each call sees only
     * what happened since the previous call.
     */
    private static String mapLog() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleMap")) {
            log.append(item.msg).append('\n');
        }
        ShadowLog.clear();
        return log.toString();
    }

    private static String nameShownBy(Intent intent) throws ClassNotFoundException {
        // The class to build is taken from the intent's component, so any detail activity works;
        // its first content child must be a TextView.
        Activity details = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        return ((TextView) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    @Test
    public void marksTheChosenPlacesAndOpensThemOnTap() throws Exception {
        MapActivity activity = open("poicreate", "3", "catcreate", "7", "trackcreate", "2", "event", "5");
        GoogleMapsFragmentView map = activity.getMapsView();

        String log = mapLog();
        // Splitting on the phrase yields one more piece than it occurs, so four markers give five
        // pieces.
        assertEquals(4, log.split("marker added").length - 1);
        // The digits are those of the float nearest 52.51, widened to double.
        assertTrue(log, log.contains("marker added 'Cafe' at (52.5099983215332,13.399999618530273)"));
        assertTrue(log, log.contains("marker added 'Workshop'") && log.contains("marker added 'Closing'"));
        assertFalse(log, log.contains("Hall B") || log.contains("Late party"));
        assertTrue(log, log.contains("camera animated to bounds"));
        assertTrue(log, log.contains("map type 1") && log.contains("my location true"));

        // Each marker tap must make that marker current, and its info-window tap must start a
        // detail activity whose shown name is the marker's title.
        for (Marker marker : map.markerHashMap.keySet()) {
            map.onMarkerClick(marker);
            assertEquals(marker, map.getCurrentMarker());
            map.onInfoWindowClick(marker);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertTrue(marker.toString(), marker.toString().contains("'" + nameShownBy(started) + "'"));
        }

        // Two home clicks in a row must still log only one added home marker.
        activity.findViewById(R.id.mapsHomeButton).performClick();
        activity.findViewById(R.id.mapsHomeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        log = mapLog();
        assertEquals(1, log.split("marker added 'Congress Centre'").length - 1);
        assertTrue(log, log.contains("info window 'Congress Centre'"));
        map.onInfoWindowClick(map.getCurrentMarker());
        assertEquals("", nameShownBy(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void oneMarkerIsShownAndNoneFallsBackToHome() {
        open("poi", "2");
        String log = mapLog();
        // A single marker moves the camera straight to its point at zoom 10 and opens its info
        // window.
        assertTrue(log, log.contains("camera moved to (52.529998779296875,13.420000076293945) zoom 10.0"));
        assertTrue(log, log.contains("info window 'Library'"));

        // The geninfo value leads to the home place, shown at zoom 15 with its address in the info
        // window.
        open("poi", "geninfo", "catcreate", "7");
        log = mapLog();
        assertTrue(log, log.contains("zoom 15.0"));
        assertTrue(log, log.contains("info window 'Congress Centre' at (52.52,13.41) Alexanderstr. 11, Berlin, Germany"));
    }

    @Test
    public void flagsSetTheMapTypeAndButtons() {
        // Terrain k gives type 4, MAP_TYPE_HYBRID in the stub, and the simple flag leaves
        // my-location unset and hides the home button.
        MapActivity simple = open("terrain", "k", "simpleflg", "1");
        String log = mapLog();
        assertTrue(log, log.contains("map type 4"));
        assertFalse(log, log.contains("my location"));
        assertEquals(View.GONE, simple.findViewById(R.id.mapsHomeButton).getVisibility());

        // An unknown terrain value falls back to type 1, and locflg 0 leaves my-location unset
        // while the home button stays visible.
        MapActivity noLocation = open("terrain", "x", "locflg", "0");
        log = mapLog();
        assertTrue(log, log.contains("map type 1"));
        assertFalse(log, log.contains("my location"));
        assertEquals(View.VISIBLE, noLocation.findViewById(R.id.mapsHomeButton).getVisibility());
    }

    @Test
    public void displayMarkerReplacesTheMarkersAndANullMapAsksForAnUpdate() {
        // The value 1,2 selects two places, which is why displayMarker then logs two removals.
        MapActivity activity = open("poicreate", "1,2");
        GoogleMapsFragmentView map = activity.getMapsView();
        mapLog();

        map.displayMarker(1, 5);
        String log = mapLog();
        assertEquals(2, log.split("marker removed").length - 1);
        assertTrue(log, log.contains("marker added 'Closing'"));
        // The delayed variant posts its work, so the clock is advanced by 500 ms before its marker
        // is checked.
        map.displayMarkerDelayed(2, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(mapLog().contains("marker added 'Cafe'"));

        // A null map shows the error view, whose update button opens the Play Store page of the
        // Google Maps app.
        map.onMapReady(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorView).getVisibility());
        activity.findViewById(R.id.updateButton).performClick();
        assertEquals("market://details?id=com.google.android.apps.maps",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
