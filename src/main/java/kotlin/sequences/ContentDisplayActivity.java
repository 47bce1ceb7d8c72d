/*
 * Shows one content record at a time in a WebView and lets the user step through the list, toggle
 * favorites, and copy or share the record as text. onCreate reads the intent extras (ids, start
 * index, filter, mode), opens both stores, registers itself for the six buttons and starts
 * ContentLoadTask; that task fills the parallel lists and then calls displayCurrentContent. After
 * that, paging only changes currentPosition and calls displayCurrentContent again. Previous and
 * Next share one press counter, and on a due press an interstitial or a full-screen promoted-app
 * dialog can take the place of the page move. The banner is chosen once in onCreate, with a
 * promoted-app banner as the fallback.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.Random;

import da.diseases.dictionary.R;
import garteto.AppSettings;
import garteto.BannerPostRunnable;
import garteto.DatabaseHelper;
import garteto.AdBannerHolder;
import garteto.ContentItem;
import garteto.ViewHelper;

public class ContentDisplayActivity extends BaseActivity {

    /**
     * Search text from the FILTER_DATA extra. In SEARCH_ALL and the default mode, ContentLoadTask
     * calls filterData.equals(""), so it must be non-null there; in the other modes it is passed
     * straight to the store.
     */
    public String filterData;
    /**
     * Records in cursor order, indexed by currentPosition. ContentLoadTask fills it, and
     * itemTitles below gets one entry per row at the same index, holding main_category.main_title
     * for the toolbar.
     */
    public ArrayList<ContentItem> contentItems = new ArrayList<>();
    public ArrayList<String> itemTitles = new ArrayList<>();
    public WebView contentWebView;
    /**
     * The ids and type default to "" so the equals checks in onCreate and ContentLoadTask still
     * work when the intent has no extras. The three HTML fragments are written by
     * displayCurrentContent and read again by buildShareText.
     */
    public String mainId = "", subId = "", activityType = "", headingHtml, bodyHtml, spacerHtml;
    /**
     * Index into both lists, starting from the CURRENT_POSITION extra. The paging code lowers it
     * only when it is above 0 and raises it only when it is below contentItems.size() - 1.
     */
    public int currentPosition = 0;
    public static final int START_INDEX = 0;
    public ImageView previousButton, nextButton, favoriteButton, copyButton, shareButton, moreAppsButton, bannerImage;
    public TextView
            countText,
            totalCountText,
            bannerTitle,
            bannerDescription;
    public Toolbar toolbar;
    public DatabaseHelper dbHelper;
    public AppSettings favoritesDb;
    public AdBannerHolder adManager;

    // Own banner layout
    public LinearLayout ownBannerLayout;


    /**
     * One counter for both Previous and Next presses, reset to 0 when it reaches
     * getAdClickInterval() + 3. For example, with an interval of 2 the fifth press in either
     * direction is the due one.
     */
    public int clickCount = 0;
    /**
     * Assigned only on the banner path that uses it in onCreate or loadFanBanner.
     */
    public FrameLayout admobBannerContainer;
    public com.facebook.ads.AdView fanAdView;


    /**
     * Tries the AdMob interstitial first and the com.facebook.ads one only when the first is off
     * or not ready. It returns true only on the second path, so after an AdMob ad is shown the
     * caller still runs its own-ads and paging logic, while after the other ad the caller returns
     * and the page stays put.
     */
    public final boolean showInterstitialIfDue() {
        if (dbHelper.isAdmobEnabled() && isAdReady()) {
            adLoader.showAd();
            return false;
        } else if (dbHelper.isFacebookEnabled() && isInterstitialLoaded()) {
            interstitialAd.show();
            return true;                   // fan showing
        }
        return false;   // nothing to show
    }

    /**
     * Needs currentPosition to be a valid index in both lists. The heading, spacer and body
     * fragments are kept in fields so that copy and share send what is on screen. The page is
     * loaded with a null base URL as inline data.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void displayCurrentContent() {
        toolbar.setTitle(itemTitles.get(currentPosition));
        headingHtml = "<h2 style=\"text-align: center;\"><strong><u>"
                + contentItems.get(currentPosition).finalTitle
                + "</strong></u></h2>";
        spacerHtml = "<p style=\"text-align: center;\"></p><br>";
        bodyHtml = "<div style=\"text-align: justify;\">"
                + contentItems.get(currentPosition).finalDescription
                + "</div>";
        String fullContentHtml = headingHtml + spacerHtml + bodyHtml;
        contentWebView.loadDataWithBaseURL(
                null,   // baseUrl
                fullContentHtml,
                "text/html",
                "UTF-8",
                null
        );
        // The stored flag is trimmed and compared with "0": "0" gives the empty icon and any other
        // value gives the filled one, so the icon follows the field that the favorite button
        // updates.
        if (contentItems.get(currentPosition).favorite.trim().equals("0")) {
            favoriteButton.setImageDrawable(getDrawable(R.drawable.unfavorite_icon));
        } else {
            favoriteButton.setImageDrawable(getDrawable(R.drawable.favorite_icon));
        }
        // Shows a 1-based position; for example, index 4 in a 10-item list shows "5" and "10".
        countText.setText("" + (currentPosition + 1));
        totalCountText.setText("" + contentItems.size());
    }

    /**
     * Only delegates to the default behavior; onSupportNavigateUp also routes here so the toolbar
     * arrow and the system back act the same.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles the six buttons registered in onCreate, dispatching on the view id.
     */
    @Override
    public void onClick(View view) {
        int currentViewId = view.getId();
        switch (currentViewId) {
            case R.id.moreApps:
                Intent moreAppsIntent = new Intent(ContentDisplayActivity.this, MoreApplicationActivity.class);
                startActivity(moreAppsIntent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.previousBtn:
                /* ------------------------------------------------ */
                /* 1.  Click counter + interstitial logic (exactly like “Next”) */
                /* ------------------------------------------------ */
                clickCount++;
                // The press is counted before the check, so the due press is the one that brings
                // the counter to interval + 3, whichever direction the earlier presses went.
                if (clickCount == dbHelper.getAdClickInterval() + 3) {
                    clickCount = 0;
                    // Only a true result ends the press here; the page does not move on that
                    // press.
                    if (showInterstitialIfDue()) return;

                    /* ------------------------------------------------ */
                    /* 2.  Network‑connected logic                */
                    /* ------------------------------------------------ */
                    if (isNetworkConnected()) {
                        // Own ads are off when the status is "0". The page then moves back if it
                        // can, and the method returns so the shared move at the end is not run a
                        // second time.
                        if (dbHelper.getOwnAdsStatus().equals("0")) {
                            /* ---- normal content, move to previous page ---- */
                            if (currentPosition != 0) {
                                currentPosition--;
                                displayCurrentContent();
                            }
                            return;
                        } else {
                            /* ---- promotional app dialog ---- */
                            Cursor cursor = dbHelper.getPromotedApps();
                            // With own ads on and no promo rows, this press moves the page as
                            // when own ads are off.
                            if (cursor.getCount() <= 0) {
                                cursor.close();
                                if (currentPosition == 0) return;
                                currentPosition--;
                                displayCurrentContent();
                                return;
                            }
                            // nextInt(rows) gives 0 to rows - 1, so any promoted row can be
                            // picked; the count check above keeps the bound positive, as nextInt
                            // requires.
                            int rows = cursor.getCount();
                            int random_pos = new Random().nextInt(rows);
                            cursor.moveToPosition(random_pos);

                            // Column 5 holds the package name, which is also used in the store
                            // links below. An app already on the device is not promoted, and the
                            // press falls through to the shared move unless the page is at the
                            // start.
                            if (isAppInstalled(cursor.getString(5))) {
                                cursor.close();
                                // promoted app is already installed – move to previous page
                                if (currentPosition == 0) return;
                            } else {
                                // Showing the dialog takes the place of the page move: the return
                                // after the listeners are set leaves currentPosition unchanged on
                                // this press.
                                final Dialog NewAppsDialog = new Dialog(this,
                                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                NewAppsDialog.setContentView(R.layout.dialog_interstitial_ads);
                                NewAppsDialog.show();
                                ViewHelper.closeOnDismiss(NewAppsDialog, cursor);

                                ImageView CrossButton = NewAppsDialog.findViewById(R.id.CrossButton);
                                CrossButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NewAppsDialog.dismiss();
                                    }
                                });

                                ImageView image = NewAppsDialog.findViewById(R.id.NewApps_Image);
                                // Column 4 holds a Base64 image. If the bytes are not a decodable
                                // image, decodeByteArray returns null and the ImageView is left
                                // without a bitmap.
                                byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                image.setImageBitmap(bitmap);

                                TextView appName = NewAppsDialog.findViewById(R.id.Ads_AppName);
                                TextView appDes = NewAppsDialog.findViewById(R.id.Ads_App_Des);
                                // Columns 2 and 6 give the promoted app's name and description.
                                appName.setText(cursor.getString(2));
                                appDes.setText(cursor.getString(6));
                                RelativeLayout Ads_Cont = NewAppsDialog.findViewById(R.id.FullScreenAds);
                                Ads_Cont.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            // The listener reads the cursor only when tapped, so
                                            // it stays open and on the chosen row until the
                                            // dialog goes. The market: link is tried first, and the
                                            // web store link is the fallback when nothing handles
                                            // it.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                        }
                                        NewAppsDialog.dismiss();
                                    }
                                });
                                return;
                            }
                        }
                    } else {
                        /* ---- no network ---- */
                        if (currentPosition == 0) return;
                    }
                } else {
                    /* ---- normal content, move to previous page ---- */
                    if (currentPosition == 0) return;
                }

                // Reached when the counter was not due, when there is no network, or when the
                // picked promoted app is already installed; each of those paths has already
                // returned at index 0.
                currentPosition--;
                displayCurrentContent();
                break;

            case R.id.nextBtn:
                /* ------------------------------------------------ */
                /* 1.  Click counter + interstitial logic        */
                /* ------------------------------------------------ */
                clickCount++;
                if (clickCount == dbHelper.getAdClickInterval() + 3) {
                    clickCount = 0;
                    if (showInterstitialIfDue()) return;

                    /* ------------------------------------------------ */
                    /* 2.  Network‑connected logic                */
                    /* ------------------------------------------------ */
                    if (isNetworkConnected()) {
                        if (dbHelper.getOwnAdsStatus().equals("0")) {
                            // The last valid index is size - 1, so the page moves forward only
                            // from earlier items; the method returns either way because own ads
                            // are off.
                            if (currentPosition != contentItems.size() - 1) {
                                currentPosition++;
                                displayCurrentContent();
                            }
                            return;
                        } else {
                            Cursor cursor = dbHelper.getPromotedApps();
                            // With own ads on and no promoted rows, Next behaves as it does with
                            // own ads off.
                            if (cursor.getCount() <= 0) {
                                cursor.close();
                                if (currentPosition == contentItems.size() - 1) return;
                                currentPosition++;
                                displayCurrentContent();
                                return;
                            }
                            int rows = cursor.getCount();
                            int random_pos = new Random().nextInt(rows);
                            cursor.moveToPosition(random_pos);

                            // An installed app is not promoted; the press falls through to the
                            // shared forward move unless the page is at the last item.
                            if (isAppInstalled(cursor.getString(5))) {
                                cursor.close();
                                if (currentPosition == contentItems.size() - 1) return;
                            } else {
                                // The same promotion dialog as Previous, built from the randomly
                                // picked row; the return below means this press does not change
                                // the page.
                                final Dialog NewAppsDialog = new Dialog(this,
                                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                NewAppsDialog.setContentView(R.layout.dialog_interstitial_ads);
                                NewAppsDialog.show();
                                ViewHelper.closeOnDismiss(NewAppsDialog, cursor);

                                ImageView CrossButton = NewAppsDialog.findViewById(R.id.CrossButton);
                                CrossButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NewAppsDialog.dismiss();
                                    }
                                });

                                ImageView image = NewAppsDialog.findViewById(R.id.NewApps_Image);
                                byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                image.setImageBitmap(bitmap);

                                TextView appName = NewAppsDialog.findViewById(R.id.Ads_AppName);
                                TextView appDes = NewAppsDialog.findViewById(R.id.Ads_App_Des);
                                appName.setText(cursor.getString(2));
                                appDes.setText(cursor.getString(6));
                                RelativeLayout Ads_Cont = NewAppsDialog.findViewById(R.id.FullScreenAds);
                                Ads_Cont.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        try {
                                            // The market: link is tried first; when nothing can
                                            // handle it, the web store link is opened instead.
                                            // Both read the cursor at tap time.
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + cursor.getString(5))));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                        }
                                        NewAppsDialog.dismiss();
                                    }
                                });
                                return;
                            }
                        }
                    } else {
                        // No network: the promotion is skipped, and the page moves forward unless
                        // it is at the end.
                        if (currentPosition == contentItems.size() - 1) return;
                    }
                } else {
                    if (currentPosition == contentItems.size() - 1) return;
                }
                // Shared forward move, reached from the not-due, no-network and app-installed
                // paths after each checked the upper bound.
                currentPosition++;
                displayCurrentContent();
                break;

            case R.id.favorite:
                // The toggle is based on what dbHelper reports, not on the item's own flag. The
                // main store and the in-memory item are updated together so displayCurrentContent
                // redraws the matching icon.
                if (dbHelper.isFavorite(contentItems.get(currentPosition).finalId)) {
                    dbHelper.setFavorite("0", contentItems.get(currentPosition).finalId);
                    contentItems.get(currentPosition).favorite = "0";
                    // In FAVORITE mode the list came from favoritesDb, so only the status of the
                    // existing row is changed. In other modes the row is removed here or added
                    // below. The list on screen is not reloaded in either case.
                    if (activityType.equals("FAVORITE")) {
                        favoritesDb.updateFavoriteStatus(contentItems.get(currentPosition).finalId, "0");
                    } else {
                        favoritesDb.removeFavorite(contentItems.get(currentPosition).finalId);
                    }
                } else {
                    dbHelper.setFavorite("1", contentItems.get(currentPosition).finalId);
                    contentItems.get(currentPosition).favorite = "1";
                    if (activityType.equals("FAVORITE")) {
                        favoritesDb.updateFavoriteStatus(contentItems.get(currentPosition).finalId, "1");
                    } else {
                        // The favorites store gets the whole item plus its main-category title
                        // from the parallel list.
                        favoritesDb.addFavorite(contentItems.get(currentPosition), itemTitles.get(currentPosition));
                    }
                }
                displayCurrentContent();
                break;

            case R.id.copyToClipBoard:
                // Html.fromHtml turns the stored fragments into styled text, and concatenating it
                // with strings keeps only the plain characters. The app name and this package's
                // store link are appended.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("Content Text", Html.fromHtml(buildShareText())
                        + "\n\n" + "Source App Name : " + getString(R.string.app_name)
                        + "\n" + "App Download Link :" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName()));
                Toast.makeText(app, "Text Copied", Toast.LENGTH_SHORT).show();
                break;

            case R.id.shareContent:
                // Sends the same text as the copy action through a system chooser as text/plain.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(buildShareText())
                        + "\n\n" + "Source App Name : " + getString(R.string.app_name)
                        + "\n" + "App Download Link :" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_display);

        // Without extras, the ids and type stay "", the position stays 0 and filterData stays
        // null.
        if (getIntent().getExtras() != null) {
            mainId = getIntent().getExtras().getString("MAIN_ID");
            subId = getIntent().getExtras().getString("SUB_ID");
            currentPosition = getIntent().getExtras().getInt("CURRENT_POSITION");
            filterData = getIntent().getExtras().getString("FILTER_DATA");
            activityType = getIntent().getExtras().getString("ACTIVITY");
        }

        toolbar = findViewById(R.id.toolbar);
        if (activityType.equals("SEARCH_ALL")) {
        } else if (activityType.equals("FAVORITE")) {
        }
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Both stores are opened here, before ContentLoadTask queries them and before the ad
        // checks below read settings through dbHelper.
        dbHelper = DatabaseHelper.getInstance(this);
        dbHelper.open();
        favoritesDb = AppSettings.getInstance(this);
        favoritesDb.open();

        if (dbHelper.getAdInterval().length() > 0) {
            Integer.parseInt(dbHelper.getAdInterval().toString());
        }

        // Initialize WebView
        contentWebView = findViewById(R.id.contentView);
        // Pinch zoom works, but the on-screen zoom buttons are hidden. JavaScript and DOM storage
        // are on for the inline HTML, and the default font size comes from the app setting.
        WebSettings webSettings = contentWebView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultFontSize(app.getContentFontSize());
        contentWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        contentWebView.setVerticalScrollBarEnabled(true);
        contentWebView.setHorizontalScrollBarEnabled(true);
        contentWebView.getSettings().setAppCacheEnabled(true);
        contentWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        contentWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        contentWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        countText = findViewById(R.id.countData);
        totalCountText = findViewById(R.id.countDataTotal);
        previousButton = findViewById(R.id.previousBtn);
        nextButton = findViewById(R.id.nextBtn);
        favoriteButton = findViewById(R.id.favorite);
        copyButton = findViewById(R.id.copyToClipBoard);
        shareButton = findViewById(R.id.shareContent);
        moreAppsButton = findViewById(R.id.moreApps);

        // The activity is the listener for every button, so all clicks go through onClick and its
        // switch on the view id.
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);

        // Load the first content
        new ContentLoadTask().execute("");

        /* ---------- ADS Rotation ---------- */
        if (dbHelper.isAdmobEnabled()) {                     // AdMob
            // Only one interstitial source is prepared: AdMob when it is enabled, otherwise the
            // com.facebook.ads one when that is enabled.
            initAds(dbHelper.getAdmobAdUnitId());
        } else if (dbHelper.isFacebookEnabled()) {             // Facebook
            loadInterstitial(dbHelper.getFbInterstitialId());
        }

        /* ---------- BANNER ---------- */
        if (isNetworkConnected()) {
            if (dbHelper.isAdmobEnabled()) {                     // AdMob banner
                admobBannerContainer = findViewById(R.id.admob_banner_view_container);
                // post queues the runnable on the container's message queue, so it runs after
                // onCreate has returned.
                admobBannerContainer.post(new BannerPostRunnable(this));
            } else if (dbHelper.isFacebookEnabled()) {             // Facebook banner
                loadFanBanner();
            } else {                               // own banner
                showOwnBanner();
            }
        }
    }

    /* ===================  OWN BANNER  =================== */
    public final void showOwnBanner() {
        // Does nothing unless there is a network and own ads are on, that is, the status is not
        // "0". A promoted row is then picked at random, as in onClick.
        if (isNetworkConnected()) {
            if (!dbHelper.getOwnAdsStatus().equals("0")) {
                Cursor cursor = dbHelper.getPromotedApps();
                // The count check protects nextInt, which needs a positive bound; an empty cursor
                // is just closed, and the layout keeps whatever visibility it already has.
                if (cursor.getCount() > 0) {
                    int rows = cursor.getCount();
                    int random_pos = new Random().nextInt(rows);
                    cursor.moveToPosition(random_pos);

                    ownBannerLayout = findViewById(R.id.Own_Banner);
                    bannerImage = findViewById(R.id.Banner_Image);
                    bannerTitle = findViewById(R.id.BannerTitle);
                    bannerDescription = findViewById(R.id.BannerDescription);

                    // An installed app is hidden from the banner and its cursor is closed;
                    // otherwise the cursor stays open for the click listener.
                    if (isAppInstalled(cursor.getString(5))) {
                        cursor.close();
                        ownBannerLayout.setVisibility(View.GONE);
                    } else {
                        ownBannerLayout.setVisibility(View.VISIBLE);
                        byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                        bannerImage.setImageBitmap(bitmap);
                        bannerTitle.setText(cursor.getString(2));
                        // The title scrolls as a marquee only while it is single-line and
                        // selected, which is why both are set with the ellipsize mode.
                        bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        bannerTitle.setSelected(true);
                        bannerTitle.setSingleLine(true);
                        bannerDescription.setText(cursor.getString(6));
                        // The click listener reads the cursor later, so it must stay open and
                        // positioned.
                        ownBannerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + cursor.getString(5))));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + cursor.getString(5))));
                                }
                            }
                        });
                    }
                } else {
                    cursor.close();
                }
            }
        }
    }

    /* ===================  ITEM BUILD / CHECK  =================== */
    public final String buildShareText() {
        // Joins the fragments left by the last displayCurrentContent call, so it reflects the page
        // on screen. Before the first display those fields are still null and join as the text
        // "null".
        return headingHtml + "\n" + spacerHtml + "\n\n" + bodyHtml;
    }

    @SuppressLint("StaticFieldLeak")
    public class ContentLoadTask extends AsyncTask<String, String, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showProgress();
            contentItems.clear();
        }

        @Override
        public Boolean doInBackground(String... strings) {
            Cursor fetchResult;

            // Modes: SEARCH_ALL1 goes to dbHelper.searchContent; SEARCH_ALL searches every record,
            // ordered by final_id; FAVORITE reads favoritesDb; any other value lists one main/sub
            // category, ordered by final_manual_id.
            if (activityType.equals("SEARCH_ALL1")) {
                fetchResult = dbHelper.searchContent(filterData);

            } else if (activityType.equals("SEARCH_ALL")) {
                if (filterData.equals("")) {
                    // The select order is relied on below: columns 0 to 12 go into the ContentItem
                    // constructor in order, and column 13 (main_title) becomes the toolbar title.
                    fetchResult = dbHelper.database.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id ORDER BY final_data.final_id ASC",
                            null);
                } else {
                    // The filter is bound as seven parameters, one per searched column, each
                    // wrapped in %, so "flu" becomes "%flu%" and matches if any of the seven
                    // columns contains it. Any % or _ typed by the user also works as a wildcard.
                    fetchResult = dbHelper.database.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE final_data.final_title LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ? ORDER BY final_data.final_id ASC",
                            new String[]{"%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%",
                                    "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%"});
                }

            } else if (activityType.equals("FAVORITE")) {
                // The favorites cursor is read by the same loop, so it must give the same 14
                // columns in the same order.
                fetchResult = favoritesDb.getFavorites(filterData);

            } else {
                if (filterData.equals("")) {
                    fetchResult = dbHelper.database.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id where final_data.main_id=? AND final_data.sub_id=? ORDER BY final_data.final_manual_id ASC",
                            new String[]{mainId, subId});
                } else {
                    // Nine bound values: the two category ids first, then the seven patterns,
                    // matching the order of the ? marks.
                    fetchResult = dbHelper.database.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id where (final_data.main_id=?) AND (final_data.sub_id=?) AND (final_data.final_title LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ?) ORDER BY final_data.final_manual_id ASC",
                            new String[]{mainId, subId, "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%",
                                    "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%", "%" + filterData + "%"});
                }

            }

            // The count check keeps the do-while from reading a row from an empty cursor; with no
            // rows both lists stay as they were.
            if (fetchResult.getCount() > 0) {
                fetchResult.moveToFirst();
                do {
                    ContentItem item = new ContentItem(
                            fetchResult.getString(0),
                            fetchResult.getString(1),
                            fetchResult.getString(2),
                            fetchResult.getString(3),
                            fetchResult.getString(4),
                            fetchResult.getString(5),
                            fetchResult.getString(6),
                            fetchResult.getString(7),
                            fetchResult.getString(8),
                            fetchResult.getString(9),
                            fetchResult.getString(10),
                            fetchResult.getString(11),
                            fetchResult.getString(12)
                    );
                    contentItems.add(item);
                    itemTitles.add(fetchResult.getString(13));
                } while (fetchResult.moveToNext());
            }
            // The cursor is closed once the loop is done, and the task always reports true;
            // onPostExecute does not look at that value.
            fetchResult.close();
            return true;
        }

        @Override
        public void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Runs after the lists are filled, so the initial CURRENT_POSITION is used only from
            // here on.
            displayCurrentContent();
            hideProgress();
        }
    }

    /**
     * Adds a 50dp com.facebook.ads banner to its container. The listener shows the container when
     * an ad loads, and on an error hides it and falls back to showOwnBanner. If that network is
     * disabled, the promoted-app banner is used directly.
     */
    public final void loadFanBanner() {
        if (dbHelper.isFacebookEnabled()) {
            fanAdView = new com.facebook.ads.AdView(
                    this,
                    dbHelper.getFacebookBannerId(),
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            final LinearLayout banner = findViewById(R.id.fan_banner_view_container);
            banner.addView(fanAdView);

            com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {
                @Override public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError e) {
                    banner.setVisibility(View.GONE);
                    showOwnBanner();
                }
                @Override public void onAdLoaded(com.facebook.ads.Ad ad) {
                    banner.setVisibility(View.VISIBLE);
                }
                @Override public void onAdClicked(com.facebook.ads.Ad ad) {}
                @Override public void onLoggingImpression(com.facebook.ads.Ad ad) {}
            };
            com.facebook.ads.AdView.AdViewLoadConfig config =
                    fanAdView.buildLoadAdConfig().withAdListener(listener).build();
            fanAdView.loadAd(config);
        } else {
            showOwnBanner();
        }
    }


    /**
     * getPackageInfo throws NameNotFoundException when the package is not found, which becomes
     * false. GET_ACTIVITIES only adds detail to the returned info and does not change the result.
     */
    public final boolean isAppInstalled(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The up arrow enabled in onCreate takes the same path as the system back button, and
     * returning true marks the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
