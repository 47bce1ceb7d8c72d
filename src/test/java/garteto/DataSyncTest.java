/*
 * Robolectric tests, run under AppTestRunner, cover DatabaseHelper's queries and favorite flag and
 * the AppSettings favorites store. They also cover MainActivity2's first-run download, the
 * splash's hand-over and sync, BaseActivity's icon fetch and theme, and the push SDK ids set at
 * start. Each test begins with three singletons cleared and ends by stopping any ContentServer and
 * closing both databases. Tests needing data either start a ContentServer on the app's port or
 * write its database file straight to the app's database path with installDatabase, which skips
 * the network.
 */
package garteto;

import static org.junit.Assert.*;
import static kotlin.sequences.ScreenTestBase.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import androidx.annotation.BaseActivity;
import androidx.annotation.MyApplication;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import da.diseases.dictionary.AppTestRunner;
import da.diseases.dictionary.R;
import kotlin.sequences.MainActivity2;
import kotlin.sequences.SplashActivity;
import server.ContentServer;

/** The data (database, favorites, download, sync against the server stand-in) and the start. */
@RunWith(AppTestRunner.class)
public class DataSyncTest {
    ContentServer server;
    MyApplication app;

    @Before
    public void setUp() throws Exception {
        // The singletons keep the previous test's application and files.
        for (Class<?> c : new Class<?>[]{DatabaseHelper.class, AppSettings.class, ApiFactory.class}) {
            // Reflection nulls each class's static instance field, so the next getInstance builds
            // a fresh object bound to this test's application.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** The server stand-in at the app's address (R.string.server_url), only for the tests that call it. */
    void startServer() throws Exception {
        // Retries every 500 ms until the bind succeeds; the deadline is 180,000,000,000 ns, that
        // is 180 s, after which the BindException is rethrown.
        for (long end = System.nanoTime() + 180_000_000_000L; server == null; ) {
            try {
                server = ContentServer.start(8765);
            } catch (java.net.BindException e) {
                // another test run or start command holds the port for a while
                if (System.nanoTime() > end) throw e;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Closing both databases lets the next test's fresh singletons reopen the files;
        // AppSettings' database is null when a test never opened the store.
        DatabaseHelper.getInstance(app).close();
        if (AppSettings.getInstance(app).database != null) AppSettings.getInstance(app).database.close();
    }

    /** What a finished download leaves: the server's database.db in place and the flag set. */
    DatabaseHelper installDatabase() throws Exception {
        // Without a started server, one is built on port 0 just to supply database()'s bytes; a
        // server from startServer is reused so the copy matches what it serves.
        if (server == null) server = new ContentServer(0);
        File target = app.getDatabasePath("database.db");
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), server.database());
        // The flag is set only after the file is in place, as a finished download would leave it,
        // so MainActivity2 goes straight to start().
        app.setDatabaseDownloaded(true);
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        helper.open();
        return helper;
    }

    /**
     * Reads the column from every row and closes the cursor, so callers can pass a fresh query
     * inline.
     */
    static List<String> column(Cursor c, int index) {
        List<String> values = new ArrayList<>();
        while (c.moveToNext()) values.add(c.getString(index));
        c.close();
        return values;
    }

    static int count(Cursor c) {
        int n = c.getCount();
        c.close();
        return n;
    }

    /**
     * Gives null for an empty result, which lets await keep polling until a row with the wanted
     * text appears.
     */
    static String one(Cursor c, int index) {
        List<String> values = column(c, index);
        return values.isEmpty() ? null : values.get(0);
    }

    @Test
    public void firstRunDownloadsTheDatabaseThenListsTheEntries() throws Exception {
        startServer();
        app.setDatabaseDownloaded(false);
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // A false flag makes onCreate start the download instead of listing, so updateTask is set
        // right after setup.
        assertNotNull(activity.updateTask);
        await(() -> activity.updateTask.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(app.isDatabaseDownloaded());
        assertTrue(app.getDatabasePath("database.db").exists());
        // The first page loads on a pool thread after the download's callback runs start(), so the
        // adapter appears only later.
        await(() -> activity.recyclerView.getAdapter() != null && activity.recyclerView.getAdapter().getItemCount() >= 6);
    }

    @Test
    public void failedDownloadLeavesTheFlagFalse() throws Exception {
        startServer();
        // Stopping the server before the activity starts makes the download fail.
        server.stop();
        server = null;
        app.setDatabaseDownloaded(false);
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        await(() -> activity.updateTask.getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(app.isDatabaseDownloaded());
    }

    @Test
    public void queriesFollowTheirRules() throws Exception {
        DatabaseHelper db = installDatabase();
        // queryContent: one category (main_id, sub_id), final_manual_id order, paging, filter; 13 columns
        Cursor c = db.queryContent("1", "1", 0, 50, "");
        assertEquals(13, c.getColumnCount());
        assertEquals(Arrays.asList("Influenza", "Measles", "Tetanus"), column(c, 4));
        // Offset 1 with page size 1 skips Influenza and returns only the second row.
        assertEquals(Arrays.asList("Measles"), column(db.queryContent("1", "1", 1, 1, ""), 4));
        assertEquals(Arrays.asList("Tetanus"), column(db.queryContent("1", "1", 0, 50, "bacterial"), 4));
        // search: all entries by final_id with main_title as column 13, paged and filtered
        c = db.search(0, 50, "");
        assertEquals(14, c.getColumnCount());
        assertEquals(Arrays.asList("Infections", "Infections", "Infections", "Heart", "Heart", "Skin"), column(c, 13));
        // Offset 2, size 2 skips two entries in final_id order and returns ids 3 and 4.
        assertEquals(Arrays.asList("3", "4"), column(db.search(2, 2, ""), 0));
        assertEquals(Arrays.asList("Influenza", "Measles"), column(db.search(0, 50, "viral"), 4));
        assertEquals(6, count(db.searchContent("")));
        // favorite flag
        assertFalse(db.isFavorite("4"));
        // Sets entry 4's flag to "1"; entry 4 is the fourth row, so search at offset 3 returns it
        // with "1" in column 12.
        db.setFavorite("1", "4");
        assertTrue(db.isFavorite("4"));
        assertEquals("1", one(db.search(3, 1, ""), 12));
    }

    @Test
    public void favoritesStoreRoundTrip() throws Exception {
        AppSettings store = AppSettings.getInstance(app);
        store.open();
        // The item's thirteen values plus the category title give the fourteen columns read back.
        store.addFavorite(new ContentItem("4", "1", "2", "1", "Angina", "", "", "Chest pain", "Adult", "", "", "", "1"), "Heart");
        Cursor c = store.getFavorites("");
        assertEquals(14, c.getColumnCount());
        assertTrue(c.moveToFirst());
        assertEquals("4", c.getString(0));
        assertEquals("1", c.getString(12));
        assertEquals("Heart", c.getString(13));
        c.close();
        // Only the flag changes; the filter "chest" still finds the entry through its description
        // "Chest pain".
        store.updateFavoriteStatus("4", "0");
        assertEquals("0", one(store.getFavorites("chest"), 12));
        assertEquals(0, count(store.getFavorites("nothing like this")));
        store.removeFavorite("4");
        assertEquals(0, count(store.getFavorites("")));
    }

    @Test
    public void splashWithoutDatabaseShowsFixedNameAndHandsOver() throws Exception {
        // the flag says downloaded, but there is no database.db: the splash resets it
        app.setDatabaseDownloaded(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Example Studio", ((TextView) splash.findViewById(R.id.Splash_DeveloperName)).getText().toString());
        assertFalse(app.isDatabaseDownloaded());
        // Idling the main looper for 3 s runs the splash's delayed hand-over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithDatabaseShowsItsNameAndSyncsChanges() throws Exception {
        startServer();
        DatabaseHelper db = installDatabase();
        AppSettings store = AppSettings.getInstance(app);
        store.open();
        // Stored under the old title, so the sync must also update this copy while keeping its
        // flag "1".
        store.addFavorite(new ContentItem("1", "1", "1", "1", "Influenza", "", "", "", "", "", "", "", "1"), "Infections");
        // The server's data changes after installDatabase copied it, so the new titles can only
        // reach the local database through the splash's sync.
        server.execute("UPDATE final_data SET final_title=? WHERE final_id=?", "Influenza A", 1);
        server.execute("UPDATE main_category SET main_title=? WHERE main_id=?", "Infectious diseases", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With a database present, the splash shows a different name from the fixed one shown when
        // no database file exists.
        assertEquals("Sample Health Apps", ((TextView) splash.findViewById(R.id.Splash_DeveloperName)).getText().toString());
        // await polls because the sync runs in the background; each check runs a fresh query.
        await(() -> "Influenza A".equals(one(db.queryContent("1", "1", 0, 1, ""), 4)));
        await(() -> "Infectious diseases".equals(one(db.search(0, 1, ""), 13)));
        await(() -> "Influenza A".equals(one(store.getFavorites(""), 4)));
        assertEquals("1", one(store.getFavorites(""), 12));
    }

    @Test
    public void urlToBase64IconReadsALoopbackImageOrFallsBack() throws Exception {
        // a 16x16 PNG, the first promoted app's image in stubs/server/data.sql
        final byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mOQ63hKEmIY1TCqYfhqAAA3dIsQT0KgagAAAABJRU5ErkJggg==", Base64.DEFAULT);
        // Binding to port 0 gives a free loopback port, read back below to build the URL.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/icon.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        images.start();
        try {
            BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
            String icon = activity.urlToBase64Icon("http://127.0.0.1:" + images.getAddress().getPort() + "/icon.png");
            byte[] bytes = Base64.decode(icon, Base64.DEFAULT);
            // A PNG file's bytes 1 to 3 are the letters PNG, so the Base64 result decodes to the
            // served image.
            assertEquals("PNG", new String(bytes, 1, 3, "US-ASCII"));
            assertEquals(16, android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
            // Nothing listens on port 1, so the fetch fails and the method returns the
            // android_app_icon_code string resource.
            assertEquals(app.getString(R.string.android_app_icon_code), activity.urlToBase64Icon("http://127.0.0.1:1/none.png"));
        } finally {
            images.stop(0);
        }
    }

    @Test
    public void storedThemeIsApplied() {
        // The theme is stored as its resource id in decimal text; commit writes it before setup
        // reads it.
        app.prefs.edit().putString(MyApplication.PrefKey.APP_THEME.name(), String.valueOf(android.R.style.Theme_Material_Light)).commit();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertEquals(android.R.style.Theme_Material_Light, shadowOf(activity).callGetThemeResId().intValue());
    }

    @Test
    public void applicationStartGivesThePushSdkItsIds() {
        assertEquals("5e2b7c1a-3f4d-4a8e-9b6c-0d1e2f3a4b5c", PushSdk.appId);
        // the manifest holds "str:123456789012"; the sender id is it less the 4-character prefix
        assertEquals("123456789012", PushSdk.senderId);
        // The application hands the SDK itself as its context.
        assertSame(app, PushSdk.context);
    }
}
