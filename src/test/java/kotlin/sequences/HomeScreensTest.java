/*
 * Robolectric tests of the home list, category, more-apps and about screens. Each test first
 * copies the content server's database into the app's database path, the way a finished download
 * leaves it, and marks the database as downloaded. It then builds the screen and waits for its
 * adapter to fill. Finally it taps rows or menu items and checks the next started intent, the
 * extras it carries and the database or favorites state left behind. The shared helpers next(),
 * home() and assertOpens() hold the idle-then-read order that every check depends on.
 */
package kotlin.sequences;

import static org.junit.Assert.*;
import static kotlin.sequences.ScreenTestBase.await;
import static kotlin.sequences.ScreenTestBase.installApps;
import static kotlin.sequences.ScreenTestBase.reset;
import static kotlin.sequences.ScreenTestBase.row;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.MyApplication;
import androidx.appcompat.widget.SearchView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import da.diseases.dictionary.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import da.diseases.dictionary.R;
import garteto.DatabaseHelper;
import garteto.UnifiedAd;
import server.ContentServer;

/** The home, categories, more-apps and about screens, over the content server's database. */
@RunWith(AppTestRunner.class)
public class HomeScreensTest {
    ContentServer server;
    MyApplication app;

    @Before
    public void setUp() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        server = ContentServer.start(0); // any free port: the tests copy its database.db, they download nothing
        reset();
    }

    /**
     * Stops the server started in setUp, so each test gets its own.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /** Puts the server's database.db where a finished download leaves it (sample click interval: 2). */
    void install() throws Exception {
        // as the download task does: the open file is closed and deleted before it is replaced
        DatabaseHelper.getInstance(app).close();
        reset();
        File target = app.getDatabasePath("database.db");
        // deleteDatabase also removes the database's journal and WAL side files, so none of them
        // is paired with the newly written file.
        SQLiteDatabase.deleteDatabase(target);
        target.getParentFile().mkdirs();
        Files.write(target.toPath(), server.database());
        // Set last, so screens built afterwards treat the database as present.
        app.setDatabaseDownloaded(true);
    }

    /**
     * Idles the main looper first so that work posted by a click runs before the started intent is
     * read. Returns null when nothing was started.
     */
    Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Building the activity does not leave the list ready, so this polls until the adapter exists
     * and is the one attached to the RecyclerView.
     */
    MainActivity2 home() throws Exception {
        MainActivity2 activity = Robolectric.buildActivity(MainActivity2.class).setup().get();
        await(() -> activity.adapter != null && activity.recyclerView.getAdapter() == activity.adapter);
        return activity;
    }

    /** Tapping the row opens an entry; checks the extras and that ContentDisplay's query has it there. */
    void assertOpens(Activity activity, View row, String finalId, int position, String filter) {
        row.performClick();
        Intent intent = next();
        assertEquals(ContentDisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(finalId, intent.getStringExtra("FINAL_ID"));
        assertEquals(position, intent.getIntExtra("CURRENT_POSITION", -1));
        assertEquals(filter, intent.getStringExtra("FILTER_DATA"));
        assertEquals("SEARCH_ALL1", intent.getStringExtra("ACTIVITY"));
        android.database.Cursor c = DatabaseHelper.getInstance(activity).searchContent(filter);
        assertTrue(c.moveToPosition(position));
        assertEquals(finalId, c.getString(0));
        c.close();
    }

    @Test
    public void homeListsSearchesOpensAndFavorites() throws Exception {
        install();
        MainActivity2 activity = home();
        // Six entries in the sample database, with Tetanus at row 2.
        assertEquals(6, activity.adapter.getItemCount());
        assertEquals("Tetanus", ((TextView) row(activity.recyclerView, 2).findViewById(R.id.title)).getText().toString());
        // Starting the counter at 0 keeps this click off the ad path, which a count of 1 takes
        // under the sample interval of 2.
        activity.clickCount = 0;
        assertOpens(activity, row(activity.recyclerView, 2), "3", 2, "");

        // the search action: its view is a SearchView; a query lists the matching entries only
        Menu menu = new PopupMenu(activity, activity.recyclerView).getMenu();
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertTrue(menu.findItem(R.id.action_search).getActionView() instanceof SearchView);
        // The query is submitted as "Viral", and the intent carries the lower-case filter "viral".
        // The wait also requires the dialog to be gone, so the list is not read mid-search.
        activity.onQueryTextSubmit("Viral");
        await(() -> activity.recyclerView.getAdapter() != null && activity.adapter.getItemCount() == 2 && !activity.waitDialog.isShowing());
        activity.clickCount = 0;
        assertOpens(activity, row(activity.recyclerView, 1), "2", 1, "viral");

        // the row's star: flag in database.db and a copy in the favorites store, and back
        row(activity.recyclerView, 0).findViewById(R.id.favorite).performClick();
        // The first tap sets the flag and adds a favorite copy; the second clears both.
        assertTrue(activity.database.isFavorite("1"));
        assertEquals(1, activity.appSettings.getFavorites("").getCount());
        row(activity.recyclerView, 0).findViewById(R.id.favorite).performClick();
        assertFalse(activity.database.isFavorite("1"));
        assertEquals(0, activity.appSettings.getFavorites("").getCount());
    }

    @Test
    public void clickPositionSkipsTheAdsBetweenRows() throws Exception {
        install();
        MainActivity2 activity = home();
        // Inserting ads at list indexes 1 and 3 turns adapter row 4 into the third entry.
        activity.results.add(1, new UnifiedAd());
        activity.results.add(3, new UnifiedAd());
        activity.adapter.notifyDataSetChanged();
        assertEquals(8, activity.adapter.getItemCount());
        activity.clickCount = 0;
        // [Influenza, ad, Measles, ad, Tetanus, ...]: Tetanus is entry 2
        assertOpens(activity, row(activity.recyclerView, 4), "3", 2, "");
    }

    @Test
    public void everyNthClickTakesTheAdPath() throws Exception {
        install();
        MainActivity2 activity = home();
        // no ad is ready (the stand-in networks never fill) and own ads are on: a promoted app
        activity.clickCount = 1;
        row(activity.recyclerView, 0).performClick();
        assertEquals(0, activity.clickCount);
        // No entry is opened; instead a full-screen dialog promotes one of the two sample apps.
        assertNull(next());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String name = ((TextView) dialog.findViewById(R.id.Ads_AppName)).getText().toString();
        assertTrue(Arrays.asList("Sample Drug Guide", "Sample First Aid").contains(name));
        dialog.findViewById(R.id.FullScreenAds).performClick();
        // Maps the app name shown in the dialog to the package in its store link.
        String pkg = name.equals("Sample Drug Guide") ? "drugguide" : "firstaid";
        assertEquals("market://details?id=com.example." + pkg, next().getData().toString());
        // Opening the store link also dismisses the dialog.
        assertFalse(dialog.isShowing());

        // both promoted apps installed: the entry opens
        installApps();
        // Same count as before, but with both promoted apps installed there is nothing to promote,
        // so the entry opens.
        activity.clickCount = 1;
        assertOpens(activity, row(activity.recyclerView, 1), "2", 1, "");

        // own-ads status "0": the entry opens directly, no dialog
        server.execute("UPDATE settings SET value = ? WHERE name = ?", "0", "own_ads_status");
        // Reinstalling copies the updated settings row into the app's database.
        install();
        MainActivity2 second = home();
        // Captured before the click, so the assertion at the end proves that the click opened no
        // new dialog.
        Dialog latest = ShadowDialog.getLatestDialog();
        second.clickCount = 1;
        assertOpens(second, row(second.recyclerView, 5), "6", 5, "");
        assertSame(latest, ShadowDialog.getLatestDialog());
    }

    @Test
    public void menuSwitchesTheModeAndOpensTheOtherScreens() throws Exception {
        install();
        MainActivity2 activity = home();
        assertEquals("LIST", app.getItemViewType());
        // The view type toggles between LIST and GRID in the app setting and the adapter. The same
        // adapter stays attached, and grid rows carry the llView container.
        shadowOf(activity).clickMenuItem(R.id.action_view_type);
        assertEquals("GRID", app.getItemViewType());
        assertEquals("GRID", activity.adapter.displayMode);
        assertSame(activity.adapter, activity.recyclerView.getAdapter());
        assertNotNull(row(activity.recyclerView, 5).findViewById(R.id.llView));
        shadowOf(activity).clickMenuItem(R.id.action_view_type);
        assertEquals("LIST", activity.adapter.displayMode);
        int[] ids = {R.id.action_categories, R.id.action_search_all, R.id.action_more_apps, R.id.action_about};
        // Kept in the same order as ids, so each menu item is paired with the screen it should
        // open.
        Class<?>[] screens = {MainActivity.class, SearchAllActivity2.class, MoreApplicationActivity.class, AboutAppsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            shadowOf(activity).clickMenuItem(ids[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        // Favorites: an empty store gives the toast and opens nothing; one starred entry is paged
        shadowOf(activity).clickMenuItem(R.id.action_favorites);
        assertEquals("Sorry! No data found.", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // Starring row 3 (Angina) makes the favorites item open the content pager in FAVORITE
        // mode. The pager shows that single entry, with its category Heart as the toolbar title.
        row(activity.recyclerView, 3).findViewById(R.id.favorite).performClick();
        shadowOf(activity).clickMenuItem(R.id.action_favorites);
        Intent intent = next();
        assertEquals("FAVORITE", intent.getStringExtra("ACTIVITY"));
        ContentDisplayActivity pager = Robolectric.buildActivity(ContentDisplayActivity.class, intent).setup().get();
        await(() -> !pager.waitDialog.isShowing());
        assertEquals(1, pager.contentItems.size());
        assertEquals("Angina", pager.contentItems.get(0).finalTitle);
        assertEquals("Heart", pager.toolbar.getTitle().toString());
    }

    @Test
    public void categoriesOpenACategory() throws Exception {
        install();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // three categories, then the two promoted apps
        assertEquals(5, activity.adapter.getItemCount());
        row(activity.recyclerView, 1).performClick();
        Intent intent = next();
        assertEquals(FinalContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("MAIN_ID"));
        assertEquals("Heart", intent.getStringExtra("MAIN_TITLE"));
        assertEquals("1", intent.getStringExtra("SUB_ID"));
        FinalContentActivity entries = Robolectric.buildActivity(FinalContentActivity.class, intent).setup().get();
        await(() -> entries.adapter != null && entries.adapter.getItemCount() == 2);

        row(activity.recyclerView, 4).performClick();
        assertEquals("market://details?id=com.example.firstaid", next().getData().toString());
    }

    @Test
    public void moreAppsOpensAStorePage() throws Exception {
        install();
        MoreApplicationActivity activity = Robolectric.buildActivity(MoreApplicationActivity.class).setup().get();
        View second = row(activity.recyclerView, 1);
        assertEquals("Sample First Aid", ((TextView) second.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.description).getVisibility());
        second.performClick();
        assertEquals("market://details?id=com.example.firstaid", next().getData().toString());
        // nothing handles market links: the web store page
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.example.firstaid"));
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        second.performClick();
        assertEquals(web.getData(), next().getData());
    }

    /**
     * Taps the view with that id and returns the activity it started, or null.
     */
    Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next();
    }

    @Test
    public void aboutRowsFireTheirIntents() throws Exception {
        // not downloaded yet: fixed developer name, the more row only says so
        app.setDatabaseDownloaded(false);
        AboutAppsActivity about = Robolectric.buildActivity(AboutAppsActivity.class).setup().get();
        assertEquals("Sample Studio", ((TextView) about.findViewById(R.id.Developer_Description)).getText().toString());
        assertEquals("Version : 1.0, Version Code : 1", ((TextView) about.findViewById(R.id.BuildVersion_Description)).getText().toString());
        assertEquals("fb://page/100000000000000", tap(about, R.id.FB_Layout).getData().toString());
        assertNull(tap(about, R.id.More_Layout));
        assertEquals(about.getString(R.string.DatabaseDownload), ShadowToast.getTextOfLatestToast());

        // After install, the developer name, page, contact, policy and store links come from the
        // database's settings.
        install();
        about = Robolectric.buildActivity(AboutAppsActivity.class).setup().get();
        assertEquals("Sample Health Apps", ((TextView) about.findViewById(R.id.Developer_Description)).getText().toString());
        assertEquals("fb://page/000000000000001", tap(about, R.id.FB_Layout).getData().toString());
        // Email is offered through a chooser that wraps a mailto intent.
        Intent chooser = tap(about, R.id.Email_Layout);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        android.net.Uri mail = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
        assertEquals("mailto", mail.getScheme());
        assertEquals("support@apps.example", mail.getSchemeSpecificPart());
        assertEquals("http://policy.example/privacy_policy.html", tap(about, R.id.Term_Layout).getData().toString());
        assertEquals("https://play.google.com/store/apps/details?id=da.diseases.dictionary", tap(about, R.id.Rate_Layout).getData().toString());
        assertEquals("market://search?q=pub:Sample Health Apps", tap(about, R.id.More_Layout).getData().toString());

        // store id "0": the in-app more-apps screen
        server.execute("UPDATE settings SET value = ? WHERE name = ?", "0", "store_id");
        install();
        about = Robolectric.buildActivity(AboutAppsActivity.class).setup().get();
        assertEquals(MoreApplicationActivity.class.getName(), tap(about, R.id.More_Layout).getComponent().getClassName());
    }
}
