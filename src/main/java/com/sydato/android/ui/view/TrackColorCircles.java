package com.sydato.android.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sydato.android.appcore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws up to MAX_NUM_TRACKS colored circles in one row, left to right; with more colors, the last
 * slot shows a plus icon instead.
 */
public class TrackColorCircles extends View {

    private static final int MAX_NUM_TRACKS = 5;

    private static final int MAX_NUM_TRACK_COLUMNS = 5;
    private static final int MAX_NUM_TRACK_ROWS = 1;

    protected int width;
    protected int height;
    protected int margin;
    protected int radius;

    private final List<Paint> colors = new ArrayList<Paint>();

    public TrackColorCircles(Context context) {
        super(context);
    }

    public TrackColorCircles(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackColorCircles(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces all colors in the given order; an empty list draws nothing, and invalidate
     * schedules a redraw.
     */
    public void setColors(List<Integer> intColors) {
        colors.clear();
        for(int color: intColors) {
            addColor(color);
        }
        invalidate();
    }

    private void addColor(int color) {
        Paint p = new Paint();
        p.setColor(color);
        p.setAntiAlias(true);
        colors.add(p);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Radius and margin come from the dimension resource, not from w and h, so the circles
        // keep their size when the view is resized.
        radius = getRadius();
        margin = getMargin();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int radius = getRadius();

        // With exactly MAX_NUM_TRACKS colors all five circles are drawn; only a sixth color turns
        // the last slot into the plus.
        if (colors.size() <= MAX_NUM_TRACKS) {

            // If at most MAX_NUM_TRACKS, just draw each circle.
            for (int i = 0; i < colors.size(); i++) {
                drawCircle(canvas, i, radius);
            }
        } else {

            // If > MAX_NUM_TRACKS, draw 4 circles and the 5th being the plus icon.
            for (int i = 0; i < MAX_NUM_TRACKS - 1; i++) {
                drawCircle(canvas, i, radius);
            }
            // The plus takes the fifth slot, index 4, which getCircleCenter still accepts.
            drawPlus(canvas, radius, MAX_NUM_TRACKS - 1);
        }
    }

    private void drawCircle(Canvas canvas, int index, int radius) {
        int[] center = getCircleCenter(index);
        canvas.drawCircle(center[0], center[1], radius, colors.get(index));
    }

    /**
     * The bitmap is decoded again on every draw, scaled to the circle's diameter and centered on
     * the slot.
     */
    private void drawPlus(Canvas canvas, int radius, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = radius * 2;
        options.outWidth = radius * 2;
        Bitmap plusBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_row_tracks_more, options), radius * 2, radius * 2, true);

        int[] anchor = getCircleCenter(index);
        anchor[0] -= plusBitmap.getWidth() / 2;
        anchor[1] -= plusBitmap.getHeight() / 2;
        canvas.drawBitmap(plusBitmap, anchor[0], anchor[1], null);
    }

    /**
     * Get the circle position.
     * @param index Start from top left corner.
     * @return x and y of the circle center, or null if index is past the last slot
     */
    private int[] getCircleCenter(int index) {
        // Only slots 0 to MAX_NUM_TRACKS - 1 have a position; callers here stay under that limit.
        if (index >= MAX_NUM_TRACKS) {
            return null;
        }
        int xLoc = index % MAX_NUM_TRACK_COLUMNS;
        int yLoc = index / MAX_NUM_TRACK_COLUMNS;

        // Each slot is one diameter plus one margin wide, so with radius 10 and margin 10 the
        // centers fall at x = 10, 40, 70, 100, 130.
        int x = radius + (2 * radius + margin) * xLoc;
        int y = radius + (2 * radius + margin) * yLoc;

        return new int[]{x, y};
    }

    private int getRadius() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.schedule_track_circle_radius);
    }

    private int getMargin() {
        // The margin equals one radius, so the gap between two circles is half their diameter.
        return 1 * getRadius();
    }
}
