package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the appcompat ActionBarActivity, which no registry reachable here serves: a
 * FragmentActivity that uses the platform action bar of its theme.
 */
public class ActionBarActivity extends FragmentActivity {
}
