/*
 * Runs the app end to end under Robolectric as a start command rather than a check. It starts the
 * content server on port 8765 and restores the saved database files and preferences into the app.
 * It then builds SplashActivity and follows each activity that a screen starts, up to ten screens,
 * printing the visible text of each. Finally it writes the app's databases and preferences back to
 * target/device and stops the server.
 */
package kotlin.sequences;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.MyApplication;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import da.diseases.dictionary.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * The README's start command (`./run start`), not a test: starts the content server stand-in, then
 * the app the way its host does (MyApplication, the launcher SplashActivity, then each activity that
 * it starts once its delay has passed) and prints the visible text of each screen. The device's
 * storage (database files and preferences) is kept in target/device between runs.
 */
@RunWith(AppTestRunner.class)
public class AppLauncher {
    /**
     * Relative path, so it resolves against the directory the run starts from.
     */
    static final File DEVICE = new File("target/device");

    @Test
    public void start() throws Exception {
        ContentServer server = ContentServer.start(8765);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        restore(app);
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop ends when a screen starts no further activity, or after ten screens so a cycle
        // of screens cannot run forever.
        for (int screens = 0; activity != null && screens < 10; screens++) {
            // Lets the delays, downloads and requests of the screen run before it is printed.
            for (int i = 0; i < 40; i++) {
                // Advances the main looper by 100 ms of virtual time, then sleeps 25 ms of real
                // time so that work on other threads can progress. The 40 rounds give about 4 s of
                // looper time and 1 s of real time per screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(25);
            }
            System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
            print(activity.getWindow().getDecorView());
            // The next screen is built from the started intent itself, so its extras reach the new
            // activity.
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        save(app);
        server.stop();
    }

    /**
     * Depth-first walk that skips a whole subtree once a view is not shown, and prints each
     * TextView with non-empty text.
     */
    static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * Returns before touching preferences when no databases folder has been saved. Values are
     * typed back from strings: "true" or "false" become booleans, keys ending in FONT_SIZE become
     * ints, and all others stay strings. For example APP_FONT_SIZE=18 is stored as the int 18.
     */
    static void restore(MyApplication app) throws Exception {
        File[] files = new File(DEVICE, "databases").listFiles();
        if (files == null) return;
        for (File file : files) {
            File target = app.getDatabasePath(file.getName());
            target.getParentFile().mkdirs();
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Properties prefs = new Properties();
        prefs.load(Files.newInputStream(new File(DEVICE, "prefs.properties").toPath()));
        SharedPreferences.Editor editor = app.prefs.edit();
        for (String key : prefs.stringPropertyNames()) {
            String value = prefs.getProperty(key);
            if (value.equals("true") || value.equals("false")) editor.putBoolean(key, Boolean.parseBoolean(value));
            else if (key.endsWith("FONT_SIZE")) editor.putInt(key, Integer.parseInt(value));
            else editor.putString(key, value);
        }
        // commit writes synchronously, so the preferences are in place before the first activity
        // is built.
        editor.commit();
    }

    /**
     * Copies every file in the folder holding database.db, including any side files next to it.
     * Every preference is written with String.valueOf, which restore then types back.
     */
    static void save(MyApplication app) throws Exception {
        File databases = new File(DEVICE, "databases");
        databases.mkdirs();
        for (File file : app.getDatabasePath("database.db").getParentFile().listFiles()) {
            Files.copy(file.toPath(), new File(databases, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Properties prefs = new Properties();
        for (Map.Entry<String, ?> entry : app.prefs.getAll().entrySet()) {
            prefs.setProperty(entry.getKey(), String.valueOf(entry.getValue()));
        }
        prefs.store(Files.newOutputStream(new File(DEVICE, "prefs.properties").toPath()), null);
    }
}
