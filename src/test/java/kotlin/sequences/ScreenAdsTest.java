/*
 * Robolectric tests for the ads on the four reading screens. They cover which banner shows under
 * the facebook_status, admob_status and own_ads_status settings, where the own banner leads, the
 * interstitial that is requested when another fails, and where native ads are placed in the list
 * screens. screens() starts all four screens after the settings are set and idles the main looper
 * so that their ad callbacks have run. slots() fills a list, runs one insertion and reports the
 * indices of the ads. The insertion tests call the screens' static insert methods and the ad
 * listeners directly, then check that the adapters bind an ad row at those positions.
 */
package kotlin.sequences;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.BaseActivity;

import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import da.diseases.dictionary.AppTestRunner;
import da.diseases.dictionary.R;
import garteto.AdBannerHolder;
import garteto.NativeAdLoader;
import garteto.AdmobNativeAdListener;
import garteto.ContentItem;
import garteto.FacebookNativeAdListener;
import garteto.FanAdListener;
import garteto.NativeAdTarget;
import garteto.SearchItem;
import garteto.UnifiedAd;

/** Banners, the interstitial fallback and native ads on the screens, through the stand-ins. */
@RunWith(AppTestRunner.class)
public class ScreenAdsTest extends ScreenTestBase {

    /**
     * New instances on every call, so a setting changed just before takes effect.
     */
    List<BaseActivity> screens() throws Exception {
        List<BaseActivity> list = Arrays.asList(
                start(FinalContentActivity.class, "MAIN_ID", "1", "MAIN_TITLE", "Infections", "SUB_ID", "1"),
                start(ContentDisplayActivity.class, "MAIN_ID", "1", "SUB_ID", "1", "FILTER_DATA", "", "ACTIVITY", ""),
                start(SingleContentDisplayActivity.class, "FINAL_ID", "1", "ACTIVITY", ""),
                start(SearchAllActivity2.class));
        // Runs the posted ad callbacks, so that banner visibility has settled before any check.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static View own(BaseActivity a) {
        return a.findViewById(R.id.Own_Banner);
    }

    /**
     * Each screen names its own-banner method differently, so the call goes by type; the banner is
     * shown again after the promoted apps change, so that it checks them afresh.
     */
    static void showOwnBanner(BaseActivity a) {
        if (a instanceof FinalContentActivity) ((FinalContentActivity) a).loadOwnBanner();
        if (a instanceof ContentDisplayActivity) ((ContentDisplayActivity) a).showOwnBanner();
        if (a instanceof SingleContentDisplayActivity) ((SingleContentDisplayActivity) a).showOwnBanner();
        if (a instanceof SearchAllActivity2) ((SearchAllActivity2) a).showOwnBanner();
    }

    @Test
    public void facebookBannerErrorShowsTheOwnBanner() throws Exception {
        install();
        set("facebook_status", "1");
        // With Facebook banners on, the banner fails here, so its container is hidden and the own
        // banner shows the promoted app instead.
        for (BaseActivity a : screens()) {
            assertEquals(View.GONE, a.findViewById(R.id.fan_banner_view_container).getVisibility());
            assertEquals(View.VISIBLE, own(a).getVisibility());
            assertTrue(((TextView) a.findViewById(R.id.BannerTitle)).getText().toString().startsWith("Sample "));
            // The banner click opens the promoted app's store page.
            own(a).performClick();
            assertTrue(next(a).getDataString().startsWith("market://details?id=com.example."));
            assertNotNull(a.interstitialAd);
        }
    }

    @Test
    public void ownBannerHidesForAnInstalledAppAndNeverShowsWithOwnAdsOff() throws Exception {
        install();
        List<BaseActivity> screens = screens();
        for (BaseActivity a : screens) assertEquals(View.VISIBLE, own(a).getVisibility());
        // Once the promoted apps are installed, showing the banner again hides it on every screen.
        installApps();
        for (BaseActivity a : screens) {
            showOwnBanner(a);
            assertEquals(View.GONE, own(a).getVisibility());
        }
        set("own_ads_status", "0");
        // With own ads off, new screens hide the own banner and leave the Facebook container
        // empty.
        for (BaseActivity a : screens()) {
            assertEquals(View.GONE, own(a).getVisibility());
            assertEquals(0, ((ViewGroup) a.findViewById(R.id.fan_banner_view_container)).getChildCount());
        }
    }

    @Test
    public void admobBannerGoesInItsContainerAndAFailedInterstitialFallsBack() throws Exception {
        install();
        set("admob_status", "1");
        for (BaseActivity a : screens()) {
            // The AdMob banner goes into its own container, and the own banner stays hidden.
            ViewGroup box = a.findViewById(R.id.admob_banner_view_container);
            assertTrue(box.getChildAt(0) instanceof AdBannerHolder);
            assertEquals(View.GONE, own(a).getVisibility());
            assertNotNull(a.adLoader);
            // The AdMob interstitial failed to fill, so the Facebook one was requested.
            assertNotNull(a.interstitialAd);
        }
    }

    /**
     * Builds a SearchItem, which also carries a category title, or a ContentItem, with id i, the
     * title "Entry i" and the favorite flag "0".
     */
    static Object item(boolean search, int i) {
        String id = String.valueOf(i);
        if (search) return new SearchItem(id, id, "1", "1", "Entry " + i, "", "", "", "", "", "", "", "0", "Infections");
        return new ContentItem(id, id, "1", "1", "Entry " + i, "", "", "", "", "", "", "", "0");
    }

    /** Fills the list with n entries, runs the insertion and returns where the ads went. */
    static List<Integer> slots(List<Object> list, int n, Runnable insert) {
        return slots(list, n, insert, false);
    }

    /**
     * The list is cleared first, so each call starts from exactly n rows; the indices are counted
     * after insertion, so each ad shifts the ones after it. For 12 Facebook rows, rows 0–5 put an
     * ad at 6, rows 7–12 follow, and the next ad goes at 13.
     */
    static List<Integer> slots(List<Object> list, int n, Runnable insert, boolean search) {
        list.clear();
        for (int i = 0; i < n; i++) list.add(item(search, i));
        insert.run();
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) if (list.get(i) instanceof UnifiedAd || list.get(i) instanceof NativeAd) slots.add(i);
        return slots;
    }

    /**
     * Only the headline, body and call to action are set, which are what the ad row binds.
     */
    static UnifiedAd unifiedAd() {
        UnifiedAd ad = new UnifiedAd();
        ad.headline = "Ad headline";
        ad.body = "Ad body";
        ad.callToAction = "Install";
        return ad;
    }

    @Test
    public void finalContentInsertsNativeAdsByItsRules() throws Exception {
        addEntries(60);
        install();
        FinalContentActivity f = start(FinalContentActivity.class, "MAIN_ID", "1", "MAIN_TITLE", "Infections", "SUB_ID", "1");
        UnifiedAd g = unifiedAd();
        // A page that arrives while the AdMob loader is idle takes its ads: 13 rows get two.
        f.adNetwork = "ADMOB";
        f.admobLoader = new NativeAdLoader(f, new NativeAdLoader.Delegate(null));
        f.admobAds.add(g);
        // The new page starts at index 50: rows 50–55 are followed by the ad at 56, rows 57–62 by
        // the ad at 63, and row 64 comes last, giving 65, with the one loaded ad used in both
        // slots.
        scrollTo(f.recyclerView, 49);
        await(() -> f.adapter.getItemCount() == 65);
        assertSame(g, f.adapter.items.get(56));
        assertSame(g, f.adapter.items.get(63));

        NativeAd fb1 = new NativeAd(f, "one"), fb2 = new NativeAd(f, "two");
        f.fbNativeAds.add(fb1);
        Runnable facebook = () -> FinalContentActivity.insertFacebookAds(f), admob = () -> FinalContentActivity.insertAdmobAds(f);
        // Facebook: six rows or fewer take one ad at the end, longer lists one after every six (<=).
        assertEquals(Arrays.asList(6), slots(f.items, 6, facebook));
        assertEquals(Arrays.asList(6, 13), slots(f.items, 12, facebook));
        // AdMob: fewer than six take one at the end; the bound is <, so no ad goes last.
        assertEquals(Arrays.asList(5), slots(f.items, 5, admob));
        assertEquals(Arrays.asList(), slots(f.items, 6, admob));
        assertEquals(Arrays.asList(6), slots(f.items, 12, admob));
        // The ad index wraps: two ads over three slots.
        f.fbNativeAds.add(fb2);
        // The count is reset, so the rotation starts with fb1; 20 rows take ads at 6, 13 and 20,
        // cycling fb1, fb2, fb1, and the count ends at 3.
        f.adInsertCount = 0;
        assertEquals(Arrays.asList(6, 13, 20), slots(f.items, 20, facebook));
        assertEquals(Arrays.asList(fb1, fb2, fb1), Arrays.asList(f.items.get(6), f.items.get(13), f.items.get(20)));
        assertEquals(3, f.adInsertCount);

        // The listeners collect what loads and insert it; the adapter binds the ad rows.
        f.admobAds.clear();
        // The listener adds the loaded ad to admobAds and inserts it; three rows are fewer than
        // six, so the ad goes at the end, index 3, and the adapter binds that row with ad_view.
        AdmobNativeAdListener admobListener = new AdmobNativeAdListener(f);
        assertEquals(Arrays.asList(3), slots(f.items, 3, () -> admobListener.onUnifiedAdLoaded(g)));
        assertEquals(Arrays.asList(g), f.admobAds);
        assertNotNull(row(f.recyclerView, 3).findViewById(R.id.ad_view));
        f.fbNativeAds.clear();
        FacebookNativeAdListener fbListener = new FacebookNativeAdListener(f);
        // The Facebook listener does the same for its ad, and that row is bound with
        // native_ad_container.
        assertEquals(Arrays.asList(3), slots(f.items, 3, () -> fbListener.onAdLoaded(fb1)));
        assertNotNull(row(f.recyclerView, 3).findViewById(R.id.native_ad_container));
    }

    @Test
    public void searchAllInsertsNativeAdsAndEachAdapterBindsAdRows() throws Exception {
        install();
        SearchAllActivity2 s = start(SearchAllActivity2.class);
        UnifiedAd g = unifiedAd();
        NativeAd fb = new NativeAd(s, "one");
        s.fanAds.add(fb);
        s.admobAds.add(g);
        // The search list follows the same placement as the category list: 12 rows give Facebook
        // slots 6 and 13 and an AdMob slot at 6.
        assertEquals(Arrays.asList(6, 13), slots(s.results, 12, () -> SearchAllActivity2.insertFanAds(s), true));
        assertEquals(Arrays.asList(6), slots(s.results, 12, () -> SearchAllActivity2.insertAdmobAds(s), true));
        s.admobAds.clear();
        s.fanAds.clear();
        s.admobLoader = new NativeAdLoader(s, new NativeAdLoader.Delegate(null));
        // NativeAdTarget and FanAdListener play the search screen's part of the two listeners; two
        // rows put each ad at index 2.
        NativeAdTarget admobListener = new NativeAdTarget(s);
        assertEquals(Arrays.asList(2), slots(s.results, 2, () -> admobListener.onUnifiedAdLoaded(g), true));
        assertNotNull(row(s.recyclerView, 2).findViewById(R.id.ad_view));
        FanAdListener fbListener = new FanAdListener(s);
        assertEquals(Arrays.asList(2), slots(s.results, 2, () -> fbListener.onAdLoaded(fb), true));
        assertNotNull(row(s.recyclerView, 2).findViewById(R.id.native_ad_container));

        // The home screens' adapters, in GRID and in LIST.
        app.setItemViewType("GRID");
        MainActivity2 home = start(MainActivity2.class);
        await(() -> home.adapter != null && home.adapter.getItemCount() == 6);
        home.adapter.items.add(0, g);
        home.adapter.items.add(1, fb);
        home.adapter.notifyDataSetChanged();
        assertNotNull(row(home.recyclerView, 0).findViewById(R.id.ad_view));
        assertNotNull(row(home.recyclerView, 1).findViewById(R.id.native_ad_container));
        // LIST applies to the category screen, whose mixedItems take the same two ads and bind
        // them in the same way.
        app.setItemViewType("LIST");
        MainActivity categories = start(MainActivity.class);
        categories.adapter.mixedItems.add(0, g);
        categories.adapter.mixedItems.add(1, fb);
        categories.adapter.notifyDataSetChanged();
        assertNotNull(row(categories.recyclerView, 0).findViewById(R.id.ad_view));
        assertNotNull(row(categories.recyclerView, 1).findViewById(R.id.native_ad_container));
    }
}
