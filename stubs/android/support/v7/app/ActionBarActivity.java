// Stand-in for appcompat's ActionBarActivity, not served here: a FragmentActivity that uses the
// platform action bar of its theme.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
}
