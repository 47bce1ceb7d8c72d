/*
 * Shows a paged list of content rows from the local database for one main and sub category, mixes
 * native ads into it, and shows one banner. onCreate reads the category ids from the intent, picks
 * the native ad network, starts ContentLoadTask for the first page and adds a scroll listener that
 * starts PagedContentTask when the last loaded row is visible. Both tasks query with the shared
 * offset, pageSize and filterData fields. ContentLoadTask fills items and builds a new adapter;
 * PagedContentTask fills pendingItems and appends them to that adapter. Typing in the search view
 * waits one second, resets offset and adInsertCount, and reloads through ContentLoadTask in
 * "SEARCH" mode. Ads go in at positions 6, 13, 20 and so on, and adInsertCount keeps the paging
 * trigger in step with those extra rows.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import da.diseases.dictionary.R;

import garteto.AppSettings;
import garteto.AdmobNativeAdListener;
import garteto.AdmobAdListener;
import garteto.FacebookNativeAdListener;
import garteto.FacebookAdsManagerListener;
import garteto.AdRequest;
import garteto.AdLoaderBinder;
import garteto.AdRequestBuilder;
import garteto.BannerPostRunnable;
import garteto.FinalContentAdapter;
import garteto.AdsSdkHandle;
import garteto.AdListenerWrapper;
import garteto.NativeAdLoader;
import garteto.NativeAdListenerWrapper;
import garteto.AdLoaderBuilder;
import garteto.DatabaseHelper;
import garteto.AdBannerHolder;
import garteto.UnifiedAd;
import garteto.ContentItem;
import garteto.AdRequestFactory;
import garteto.MobileAdsHolder;
import garteto.AdRequestParcelFactory;
import garteto.AdCallbackHolder;
import garteto.Helpers;
import garteto.ItemInserter;

/**
 * Serves as the adapter's item click and content action listener and as the search text listener.
 * The tasks and the static ad helpers read and write the public fields below directly, so they act
 * as shared state.
 */
public class FinalContentActivity extends BaseActivity implements FinalContentAdapter.ItemClickListener, FinalContentAdapter.ContentActionListener, SearchView.OnQueryTextListener {

    /**
     * Replaced each time ContentLoadTask succeeds. PagedContentTask appends to adapter.items, so a
     * first page must have loaded before paging runs.
     */
    public FinalContentAdapter adapter;
    public DatabaseHelper database;
    public AppSettings appSettings;


    /**
     * Mixed list of ContentItem rows and native ad objects; the adapter wraps this same list.
     */
    public ArrayList<Object> items = new ArrayList<Object>();
    /**
     * filterData holds the lowercased search text and goes into every query; it is empty until the
     * first search.
     */
    public String mainId = "", mainTitle = "", subId = "", filterData = "", admobUnitId;
    /**
     * offset is the first row of the next query. pageSize is set back to 50 before each query.
     * adInsertCount counts ads inserted since the last search reset.
     */
    public int offset = 0, pageSize = 50, adInsertCount = 0;
    public SearchView searchView;
    /**
     * Holds only the pending search timer; each keystroke cancels it and starts a new one.
     */
    public CountDownTimer searchTimer;
    /**
     * adNetwork is "FB", "ADMOB", or empty when neither network is enabled; when empty, no native
     * ads are requested or inserted.
     */
    public String fbPlacementId, adNetwork = "";
    /**
     * Index of the first ad, and the index the ad rotation restarts from.
     */
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * Buffer for one page, cleared by the scroll listener before each PagedContentTask.
     */
    public ArrayList<Object> pendingItems = new ArrayList<Object>();
    public int adCounter = 0;
    public int clickCount = 0;
    /**
     * Cleared in loadAdmobNativeAds before each request; the insert helpers read ads from it.
     */
    public List<UnifiedAd> admobAds = new ArrayList<UnifiedAd>();
    /**
     * Stays null until the first AdMob load. PagedContentTask inserts no AdMob ads while it is
     * null or still loading.
     */
    public NativeAdLoader admobLoader;
    /**
     * Created only when more than one FB ad is requested.
     */
    public com.facebook.ads.NativeAdsManager fbAdsManager;
    /**
     * Cleared before each FB ad request.
     */
    public ArrayList<NativeAd> fbNativeAds = new ArrayList<NativeAd>();


    public FrameLayout admobBannerContainer;
    public AdView fbBannerView;
    public AdBannerHolder adSlot;
    public LinearLayout ownBannerLayout;
    public ImageView bannerImage;
    public TextView bannerTitle, bannerDescription;

    @SuppressLint("StaticFieldLeak")
    public class ContentLoadTask extends AsyncTask {

        public String queryMode = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showProgress();

            // Resets pageSize before the query, so the scroll listener's offset arithmetic stays
            // consistent.
            pageSize = 50;

        }

        @Override
        public Object doInBackground(Object[] params) {
            // "SEARCH" reuses ads that are already loaded; any other value requests new ads.
            queryMode = ((String[]) params)[0];


            // After a search reset offset is 0, so this always reads from the first matching row.
            Cursor cursor = database.queryContent(mainId, subId, offset, pageSize, filterData);


            // Returns true only when at least one row matched; the cursor is closed on both paths.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    // Columns 0 to 12 are passed in order, so the query's column order must match
                    // the ContentItem constructor's argument order.
                    ContentItem contentItem = new ContentItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12));
                    items.add(contentItem);

                } while (cursor.moveToNext());

                cursor.close();
                return Boolean.valueOf(true);
            }
            cursor.close();


            return Boolean.valueOf(false);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // On false, items stays as it was, a toast is shown and the spinner is still hidden
            // below.
            if (((Boolean) result).booleanValue()) {

                //Search results reuse the native ads that are already loaded.
                if (queryMode.equals("SEARCH")) {


                    if (adNetwork.equals("FB")) {


                        insertFacebookAds(FinalContentActivity.this);

                    } else if (adNetwork.equals("ADMOB")) {

                        insertAdmobAds(FinalContentActivity.this);
                    }


                } else {

                    if (isNetworkConnected()) {


                        if (adNetwork.equals("FB")) {

                            // One ad is requested per six rows, capped at 10 and at least 1.
                            // Example: 45 rows gives 7, 80 rows gives 13 capped to 10, and 5 rows
                            // gives 0 raised to 1.
                            int requiredAds = items.size() / 6;

                            if (requiredAds >= 10) {
                                requiredAds = 10;

                            } else {

                                if (requiredAds == 0) {
                                    requiredAds = 1;
                                }
                            }


                            fbNativeAds.clear();

                            // A single ad is loaded as a standalone NativeAd; two or more go
                            // through one NativeAdsManager request.
                            if (requiredAds == 1) {

                                NativeAd nativeAd = new NativeAd(FinalContentActivity.this, fbPlacementId);
                                nativeAd.setAdListener(new FacebookNativeAdListener(FinalContentActivity.this));
                                nativeAd.loadAd();

                            } else {


                                fbAdsManager = new NativeAdsManager(FinalContentActivity.this, fbPlacementId, requiredAds);

                                fbAdsManager.setListener(new FacebookAdsManagerListener(FinalContentActivity.this));
                                fbAdsManager.loadAds();

                            }


                        } else if (adNetwork.equals("ADMOB")) {

                            loadAdmobNativeAds(FinalContentActivity.this);
                        }

                    }

                }
                // The new adapter wraps the same items list, so rows the static helpers insert
                // later appear after their notifyDataSetChanged call.
                adapter = new FinalContentAdapter(FinalContentActivity.this, items, FinalContentActivity.this, FinalContentActivity.this);
                recyclerView.setAdapter(adapter);
            } else {


                // Uses the inherited app field as the toast context.
                Toast.makeText(app, "Sorry! No data found.", Toast.LENGTH_SHORT).show();

            }
            hideProgress();

        }

    }


    @SuppressLint("StaticFieldLeak")
    public class PagedContentTask extends AsyncTask {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            progressBar.setVisibility(View.VISIBLE);
            pageSize = 50;
        }

        @Override
        public Object doInBackground(Object[] params) {

            Cursor cursor = database.queryContent(mainId, subId, offset, pageSize, filterData);


            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {
                    ContentItem contentItem = new ContentItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12));
                    pendingItems.add(contentItem);
                } while (cursor.moveToNext());

            }
            cursor.close();
            // Always returns true, so an empty page just appends nothing.
            return Boolean.valueOf(true);
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);

            if (adNetwork.equals("FB")) {


                if (fbAdsManager != null) {


                    // FB ads are inserted only after the manager reports them loaded; otherwise
                    // the page is appended with no ads.
                    if (fbAdsManager.isLoaded()) {


                        recyclerView.stopScroll();

                        if (fbNativeAds.size() > 0) {

                            // A page of six rows or fewer gets a single ad at its end.
                            if (pendingItems.size() <= 6) {

                                pendingItems.add(pendingItems.size(), fbNativeAds.get(DEFAULT_INDEX));

                                adInsertCount++;

                            } else {


                                int adIndex = DEFAULT_INDEX;

                                // Ad slots start at 6 and step by 7, which leaves six content rows
                                // between ads. The bound is read again on each pass, and it
                                // includes i equal to the size, which is the end of the list.
                                for (int i = 6; i <= pendingItems.size(); i = i + 7) {

                                    // insertNativeAds gets the current ad index and returns the
                                    // next one to use.
                                    adIndex = ItemInserter.insertNativeAds(fbNativeAds, adIndex, pendingItems, i, adIndex, 1);


                                    // The ads repeat in a cycle. Example: with 3 ads, the indices
                                    // go 0, 1, 2, then back to 0.
                                    if (adIndex == fbNativeAds.size()) {
                                        adIndex = DEFAULT_INDEX;
                                    }

                                    // Each pass adds to adInsertCount, which moves the scroll
                                    // listener's trigger position.
                                    adInsertCount++;
                                }

                            }


                        }

                    }

                }


            } else if (adNetwork.equals("ADMOB")) {


                if (admobLoader != null) {


                    // AdMob ads are inserted only once the loader has finished loading.
                    if (!admobLoader.isLoading()) {

                        recyclerView.stopScroll();
                        if (admobAds.size() > 0) {

                            // Unlike the FB branch, only pages shorter than 6 rows take the
                            // single-ad path; a page of exactly 6 rows goes through the loop.
                            if (pendingItems.size() < 6) {

                                pendingItems.add(pendingItems.size(), admobAds.get(DEFAULT_INDEX));

                                adInsertCount++;

                            } else {

                                int adIndex = DEFAULT_INDEX;

                                // Uses a strict bound, so no ad is placed at the very end of the
                                // page.
                                for (int i = 6; i < pendingItems.size(); i = i + 7) {

                                    adIndex = ItemInserter.insertNativeAds(admobAds, adIndex, pendingItems, i, adIndex, 1);

                                    if (adIndex == admobAds.size()) {
                                        adIndex = DEFAULT_INDEX;
                                    }

                                    adInsertCount++;
                                }

                            }


                        }

                    }

                }

            }


            // Appends the page, with its ads, after the rows already shown; this needs the adapter
            // built by ContentLoadTask.
            adapter.items.addAll(pendingItems);
            adapter.notifyDataSetChanged();

            progressBar.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Inserts loaded FB ads into items using the same slot pattern as PagedContentTask, then
     * refreshes the adapter. It does nothing when no FB ads are loaded.
     */
    public static void insertFacebookAds(FinalContentActivity activity) {

        // Stops any fling so the list does not keep scrolling while row positions shift.
        activity.recyclerView.stopScroll();
        if (activity.fbNativeAds.size() > 0) {

            if (activity.items.size() <= 6) {

                activity.items.add(activity.items.size(), activity.fbNativeAds.get(DEFAULT_INDEX));
                activity.adInsertCount++;

            } else {

                int adIndex = DEFAULT_INDEX;

                for (int i = 6; i <= activity.items.size(); i += 7) {

                    adIndex = ItemInserter.insertNativeAds(activity.fbNativeAds, adIndex, activity.items, i, adIndex, 1);

                    if (adIndex == activity.fbNativeAds.size()) {
                        adIndex = DEFAULT_INDEX;
                    }

                    activity.adInsertCount++;
                }

            }

            activity.adapter.notifyDataSetChanged();

        }


    }

    /**
     * AdMob version of the FB insert helper. Because of the strict bounds, a list of exactly 6
     * rows goes through the loop rather than getting an ad at its end.
     */
    public static void insertAdmobAds(FinalContentActivity activity) {

        activity.recyclerView.stopScroll();
        if (activity.admobAds.size() > 0) {

            if (activity.items.size() < 6) {

                activity.items.add(activity.items.size(), activity.admobAds.get(DEFAULT_INDEX));

                activity.adInsertCount++;

            } else {
                int adIndex = DEFAULT_INDEX;

                int i = 6;
                while (i < activity.items.size()) {

                    adIndex = ItemInserter.insertNativeAds(activity.admobAds, adIndex, activity.items, i, adIndex, 1);


                    if (adIndex == activity.admobAds.size()) {
                        adIndex = DEFAULT_INDEX;
                    }

                    activity.adInsertCount++;
                    i += 7;
                }

            }

            activity.adapter.notifyDataSetChanged();

        }

    }


    //Builds the AdMob native ad loader and requests up to five ads.
    public static void loadAdmobNativeAds(FinalContentActivity activity) {

        // One ad per six rows, capped at 5 and at least 1. Example: 40 rows gives 6, capped to 5.
        int requiredAds = activity.items.size() / 6;

        if (requiredAds >= 5) {
            requiredAds = 5;

        } else {

            if (requiredAds == 0) {
                requiredAds = 1;
            }
        }


        activity.admobAds.clear();

        String unitId = activity.admobUnitId;
        AdRequestFactory.checkNotNull(activity, "context cannot be null");
        AdsSdkHandle sdkHandle = MobileAdsHolder.instance.sdkHandle;
        AdCallbackHolder callbackHolder = new AdCallbackHolder();
        // Builds the loader from the shared SDK handle in MobileAdsHolder and the AdMob native
        // unit id read in onCreate.
        AdLoaderBinder adLoaderBuilder = new AdLoaderBuilder(sdkHandle, activity, unitId, callbackHolder).build(activity, false);

        AdmobAdListener adListener = new AdmobAdListener(activity);
        // A RemoteException here is swallowed, and the listener is then left unattached.
        try {
            adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException ignored) {
        }

        AdmobNativeAdListener nativeAdListener = new AdmobNativeAdListener(activity);
        try {
            adLoaderBuilder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException ignored) {
        }

        // adLoader is null if the loader cannot be built, and admobLoader receives that null.
        NativeAdLoader adLoader;
        try {
            adLoader = new NativeAdLoader(activity, adLoaderBuilder.buildLoader());
        } catch (RemoteException e) {
            adLoader = null;
        }

        activity.admobLoader = adLoader;

        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("YOUR_TEST_DEVICE_ID");
        AdRequest request = new AdRequest(requestBuilder);

        try {
            // Asks for requiredAds ads in one call; the results arrive through the listeners
            // attached above.
            adLoader.delegate.loadAds(AdRequestParcelFactory.create(adLoader.context, request), requiredAds);
        } catch (RemoteException ignored) {
        }


    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String query) {
        // Debounces typing: each change cancels the pending timer, so a search runs only once the
        // text has been unchanged for one second. Typing three letters quickly starts a single
        // search.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        searchTimer = new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {

                // Resetting offset and adInsertCount makes the paging trigger count from the new
                // result set.
                offset = 0;
                adInsertCount = 0;
                filterData = query.toLowerCase();

                // Empties the list and refreshes the adapter before reloading. An empty query sets
                // filterData to "" and reloads the unfiltered list.
                recyclerView.removeAllViews();
                items.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                new ContentLoadTask().execute(new String[]{"SEARCH"});


            }
        }.start();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflates the menu and connects its search view to this activity's query listener.
        getMenuInflater().inflate(R.menu.sub_category, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(true);

        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_content);


        LinearLayout linear = findViewById(R.id.llView);

        // The stored colour is parsed as an integer resource id; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        linear.setBackgroundColor(getResources().getColor(Integer.parseInt(app.getBgColor())));


        // A missing key gives null, which then goes into the toolbar title and into the queries.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            mainTitle = getIntent().getExtras().getString("MAIN_TITLE");
            subId = getIntent().getExtras().getString("SUB_ID");
        }


        //toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(mainTitle);
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        database = DatabaseHelper.getInstance(this);
        database.open();

        appSettings = AppSettings.getInstance(this);
        appSettings.open();


        if (database.getAdInterval().length() > 0)
            Integer.parseInt(database.getAdInterval().toString());

        admobUnitId = database.getAdmobNativeId();
        fbPlacementId = database.getFbNativeId();


        progressBar = findViewById(R.id.progress);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Sets the inherited adUnitId field to the FB interstitial id.
        adUnitId = database.getFbInterstitialId();


        //Native ads use Facebook when it is enabled, otherwise AdMob.

        if (database.isFacebookEnabled()) {


            adNetwork = "FB";


        } else if (database.isAdmobEnabled()) {

            adNetwork = "ADMOB";
        }

        //AdMob takes priority over Facebook here.
        if (database.isAdmobEnabled()) {

            // initAds and loadInterstitial come from the base activity.
            initAds(database.getAdmobAdUnitId());

        } else if (database.isFacebookEnabled()) {

            loadInterstitial(database.getFbInterstitialId());
        }

        // Without the downloaded database the list stays empty until the user searches.
        if (app.isDatabaseDownloaded()) {

            // An empty mode makes ContentLoadTask request new ads rather than reuse loaded ones.
            new ContentLoadTask().execute(new String[]{""});

        }


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Checked on every scroll state change; the equality test below fires only when
                // the last visible row is exactly the last loaded row.
                int position = getLastVisiblePosition(recyclerView);

                // Paging starts when the last visible row equals the last loaded row, counting
                // inserted ads. With offset 0, pageSize 50 and 7 ads inserted, that is position
                // 56; offset then moves to 50.
                if (position == adInsertCount + (offset + pageSize) - 1) {

                    // offset is advanced before the task starts, so the query reads the next page.
                    offset = offset + pageSize;

                    // Clearing pendingItems first means the task appends only this page's rows.
                    pendingItems.clear();
                    new PagedContentTask().execute(new String[]{""});
                }


            }
        });

        if (isNetworkConnected()) {

            //Banner: AdMob first, then Facebook, then the own banner.
            if (database.isAdmobEnabled()) {


                if (database.isAdmobEnabled()) {

                    admobBannerContainer = findViewById(R.id.admob_banner_view_container);

                    // Posting to the container runs the banner setup after the view has been laid
                    // out.
                    admobBannerContainer.post(new BannerPostRunnable(FinalContentActivity.this));
                }


            } else {

                if (database.isFacebookEnabled()) {

                    loadFacebookBanner();

                } else {//Loading Own Banner
                    loadOwnBanner();
                }

            }
        }


    }

    //Own promotional banner, the lowest priority banner.
    public final void loadOwnBanner() {

        if (isNetworkConnected()) {


            // An own-ads status of "0" turns the own banner off.
            if (!database.getOwnAdsStatus().equals("0")) {

                final Cursor cursor = database.getPromotedApps();

                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return;
                }

                Random rn = new Random();

                // Picks one promoted app at random.
                int rNumber = rn.nextInt(cursor.getCount());

                cursor.moveToPosition(rNumber);

                ownBannerLayout = findViewById(R.id.Own_Banner);
                bannerImage = findViewById(R.id.Banner_Image);
                bannerTitle = findViewById(R.id.BannerTitle);
                bannerDescription = findViewById(R.id.BannerDescription);

                // Column 5 holds the package name; the banner is shown only when that package is
                // not installed.
                String adsPackage = cursor.getString(5);

                PackageManager pmManager = getPackageManager();

                boolean isAppInstalled = false;
                try {
                    pmManager.getPackageInfo(adsPackage, PackageManager.GET_ACTIVITIES);
                    isAppInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {
                }


                if (!isAppInstalled) {

                    ownBannerLayout.setVisibility(View.VISIBLE);

                    // Column 4 holds the banner image as Base64 text.
                    byte[] imageAsBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

                    bannerImage.setImageBitmap(bitmap);

                    bannerTitle.setText(cursor.getString(2));
                    // A marquee scrolls only while the view is selected and single-line, so all
                    // three calls are needed.
                    bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    bannerTitle.setSelected(true);
                    bannerTitle.setSingleLine(true);

                    bannerDescription.setText(cursor.getString(6));

                    // The cursor is left open here because the click handler reads column 5 from
                    // it.
                    ownBannerLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            try {
                                // Tries the store app's market scheme first and falls back to the
                                // web store page when no activity can handle it.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Helpers.appendPackageId(cursor, 5, Helpers.createStoreUrlBuilder("http://play.google.com/store/apps/details?id="))));

                            }

                        }
                    });

                    return;

                } else {
                    // For an installed app the cursor is closed and the banner is hidden.
                    cursor.close();
                    ownBannerLayout.setVisibility(View.GONE);
                }


            }


        }
    }

    //Facebook banner, falls back to the own banner on error.
    public final void loadFacebookBanner() {
        if (database.isFacebookEnabled()) {
            // Creates a banner 50 dp high and adds it to the container before loading it.
            fbBannerView = new AdView(this, database.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);

            // Add the ad view to your activity layout
            final LinearLayout adContainer = findViewById(R.id.fan_banner_view_container);

            adContainer.addView(fbBannerView);

            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {

                    // On a load error the FB container is hidden and the own banner is tried.
                    adContainer.setVisibility(View.GONE);

                    loadOwnBanner();

                }

                @Override
                public void onAdLoaded(Ad ad) {

                    // The container is made visible only after an ad has loaded.
                    adContainer.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            AdView.AdViewLoadConfig loadAdConfig = fbBannerView.buildLoadAdConfig().withAdListener(adListener).build();

            fbBannerView.loadAd(loadAdConfig);

        } else {

            // With FB disabled, the own banner is the fallback.
            loadOwnBanner();

        }
    }

    /**
     * Starts the display screen with the ids, the clicked position and the current filter. The
     * ACTIVITY extra tells it which screen opened it.
     */
    public final void openContentDisplay(String mainId, String subId, String finalId, int position) {


        Intent intent = new Intent(FinalContentActivity.this, ContentDisplayActivity.class);
        intent.putExtra("MAIN_ID", mainId);
        intent.putExtra("MAIN_TITLE", mainTitle);
        intent.putExtra("SUB_ID", subId);
        intent.putExtra("FINAL_ID", finalId);
        intent.putExtra("CURRENT_POSITION", position);
        intent.putExtra("FILTER_DATA", filterData);
        intent.putExtra("ACTIVITY", "FINAL_CONTENT");

        startActivity(intent);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation works the same way as the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }


    @Override
    public void onResume() {
        super.onResume();
    }


}
