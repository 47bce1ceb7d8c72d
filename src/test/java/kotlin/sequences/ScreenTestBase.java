package kotlin.sequences;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MyApplication;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garteto.AppSettings;
import garteto.DatabaseHelper;
import server.ContentServer;

/** The reading screens' tests: database.db as the server stand-in serves it, screens started on it. */
public abstract class ScreenTestBase {
    ContentServer server;
    MyApplication app;

    @Before
    public void setUpData() throws Exception {
        reset();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        server = new ContentServer(0);
    }

    /** The helpers' singletons outlive a test's application and keep its files. */
    static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{DatabaseHelper.class, AppSettings.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Adds n entries to category 1 on the server, ids from 100. */
    void addEntries(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            server.execute("INSERT INTO final_data (final_id, final_manual_id, main_id, sub_id, final_title, final_description) VALUES (?, ?, 1, 1, ?, ?)",
                    100 + i, 10 + i, "Extra " + i, "Made-up entry " + i);
        }
    }

    /** What a finished download leaves: the server's database.db in place and the flag set. */
    DatabaseHelper install() throws Exception {
        File target = app.getDatabasePath("database.db");
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), server.database());
        app.setDatabaseDownloaded(true);
        DatabaseHelper db = DatabaseHelper.getInstance(app);
        db.open();
        return db;
    }

    void set(String name, String value) {
        ContentValues v = new ContentValues();
        v.put("value", value);
        DatabaseHelper.getInstance(app).database.update("settings", v, "name = ?", new String[]{name});
    }

    /** Starts a screen with string extras given as key, value pairs and waits for its first load. */
    <T extends androidx.annotation.BaseActivity> T start(Class<T> type, String... extras) throws Exception {
        Intent intent = new Intent(app, type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        await(() -> !activity.waitDialog.isShowing());
        return activity;
    }

    /** Background work runs on real threads; its results are posted to the main looper. A slow machine gets a minute. */
    public static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.nanoTime() + 60_000_000_000L; !done.call() && System.nanoTime() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.call());
    }

    static View row(RecyclerView list, int position) {
        return ((ViewGroup) list.getChildAt(0)).getChildAt(position);
    }

    /** Makes the list report the given last visible row and tells its scroll listeners it stopped. */
    @SuppressWarnings("unchecked")
    static void scrollTo(RecyclerView list, int position) throws Exception {
        list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public int findLastVisibleItemPosition() {
                return position;
            }
        });
        Field f = RecyclerView.class.getDeclaredField("scrollListeners");
        f.setAccessible(true);
        for (RecyclerView.OnScrollListener l : (List<RecyclerView.OnScrollListener>) f.get(list)) {
            l.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    /** Installs the two sample promoted apps. */
    static void installApps() {
        for (String p : new String[]{"com.example.drugguide", "com.example.firstaid"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = p;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
