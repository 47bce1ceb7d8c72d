/*
 * Robolectric tests that drive the reading screens over the sample database that install() puts in
 * place: the paged category list, the swipe-style content pager, the single-entry page and the
 * search-all list. Each test starts a screen with intent extras through start(), then clicks,
 * scrolls or calls the query callbacks. It then checks the screen's fields, the adapter counts,
 * the intent captured by next(), and any dialog or toast shown. Background loads are waited out
 * with await(), or by moving the main looper's clock forward with idleFor(). Rows added on the
 * server, or settings changed with set(), are applied before the screen under test is started.
 */
package kotlin.sequences;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import da.diseases.dictionary.AppTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import da.diseases.dictionary.R;
import garteto.AppSettings;
import garteto.ContentItem;
import garteto.DatabaseHelper;

/** The reading screens on the downloaded sample database. */
@RunWith(AppTestRunner.class)
public class ReadingScreensTest extends ScreenTestBase {

    /**
     * Footer that every share is expected to end with, where %s takes the app_name string; the
     * share tests compare whole strings, so any change to the screen's footer must be made here
     * too.
     */
    static final String TAIL = "\n\nSource App Name : %s\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=da.diseases.dictionary";

    /**
     * Opens the category list for one main id, with a fixed title and sub id "1"; an id that has
     * no rows, such as "9", ends in the no-data toast.
     */
    FinalContentActivity category(String mainId) throws Exception {
        return start(FinalContentActivity.class, "MAIN_ID", mainId, "MAIN_TITLE", "Infections", "SUB_ID", "1");
    }

    /**
     * Opens the pager, where activity picks the source (FINAL_CONTENT, SEARCH_ALL, SEARCH_ALL1 or
     * FAVORITE) and filter narrows it, as contentDisplayLoadsEachSource checks.
     */
    ContentDisplayActivity pager(String activity, String filter) throws Exception {
        return start(ContentDisplayActivity.class, "MAIN_ID", "1", "SUB_ID", "1", "FILTER_DATA", filter, "ACTIVITY", activity);
    }

    /**
     * Collects finalTitle in load order, so that a whole list can be compared in one assertion.
     */
    static List<String> titles(ContentDisplayActivity a) {
        List<String> t = new ArrayList<>();
        for (ContentItem item : a.contentItems) t.add(item.finalTitle);
        return t;
    }

    /**
     * Moves the main looper's clock forward by ms, which runs every delayed task that falls due in
     * that window; the search tests use it to step through the typing delay.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void finalContentPagesAndOpensATappedEntry() throws Exception {
        // The extra entries make the category longer than one page of 50 rows, so a second page
        // exists.
        addEntries(60);
        install();
        FinalContentActivity a = category("1");
        assertEquals(50, a.adapter.getItemCount());
        assertEquals("Influenza", ((ContentItem) a.items.get(0)).finalTitle);
        // Row 48 is not the last loaded row, so no page load starts and the offset stays 0.
        scrollTo(a.recyclerView, 48);
        assertEquals(0, a.offset);
        // The last loaded row (offset + 50 - 1, ads counted) loads the next page.
        scrollTo(a.recyclerView, 49);
        // Reaching row 49 moves the offset by one page, and the second page then appends 13 rows:
        // 50 + 13 = 63.
        assertEquals(50, a.offset);
        await(() -> a.adapter.getItemCount() == 63);
        // With two ads counted, the threshold is 50 + 50 - 1 + 2 = 101, so row 99 leaves the
        // offset at 50 and row 101 moves it to 100.
        a.adInsertCount = 2;
        scrollTo(a.recyclerView, 99);
        assertEquals(50, a.offset);
        scrollTo(a.recyclerView, 101);
        assertEquals(100, a.offset);

        // The intent carries the adapter position and the tapped entry's own id, so the pager can
        // open at the same entry.
        row(a.recyclerView, 1).performClick();
        Intent open = next(a);
        assertEquals(ContentDisplayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("CURRENT_POSITION", -1));
        assertEquals("2", open.getStringExtra("FINAL_ID"));
        assertEquals("FINAL_CONTENT", open.getStringExtra("ACTIVITY"));
        // The second tap is the click interval (2): the promoted app's dialog instead of the entry.
        row(a.recyclerView, 1).performClick();
        // next() returns null because no activity was started; the dialog took the click.
        assertNull(next(a));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void finalContentSearchesOneSecondAfterTypingAndTogglesFavorites() throws Exception {
        DatabaseHelper db = install();
        FinalContentActivity a = category("1");
        // The second change comes 600 ms after the first and restarts the delay, so 900 ms later
        // (1500 ms in all) the filter is still empty and all 3 rows remain.
        a.onQueryTextChange("Mea");
        idleFor(600);
        a.onQueryTextChange("MEASLES");
        idleFor(900);
        assertEquals("", a.filterData);
        assertEquals(3, a.items.size());
        // Another 200 ms makes 1100 ms since the last change, which runs the search; the filter is
        // stored lowercased.
        idleFor(200);
        await(() -> !a.waitDialog.isShowing());
        assertEquals("measles", a.filterData);
        assertEquals("Measles", ((ContentItem) a.adapter.items.get(0)).finalTitle);
        assertEquals(1, a.adapter.getItemCount());

        // The heart stores entry "2" as a favorite, and getFavorites("") counts the stored rows,
        // so the count goes 0 → 1 → 0 over the two clicks.
        ImageView heart = row(a.recyclerView, 0).findViewById(R.id.favorite);
        heart.performClick();
        assertTrue(db.isFavorite("2"));
        assertEquals(1, AppSettings.getInstance(app).getFavorites("").getCount());
        // The row is looked up again, so the icon check reads the view as it is bound after the
        // toggle.
        heart = row(a.recyclerView, 0).findViewById(R.id.favorite);
        assertEquals(R.drawable.favorite_icon, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertFalse(db.isFavorite("2"));
        assertEquals(0, AppSettings.getInstance(app).getFavorites("").getCount());

        category("9");
        assertEquals("Sorry! No data found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contentDisplayLoadsEachSource() throws Exception {
        install();
        // The category holds three entries, two of which match "viral"; SEARCH_ALL with no filter
        // spans all six sample entries, and SEARCH_ALL1 matched on "skin" finds only one.
        assertEquals(Arrays.asList("Influenza", "Measles", "Tetanus"), titles(pager("FINAL_CONTENT", "")));
        assertEquals(Arrays.asList("Influenza", "Measles"), titles(pager("FINAL_CONTENT", "viral")));
        assertEquals(6, pager("SEARCH_ALL", "").contentItems.size());
        assertEquals(Arrays.asList("Influenza", "Measles"), titles(pager("SEARCH_ALL", "viral")));
        assertEquals(Arrays.asList("Eczema"), titles(pager("SEARCH_ALL1", "skin")));
        // FAVORITE: HomeScreensTest opens it from the home menu
    }

    @Test
    public void contentDisplayStopsAtTheEndsAndTakesTheAdClick() throws Exception {
        install();
        ContentDisplayActivity a = pager("FINAL_CONTENT", "");
        View previous = a.findViewById(R.id.previousBtn), next = a.findViewById(R.id.nextBtn);
        // Previous at position 0 is ignored, and three Next presses over three entries stop at
        // index 2; countText shows that index one-based, as "3".
        previous.performClick();
        assertEquals(0, a.currentPosition);
        for (int i = 0; i < 3; i++) next.performClick();
        assertEquals(2, a.currentPosition);
        assertEquals("3", a.countText.getText().toString());
        // The fifth press (interval 2 + 3) shows the promoted app; the page stays.
        previous.performClick();
        assertEquals(2, a.currentPosition);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.Ads_AppName)).getText().toString().startsWith("Sample "));
        // Tapping the full-screen ad opens the store page of the promoted app and closes the
        // dialog.
        dialog.findViewById(R.id.FullScreenAds).performClick();
        assertTrue(next(a).getDataString().startsWith("market://details?id=com.example."));
        assertFalse(dialog.isShowing());
        // Setting the count to 4 makes the next press the ad click again; the close button
        // dismisses the dialog without moving the page.
        a.clickCount = 4;
        next.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.CrossButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, a.currentPosition);
        // Own ads "0": the ad click moves on.
        set("own_ads_status", "0");
        a.clickCount = 4;
        previous.performClick();
        assertEquals(1, a.currentPosition);
        // The promoted apps installed: no dialog, the page moves.
        set("own_ads_status", "1");
        installApps();
        a.clickCount = 4;
        next.performClick();
        assertEquals(2, a.currentPosition);
        // No promoted app stored: the ad click moves on.
        DatabaseHelper.getInstance(app).database.delete("more_apps", null, null);
        a.clickCount = 4;
        previous.performClick();
        assertEquals(1, a.currentPosition);
    }

    @Test
    public void contentDisplayTogglesFavoritesAndShares() throws Exception {
        DatabaseHelper db = install();
        ContentDisplayActivity a = pager("FINAL_CONTENT", "");
        ImageView heart = a.findViewById(R.id.favorite);
        // The pager's heart updates the database, the loaded item's favorite field and the icon
        // together; the third click stores it again, so the FAVORITE view has a row to open.
        heart.performClick();
        assertTrue(db.isFavorite("1"));
        assertEquals("1", a.contentItems.get(0).favorite);
        assertEquals(R.drawable.favorite_icon, shadowOf(heart.getDrawable()).getCreatedFromResId());
        AppSettings favorites = AppSettings.getInstance(app);
        assertEquals(1, favorites.getFavorites("").getCount());
        heart.performClick();
        assertFalse(db.isFavorite("1"));
        assertEquals(0, favorites.getFavorites("").getCount());
        heart.performClick();
        // In the FAVORITE view the stored row stays and takes the new flag.
        ContentDisplayActivity f = pager("FAVORITE", "");
        f.findViewById(R.id.favorite).performClick();
        assertFalse(db.isFavorite("1"));
        Cursor c = favorites.getFavorites("");
        assertTrue(c.moveToFirst());
        assertEquals(1, c.getCount());
        // Column 12 of the stored favorite row holds the flag, which is now "0" while the row
        // itself remains.
        assertEquals("0", c.getString(12));

        // The share opens a chooser that wraps a text intent; its text is buildShareText() with
        // the HTML removed, followed by TAIL, and the copy button puts that same text on the
        // clipboard.
        a.findViewById(R.id.shareContent).performClick();
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals(Html.fromHtml(a.buildShareText()) + String.format(TAIL, a.getString(R.string.app_name)), text);
        assertTrue(text.startsWith("Influenza") && text.contains("A viral infection of the nose, throat and lungs."));
        a.findViewById(R.id.copyToClipBoard).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        a.findViewById(R.id.moreApps).performClick();
        assertEquals(MoreApplicationActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void singleEntryMetaLineAndButtons() throws Exception {
        // The server row is changed before install(), so the downloaded copy has final_extra set
        // for entry 2.
        server.execute("UPDATE final_data SET final_extra = ? WHERE final_id = ?", "Seasonal", 2);
        install();
        // Each pair holds an entry id and the centred meta line its page should show; null means
        // the page has no paragraph tag at all.
        String[][] cases = {{"1", "( Adult )"}, {"2", "( Infections --- Child )"}, {"6", "( Chronic )"}, {"3", null}};
        for (String[] c : cases) {
            SingleContentDisplayActivity s = start(SingleContentDisplayActivity.class, "FINAL_ID", c[0], "MAIN_TITLE", "Infections", "ACTIVITY", "");
            String html = shadowOf(s.webView).getLastLoadDataWithBaseURL().data;
            if (c[1] == null) assertFalse(html.contains("<p"));
            else assertTrue(html, html.contains("<p style=\"text-align: center;\">" + c[1] + "</p>"));
        }
        SingleContentDisplayActivity s = start(SingleContentDisplayActivity.class, "FINAL_ID", "1", "MAIN_TITLE", "Infections", "ACTIVITY", "");
        assertEquals("Infections", s.toolbar.getTitle().toString());
        assertEquals("1", s.totalCount.getText().toString());
        s.findViewById(R.id.shareContent).performClick();
        String text = ((Intent) next(s).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text is the title, the meta line built with MAIN_TITLE, a blank line, the
        // body and then TAIL.
        assertEquals("Influenza\n( Infections --- Adult )\n\nA viral infection of the nose, throat and lungs."
                + String.format(TAIL, s.getString(R.string.app_name)), text);
        // The ad click of Next moves on when no interstitial shows.
        s.contentItems.add(new ContentItem("2", "2", "1", "1", "Measles", "", "", "Rash.", "", "", "", "", "0"));
        s.categoryTitles.add("Infections");
        s.clickCount = 4;
        s.findViewById(R.id.nextBtn).performClick();
        assertEquals(1, s.currentIndex);
        s.findViewById(R.id.nextBtn).performClick();
        assertEquals(1, s.currentIndex);
        s.findViewById(R.id.favorite).performClick();
        assertTrue(DatabaseHelper.getInstance(app).isFavorite("2"));
    }

    @Test
    public void searchAllPagesSearchesAndOpensAResult() throws Exception {
        addEntries(60);
        DatabaseHelper db = install();
        SearchAllActivity2 a = start(SearchAllActivity2.class);
        assertEquals(50, a.adapter.getItemCount());
        // Several rows fit on the screen: the next page loads once the last row shows.
        a.recyclerView.scrollTo(0, 100);
        idleFor(100);
        assertEquals(0, a.offset);
        a.recyclerView.scrollTo(0, a.recyclerView.getChildAt(0).getHeight());
        await(() -> a.adapter.getItemCount() == 66);
        // A second query while the first still waits for the database: only the newest load's rows.
        db.database.beginTransaction();
        a.onQueryTextSubmit("MEASLES");
        a.onQueryTextSubmit("MEASLES");
        db.database.endTransaction();
        // Waits until no AsyncTask pool thread is busy and the wait dialog has closed, so that
        // every pending load has finished before the count is checked.
        await(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0 && !a.waitDialog.isShowing());
        assertEquals(1, a.adapter.getItemCount());
        // Submitted on its own, the search stores the query lowercased and resets the offset to 0.
        a.onQueryTextSubmit("MEASLES");
        await(() -> !a.waitDialog.isShowing());
        assertEquals("measles", a.searchQuery);
        assertEquals(0, a.offset);
        assertEquals(1, a.adapter.getItemCount());
        row(a.recyclerView, 0).performClick();
        Intent open = next(a);
        assertEquals(ContentDisplayActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("SEARCH_ALL", open.getStringExtra("ACTIVITY"));
        assertEquals("measles", open.getStringExtra("FILTER_DATA"));
        assertEquals("2", open.getStringExtra("FINAL_ID"));
        row(a.recyclerView, 0).findViewById(R.id.favorite).performClick();
        assertTrue(db.isFavorite("2"));
        // With no stored house ad, the ad click (interval 2) opens the entry.
        db.database.delete("more_apps", null, null);
        row(a.recyclerView, 0).performClick();
        assertEquals("2", next(a).getStringExtra("FINAL_ID"));
        // Closing the search view reloads the whole list and starts the ad count over.
        a.fanAds.add(new NativeAd(a, "one"));
        SearchAllActivity2.insertFanAds(a);
        // The search view exists only after the options menu is built, so the menu is forced when
        // the view is still missing.
        if (a.searchView == null) shadowOf(a).getOptionsMenu();
        // dispatchDetachedFromWindow is not public, so it is called through reflection to act as
        // the search view closing.
        Method detach = View.class.getDeclaredMethod("dispatchDetachedFromWindow");
        detach.setAccessible(true);
        detach.invoke(a.searchView);
        await(() -> !a.waitDialog.isShowing());
        assertEquals("", a.searchQuery);
        assertEquals(50, a.adapter.getItemCount());
        // With no ads counted, row 49 is the last loaded row, and it moves the offset to 50.
        scrollTo(a.recyclerView, 49);
        assertEquals(50, a.offset);
    }
}
