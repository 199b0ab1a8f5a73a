package com.sydato.android.controller;

import android.support.v4.view.ViewPager;

import com.sydato.android.app.fragment.ScheduleContainerFragment;

/**
 * Keeps the day picker on the day of the page that the pager shows.
 */
public class SchedulePagerListener implements ViewPager.OnPageChangeListener {

    private final ScheduleContainerFragment fragment;

    public SchedulePagerListener(ScheduleContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // This relies on page n and spinner item n being the same day. Both must be filled from
        // the same date list in the same order.
        fragment.setSelection(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
