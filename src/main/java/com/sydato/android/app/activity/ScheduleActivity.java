package com.sydato.android.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;

import com.sydato.android.app.fragment.ScheduleContainerFragment;

/**
 * Shows a guide's schedule. The intent's extras are the fragment's arguments: the guide
 * (Guide.EXTRA_GUIDE) and the selection (ScheduleUtil.TRACKS, ScheduleUtil.ATTENDING).
 */
public class ScheduleActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment with its arguments. Adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            Fragment fragment = new ScheduleContainerFragment();
            fragment.setArguments(getIntent().getExtras());
            // android.R.id.content places the fragment in the activity's content root, so no
            // layout file is needed.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
