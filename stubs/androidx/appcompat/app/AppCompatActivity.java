/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity (AAR, not on Maven Central): a framework
 * Activity whose support action bar is the framework ActionBar. The up arrow (android.R.id.home)
 * reaches onSupportNavigateUp() through the framework's onNavigateUp().
 */
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    private AppCompatDelegate delegate;

    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegate(this);
        }
        return delegate;
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    /** Like AppCompat's: goes to the manifest's parent activity if there is one. */
    public boolean onSupportNavigateUp() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
