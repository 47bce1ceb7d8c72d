/*
 * Stand-in for AndroidX AppCompat's AppCompatDelegate (AAR, not on Maven Central): installs a
 * toolbar as the activity's framework action bar.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatDelegate {

    private final Activity activity;

    AppCompatDelegate(Activity activity) {
        this.activity = activity;
    }

    /** The window's theme must have no action bar of its own (a NoActionBar theme). */
    public void setSupportActionBar(Toolbar toolbar) {
        activity.setActionBar(toolbar);
    }
}
