/*
 * Runs a guide's schedule screen. onCreateView inflates a day spinner and hands the root to
 * ScheduleContainerFragmentView, which fills the spinner through clear, setItems and setSelection.
 * Picking a spinner item moves the view to that item's day. The Now menu item, and the first
 * resume during the event, post Now events on the EventBus. The view is registered on the bus only
 * between onResume and onPause, so it gets those posts only while the fragment is resumed.
 */
package com.sydato.android.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.sydato.android.appcore.R;
import com.sydato.android.controller.Now;
import com.sydato.android.ui.view.HeaderSpinner;
import com.sydato.android.ui.view.ScheduleContainerFragmentView;
import com.sydato.android.util.Guide;
import com.sydato.android.util.ScheduleUtil;

import java.util.List;

import org.joda.time.LocalDate;

import de.greenrobot.event.EventBus;

/**
 * A guide's schedule: a day picker over a pager of days. Arguments: the guide and the selection.
 */
public class ScheduleContainerFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    private static final int MENU_NOW = Menu.FIRST;

    private HeaderSpinner spinner;
    private ScheduleContainerFragmentView view;
    /**
     * Stays false until this instance's first onResume. It keeps the implicit Now from being
     * posted again on later resumes.
     */
    private boolean opened;

    public Guide getGuide() {
        return (Guide) getArguments().getSerializable(Guide.EXTRA_GUIDE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.schedule_container, container, false);
        spinner = root.findViewById(R.id.header_spinner);
        view = new ScheduleContainerFragmentView(root, this, (ActionBarActivity) getActivity());
        view.refreshDates();
        // During the event, onResume goes to today instead.
        LocalDate lastViewed = ScheduleUtil.getLastViewedDate(getActivity(), getGuide().getGuideId());
        // lastViewed is null when no day is stored for this guide id; the date is then left as it
        // is.
        if (lastViewed != null && !view.isEventHappening()) {
            view.setDate(lastViewed);
        }
        spinner.setOnItemSelectedListener(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is registered before the post below, so it receives ShowNowDateImplicit.
        // onPause undoes this.
        EventBus.getDefault().register(view);
        if (!opened) {
            opened = true;
            if (view.isEventHappening()) {
                EventBus.getDefault().post(new Now.ShowNowDateImplicit());
            }
        }
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, pairing with the register in onResume, so a paused
        // screen does not act on bus events.
        EventBus.getDefault().unregister(view);
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, MENU_NOW, Menu.NONE, R.string.now).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_NOW) {
            // Explicit, unlike the post in onResume: the user asked, so a time outside the event
            // is reported.
            EventBus.getDefault().post(new Now.ShowNowDateExplicit());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void clear() {
        spinner.clear();
    }

    public <T, I extends HeaderSpinner.Item> void setItems(List<T> objects, HeaderSpinner.ItemConverter<T, I> converter) {
        spinner.setItems(objects, converter);
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        // Each spinner item must be a ScheduleContainerFragmentView.Item, or the cast throws.
        // SchedulePagerListener calls setSelection on page changes, and a spinner whose selection
        // changes calls back here, so the pager and the picker stay on the same day.
        view.setDate(((ScheduleContainerFragmentView.Item) spinner.getItem(position)).day);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
