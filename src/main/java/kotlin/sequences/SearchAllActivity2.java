/*
 * Shows paged search results from the local database in a RecyclerView, mixes native ads from one
 * of two ad networks into the list, and shows a banner at the bottom. onCreate reads the ad
 * settings from DatabaseHelper, starts LoadResultsTask for the first page, and adds a scroll
 * listener that advances offset and runs LoadMoreTask for each later page. Submitting a query, or
 * detaching the search view, resets offset, adsInserted and the result lists and then loads the
 * first page again. The shared fields (offset, pageSize, searchQuery, adsInserted, results,
 * moreResults, the ad lists) change on the main thread, and doInBackground reads offset, pageSize
 * and searchQuery on a pool thread, so each task reads them as they stand when it runs.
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
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import da.diseases.dictionary.R;

import garteto.AppSettings;
import garteto.NativeAdTarget;
import garteto.SearchAdapter;
import garteto.AdListenerTarget;
import garteto.AdRequest;
import garteto.FanAdListener;
import garteto.FanManagerListener;
import garteto.AdLoaderBinder;
import garteto.AdRequestBuilder;
import garteto.AdsSdkHandle;
import garteto.AdListenerWrapper;
import garteto.NativeAdLoader;
import garteto.NativeAdListenerWrapper;
import garteto.AdLoaderBuilder;
import garteto.DatabaseHelper;
import garteto.AdBannerHolder;
import garteto.UnifiedAd;
import garteto.AdRequestFactory;
import garteto.MobileAdsHolder;
import garteto.AdRequestParcelFactory;
import garteto.AdCallbackHolder;
import garteto.ItemInserter;
import garteto.SearchItem;
import garteto.BannerPostRunnable;

/**
 * Acts as its own SearchView query listener and passes itself to each SearchAdapter as both
 * adapter callbacks.
 */
public class SearchAllActivity2 extends BaseActivity implements
        SearchAdapter.ActionCallback,
        SearchAdapter.ItemCallback , SearchView.OnQueryTextListener{
    /**
     * Backing list passed to every new SearchAdapter; holds SearchItem rows and native ad objects
     * side by side, so its element type is Object.
     */
    public ArrayList<Object> results = new ArrayList<>();

    public RecyclerView recyclerView;
    public SearchAdapter adapter;
    public DatabaseHelper database;
    public String searchQuery = "";
    public SearchView searchView;

    /**
     * Row offset of the next database page; it returns to 0 whenever a new query or a reset
     * starts.
     */
    public int offset = 0;
    /**
     * Rows per page; both tasks set it back to 50 in onPreExecute.
     */
    public int pageSize =  50;
    /**
     * Number of ad rows placed so far; the scroll listener adds it so that list positions line up
     * with database rows.
     */
    public int adsInserted = 0;

    /**
     * Holds one LoadMoreTask page; it is cleared before each run, filled on the pool thread and
     * has ads inserted before it is appended to the adapter's items.
     */
    public ArrayList<Object> moreResults = new ArrayList<>();
    /**
     * The running first-page load; a newer one cancels it, so only the newest load's rows reach
     * results.
     */
    public LoadResultsTask loadTask;
    public int clickCount = 0;
    public ProgressBar progressBar;
    public String admobUnitId;
    public String fbPlacementId;
    public AdView fanBannerView;
    /**
     * Starting index into an ad list for each insertion pass, so every page starts again from the
     * first ad.
     */
    public final static int zeroIndex = 0;
    public AppSettings appSettings;
    public AdBannerHolder adHelper;
    public LinearLayout ownBannerContainer;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;
    public FrameLayout admobBannerContainer;

    public NativeAdLoader admobLoader;
    public NativeAdsManager nativeAdsManager;
    /**
     * Native ads of one network each, read by the insertion code, which uses them in list order
     * and wraps back to the start.
     */
    public List<UnifiedAd> admobAds = new ArrayList<>();
    public ArrayList<NativeAd> fanAds = new ArrayList<>();
    /**
     * "FB" when Facebook is enabled, otherwise "ADMOB" when AdMob is enabled; when it stays empty,
     * no native ads are inserted.
     */
    public String adNetwork = "";

    /**
     * Requests one sixth of the current result count, clamped to 1..5. Examples: 50 results give
     * 8, clamped to 5; 20 give 3; 4 give 0, raised to 1. admobAds is cleared first, so the new
     * batch replaces ads from an earlier query.
     */
    public static void loadAdmobNativeAds(SearchAllActivity2 activity) {
        int adCount = activity.results.size() / 6;
        adCount = (adCount >= 5) ? 5 : (adCount == 0) ? 1 : adCount;
        activity.admobAds.clear();
        String adUnitId = activity.admobUnitId;
        AdRequestFactory.checkNotNull(activity, "context cannot be null");
        AdsSdkHandle adsSdkHandle = MobileAdsHolder.instance.sdkHandle;
        // Throws NullPointerException if the ads SDK holder has no handle yet, so the SDK has to
        // be set up before the first page finishes loading.
        Objects.requireNonNull(adsSdkHandle);
        NativeAdTarget nativeAdListener = new NativeAdTarget(activity);
        AdLoaderBinder adLoaderBuilder = new AdLoaderBuilder(adsSdkHandle, activity, adUnitId, new AdCallbackHolder()).build(activity, false);
        AdListenerTarget adListener = new AdListenerTarget(activity);
        try {
            // A RemoteException here is ignored, which leaves that listener unset while the load
            // still goes ahead.
            adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));}
        catch (RemoteException ignored) {}
        try {
            adLoaderBuilder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));}
        catch (RemoteException ignored) {}

        NativeAdLoader adLoader = null;
        try {
            adLoader = (new NativeAdLoader(activity, adLoaderBuilder.buildLoader()));}
        catch (RemoteException ignored) {}

        // Kept in a field so that LoadMoreTask can check isLoading before using admobAds.
        activity.admobLoader = adLoader;
        AdRequestBuilder builder = new AdRequestBuilder();
        builder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = new AdRequest(builder);
        try {
            // Asks the loader for adCount ads in a single request.
            adLoader.delegate.loadAds(AdRequestParcelFactory.create(adLoader.context, adRequest), adCount);
        } catch (RemoteException ignored) {}
    }


    /**
     * Shows a random promoted app only when the device is online and the own-ads status is not
     * "0". The row's columns used here are 2 (title), 4 (Base64 image), 5 (package name) and 6
     * (description).
     */
    public final void showOwnBanner() {
        if (isNetworkConnected()) {
            if (!this.database.getOwnAdsStatus().equals("0")) {
                @SuppressLint("Recycle") Cursor cursor = this.database.getPromotedApps();
                // When there are no promoted rows, the cursor is closed and the banner's
                // visibility stays as it was.
                if (cursor.getCount() <= 0) {
                    cursor.close();
                    return;
                }
                // Picks one row at random; with 3 rows, nextInt(3) returns 0, 1 or 2.
                cursor.moveToPosition(new Random().nextInt(cursor.getCount()));

                this.ownBannerContainer = findViewById(R.id.Own_Banner);
                this.bannerImage = findViewById(R.id.Banner_Image);
                this.bannerTitle = findViewById(R.id.BannerTitle);
                this.bannerDescription = findViewById(R.id.BannerDescription);

                String packageName = cursor.getString(5);
                PackageManager manager = this.getPackageManager();
                boolean isInstalled;
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, so only apps missing from the device are promoted.
                    manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    isInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    isInstalled = false;
                }
                if (!isInstalled) {
                    this.ownBannerContainer.setVisibility(View.VISIBLE);
                    // The image is stored in the row as Base64 text and decoded here to bytes and
                    // then to a Bitmap.
                    byte[] imageAsBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                    this.bannerImage.setImageBitmap(bitmap);
                    this.bannerTitle.setText(cursor.getString(2));
                    // Marquee scrolling only runs when the TextView is selected and single-line,
                    // hence the next two calls.
                    this.bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    this.bannerTitle.setSelected(true);
                    this.bannerTitle.setSingleLine(true);
                    this.bannerDescription.setText(cursor.getString(6));
                    // The cursor stays open in this branch because the click handler reads column
                    // 5 again later.
                    this.ownBannerContainer.setOnClickListener(new View.OnClickListener(){
                        public void onClick(View v) {
                            try {
                                // Tries the market: scheme first; if no activity can handle it, it
                                // falls back to the web store URL.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                            }
                        }
                    });
                    return;
                } else {
                    // The app is already installed, so the cursor is closed and the banner is
                    // hidden.
                    cursor.close();
                    this.ownBannerContainer.setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * When Facebook is enabled, adds a 50dp banner to its container and loads it. A load error
     * hides the container and falls back to the own banner; a successful load shows the container.
     * When Facebook is disabled, it goes straight to the own banner.
     */
    public final void loadFanBanner() {
        if (database.isFacebookEnabled()) {
            fanBannerView = new com.facebook.ads.AdView(SearchAllActivity2.this, database.getFacebookBannerId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            LinearLayout fan_banner_container =
                    findViewById(R.id.fan_banner_view_container);
            fan_banner_container.addView(fanBannerView);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    fan_banner_container.setVisibility(View.GONE);
                    showOwnBanner();
                }
                @Override
                public void onAdLoaded(Ad ad) {
                    fan_banner_container.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAdClicked(Ad ad) { }
                @Override
                public void onLoggingImpression(Ad ad) { }
            };
            AdView.AdViewLoadConfig loadAdConfig = fanBannerView.buildLoadAdConfig().withAdListener(adListener).build();
            fanBannerView.loadAd(loadAdConfig);
        } else{
            showOwnBanner();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all2);
        LinearLayout view = findViewById(R.id.llView);
        // The string from app.getBgColor() is parsed as a color resource id; text that is not
        // numeric throws NumberFormatException.
        view.setBackgroundColor(getResources().getColor(Integer.parseInt(app.getBgColor())));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.search_all));

        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        database = DatabaseHelper.getInstance(this);

        // Both helpers are opened before any query or setting read below.
        database.open();

        appSettings = AppSettings.getInstance(this);
        appSettings.open();


        if (database.getAdInterval().length() > 0) {
            Integer.parseInt(this.database.getAdInterval().toString());
        }
        admobUnitId = database.getAdmobNativeId();
        fbPlacementId = database.getFbNativeId();
        progressBar = findViewById(R.id.progress);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The if applies only to the next statement: the first page loads only when the database
        // has been downloaded, otherwise the list stays empty until a query is submitted.
        if (app.isDatabaseDownloaded())
        new LoadResultsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
        // Load the next page once the list has been scrolled to its last loaded item
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,int newState) {
                int lastVisible = BaseActivity.getLastVisiblePosition(recyclerView);
                // Fires when the last visible position equals the last row loaded so far. Ad rows
                // shift item positions, so adsInserted is added to the item count. Example: offset
                // 0, pageSize 50 and 7 ads give position 56. offset is advanced before the task
                // starts, so the task reads the next page.
                if (lastVisible == (offset + pageSize) + adsInserted - 1) {
                    offset = offset + pageSize;
                    moreResults.clear();
                    new SearchAllActivity2.LoadMoreTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
                }
            }
        });

        adUnitId = database.getFbInterstitialId();
        // Native ads prefer Facebook when both networks are enabled, while the interstitial below
        // prefers AdMob.
        if (database.isFacebookEnabled()) {
            adNetwork = "FB";
        } else if (database.isAdmobEnabled()) {
            adNetwork = "ADMOB";
        }

        if (database.isAdmobEnabled()) {
            SearchAllActivity2.this.initAds(database.getAdmobAdUnitId());
        } else if (database.isFacebookEnabled())
            loadInterstitial(database.getFbInterstitialId());

        // Banners are requested only when online. The AdMob banner is posted to the container's
        // message queue rather than built directly here.
        if (isNetworkConnected()) {
            if (database.isAdmobEnabled()) {
                if (database.isAdmobEnabled()) {
                    admobBannerContainer =
                            findViewById(R.id.admob_banner_view_container);
                    admobBannerContainer.post(new BannerPostRunnable(this));
                }
            } else if (database.isFacebookEnabled()) {
                loadFanBanner();
            } else {
                showOwnBanner();
            }
        }
    }




    /**
     * Loads the page at the current offset, adds ads to it and appends it to the adapter. The
     * scroll listener has already advanced offset before calling execute.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadMoreTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            pageSize = 50;
        }

        @Override
        public Object doInBackground(Object[] params) {
            // Each result row has 14 columns, read in order into a SearchItem.
            Cursor cursor = database.search(offset, pageSize, searchQuery);

            boolean hasResults = cursor.getCount() > 0;
            if (hasResults) {
                cursor.moveToFirst();
                do {
                    SearchItem searchItem = new SearchItem(
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11),
                            cursor.getString(12), cursor.getString(13)
                    );
                    moreResults.add(searchItem);

                }while (cursor.moveToNext());


            }
            cursor.close();
            // Always returns true; an empty page just appends nothing.
            return true;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);

                // Facebook ads are added to later pages only when a NativeAdsManager exists and
                // reports that it has loaded.
                if (adNetwork.equals("FB") && (nativeAdsManager != null && nativeAdsManager.isLoaded())) {
                    recyclerView.stopScroll();
                    if (fanAds.size() > 0) {
                        // A page of at most 6 rows gets one ad at its end. Longer pages try index
                        // 6 and then every seventh index. The bound is read again on each pass, so
                        // if insertNativeAds grows the list the later slots move with it, and <=
                        // also allows the end index.
                        if (moreResults.size() <= 6) {
                            moreResults.add(moreResults.size(), fanAds.get(0));
                            adsInserted ++;
                        } else {
                            int adIndex = zeroIndex;
                            for (int i = 6; i <= moreResults.size(); i = i + 7) {
                                adIndex = ItemInserter.insertNativeAds(fanAds, adIndex, moreResults, i, adIndex, 1);
                                // adIndex walks through fanAds and is reset to 0 once it reaches the
                                // list size, so the ads repeat in order when there are more slots
                                // than ads.
                                if (adIndex == fanAds.size()) {adIndex = 0;}
                                adsInserted ++;
                            }
                        }
                    }
                } else
                if (adNetwork.equals("ADMOB") && admobLoader != null) {
                    if (!admobLoader.isLoading()) {
                        recyclerView.stopScroll();
                        if (admobAds.size() > 0) {
                            if (moreResults.size() < 6) {
                                moreResults.add(moreResults.size(), admobAds.get(0));
                                adsInserted ++;
                            } else {
                                int adIndex = zeroIndex;
                                // Unlike the Facebook branch, < stops before the end index, and a
                                // page of exactly 6 rows takes this loop instead of the single-ad
                                // case.
                                for (int i = 6; i < moreResults.size(); i = i + 7) {
                                    adIndex = ItemInserter.insertNativeAds(admobAds, adIndex, moreResults, i, adIndex, 1);
                                    if (adIndex == admobAds.size()) {adIndex = 0;}
                                    adsInserted ++;
                                }
                            }
                        }
                    }
                }

                // Appends to the adapter's own item list, so the rows follow everything already
                // shown.
                adapter.items.addAll(moreResults);
                adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.INVISIBLE);


        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        offset = 0;
        adsInserted = 0;
        searchQuery = query.toLowerCase();
        recyclerView.removeAllViews();
        results.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        moreResults.clear();
        new SearchAllActivity2.LoadResultsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "SEARCH");

        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone starts no search; only a submit does.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sub_category, menu);
        final SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(SearchAllActivity2.this);
        searchView.setSubmitButtonEnabled(true);
        ImageView btnSearch = searchView.findViewById(R.id.search_go_btn);
        btnSearch.setImageResource(R.drawable.ic_search);
        // The search view starts collapsed to its icon.
        searchView.setIconifiedByDefault(true);
        searchView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                offset = 0;
                adsInserted = 0;
                searchQuery = "";
                recyclerView.removeAllViews();

                results.clear();
                if (adapter != null) adapter.notifyDataSetChanged();
                moreResults.clear();
                new SearchAllActivity2.LoadResultsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
            }

        });
        return true;

    }

    /**
     * Opens the detail screen with the item's ids, its list position, the current filter and the
     * "SEARCH_ALL" tag as extras.
     */
    public final void openDetail(SearchItem searchItem, int position) {
        Intent i = new Intent(this, ContentDisplayActivity.class);
        i.putExtra("MAIN_ID", searchItem.mainId);
        i.putExtra("MAIN_TITLE", searchItem.mainTitle);
        i.putExtra("SUB_ID", searchItem.subId);
        i.putExtra("FINAL_ID", searchItem.finalId);
        i.putExtra("CURRENT_POSITION", position);
        i.putExtra("FILTER_DATA", searchQuery);
        i.putExtra("ACTIVITY", "SEARCH_ALL");
        startActivity(i);
    }
    /**
     * Loads the first page for the current query, puts its rows into results, builds a new adapter
     * and then either inserts ads already held or requests new ones.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadResultsTask extends AsyncTask {
        public String queryMode = "";
        // This load's rows, read on a pool thread and added to results on the main thread.
        public ArrayList<Object> rows = new ArrayList<>();
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // cancel(false) does not interrupt a running query, but AsyncTask calls onCancelled
            // instead of onPostExecute for a cancelled task, which keeps the older rows out of
            // results.
            if (loadTask != null) loadTask.cancel(false);
            loadTask = this;
            showProgress();
            SearchAllActivity2.this.pageSize = 50;
        }

        @Override
        public Object doInBackground(Object[] params) {
            // "SEARCH" when started from a query submit, "" otherwise.
            queryMode = (String) params[0];
            Cursor cursor = database.search(offset, pageSize, searchQuery);
            boolean hasResults = cursor.getCount() > 0;
            if (hasResults) {
                cursor.moveToFirst();
                do {
                    SearchItem searchItem = new SearchItem(
                            cursor.getString(0), cursor.getString(1),
                            cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5),
                            cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9),
                            cursor.getString(10), cursor.getString(11),
                            cursor.getString(12), cursor.getString(13)

                    );
                    rows.add(searchItem);

                }while (cursor.moveToNext());
            }
            cursor.close();
            // Returns whether the page had any rows; false leads to a toast and leaves the current
            // adapter in place.
            return hasResults;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // Runs before the result check; an empty page adds nothing.
            results.addAll(rows);
            if ((Boolean) result) {

                // SEARCH mode inserts from the ads already loaded; other modes request fresh ads,
                // and only when online.
                if (queryMode.equals("SEARCH")){
                    if (adNetwork.equals("FB")) {
                        insertFanAds(SearchAllActivity2.this);
                    } else if (adNetwork.equals("ADMOB")) {
                        insertAdmobAds(SearchAllActivity2.this);
                    }
                } else if (isNetworkConnected()) {
                        if (adNetwork.equals("FB")) {
                            // Asks for one sixth of the result count, clamped to 1..10: 50 results
                            // give 8 and 70 give 11, clamped to 10. A count of 1 uses a single
                            // NativeAd; larger counts use a NativeAdsManager.
                            int adCount = results.size() / 6;
                            adCount = (adCount >= 10) ? 10 : (adCount == 0) ? 1 : adCount;
                            fanAds.clear();
                            if (adCount == 1) {
                                NativeAd nativeAd = new NativeAd(SearchAllActivity2.this, fbPlacementId);
                                nativeAd.setAdListener(new FanAdListener(SearchAllActivity2.this));
                                nativeAd.loadAd();
                            } else {
                                nativeAdsManager = new NativeAdsManager(SearchAllActivity2.this, fbPlacementId, adCount);
                                nativeAdsManager.setListener(new FanManagerListener(SearchAllActivity2.this));
                                nativeAdsManager.loadAds();
                            }

                        } else if (adNetwork.equals("ADMOB")) {
                            loadAdmobNativeAds(SearchAllActivity2.this);
                        }
                }
                // A new adapter is created for every first-page load, so the list shows results
                // from the top again.
                adapter = new SearchAdapter(SearchAllActivity2.this, results, SearchAllActivity2.this, SearchAllActivity2.this);
                recyclerView.setAdapter(adapter);
            } else {
                Toast.makeText(app, "Sorry! No data found.", Toast.LENGTH_SHORT).show();
            }
            hideProgress();

        }
    }

    /**
     * Fewer than 6 results get one ad at the end. Otherwise it tries index 6 and every seventh
     * index below the current size, counting each pass in adsInserted, and then refreshes the
     * adapter. Nothing happens when admobAds is empty.
     */
    public static void insertAdmobAds(SearchAllActivity2 activity) {
                activity.recyclerView.stopScroll();
                if (activity.admobAds.size() > 0) {
                    if (activity.results.size() < 6) {
                        activity.results.add(activity.results.size(), activity.admobAds.get(0));
                        activity.adsInserted ++;
                    } else {
                        int adIndex = zeroIndex;
                        for (int i = 6; i < activity.results.size(); i = i + 7) {
                            adIndex = ItemInserter.insertNativeAds(activity.admobAds, adIndex, activity.results, i, adIndex, 1);
                            if (adIndex == activity.admobAds.size()) {adIndex = 0;}
                            activity.adsInserted ++;
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                }
    }

    /**
     * Same as insertAdmobAds but for fanAds: up to 6 results take the single-ad case, and the loop
     * bound is <=, so an index equal to the list size is also tried.
     */
    public static void insertFanAds(SearchAllActivity2 activity) {
                activity.recyclerView.stopScroll();
                if (activity.fanAds.size() > 0) {
                    if (activity.results.size() <= 6) {
                        activity.results.add(activity.results.size(), activity.fanAds.get(0));
                        activity.adsInserted ++;
                    } else {
                        int adIndex = zeroIndex;
                        for (int i = 6; i <= activity.results.size(); i = i + 7) {
                            adIndex = ItemInserter.insertNativeAds(activity.fanAds, adIndex, activity.results, i, adIndex, 1);
                            if (adIndex == activity.fanAds.size()) {adIndex = 0;}
                            activity.adsInserted ++;
                        }
                    }
                    activity.adapter.notifyDataSetChanged();
                }
    }

}
