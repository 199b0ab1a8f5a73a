/*
 * Renders TrackColorCircles into a 200 by 20 bitmap canvas and checks, through Robolectric's
 * canvas shadow, how many circles were drawn, where they were drawn and in what colour.
 */
package com.sydato.android.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;


import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class TrackColorCirclesTest {

    /**
     * layout gives the view its 200 px width first; the returned shadow records each drawCircle
     * call.
     */
    private static ShadowCanvas draw(Integer... colors) {
        TrackColorCircles circles = new TrackColorCircles(RuntimeEnvironment.getApplication());
        circles.layout(0, 0, 200, 20);
        circles.setColors(Arrays.asList(colors));
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 20, Bitmap.Config.ARGB_8888));
        circles.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void fiveColorsDrawFiveCirclesInARow() {
        ShadowCanvas canvas = draw(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN);

        // The fifth circle, index 4, at 65 px puts the first centre at 65 − 4 × 15 = 5 px, one
        // radius from the left edge.
        assertEquals(5, canvas.getCirclePaintHistoryCount());
        // radius 5 px (5dp at mdpi), margin one radius: centres 15 px apart
        assertEquals(65f, canvas.getDrawnCircle(4).centerX, 0);
        assertEquals(5f, canvas.getDrawnCircle(4).radius, 0);
        assertEquals(Color.CYAN, canvas.getDrawnCircle(4).paint.getColor());
    }

    @Test
    public void sixColorsDrawFourCirclesAndThePlus() {
        ShadowCanvas canvas = draw(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.BLACK);

        // With six colours only four circles are drawn, and the rest is shown as a bitmap, which
        // the canvas description names.
        assertEquals(4, canvas.getCirclePaintHistoryCount());
        assertTrue(canvas.getDescription(), canvas.getDescription().contains("Bitmap"));
    }
}
