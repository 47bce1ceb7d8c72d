/*
 * Shows one content record at a time in a WebView, with paging, favorite toggling, copy, share and
 * ads around it. onCreate reads the record id and mode from the intent extras, opens the database
 * helpers, wires the buttons to onClick and starts LoadContentTask. That task fills contentItems
 * and the parallel categoryTitles list off the main thread, then calls displayContent.
 * currentIndex points into both lists: the paging, favorite, copy and share actions read the item
 * at that index, and displayContent redraws the page from it. Ads are chosen from database flags
 * in a fixed order: AdMob, then Facebook, then the app's own promoted-app banner.
 */
package kotlin.sequences;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

import da.diseases.dictionary.R;

import garteto.AdBannerHolder;
import garteto.AppSettings;
import garteto.BannerPostRunnable;
import garteto.ContentItem;
import garteto.DatabaseHelper;

@SuppressLint("SetJavaScriptEnabled")
public class SingleContentDisplayActivity
        extends BaseActivity {
    public static final int INITIAL_INDEX = 0;
    public String mainTitle = "";
    public String finalId = "";
    public String activityName = "";
    /**
     * Zero-based position in contentItems and categoryTitles; Previous and Next keep it between 0
     * and size - 1.
     */
    public int currentIndex = 0;
    /**
     * Filled in the same loop as categoryTitles, so index i of both lists describes the same row.
     */
    public ArrayList<ContentItem> contentItems = new ArrayList();
    public ArrayList<String> categoryTitles = new ArrayList();
    public DatabaseHelper database;
    /**
     * Second favorites store, updated alongside the database flag whenever the favorite button is
     * pressed.
     */
    public AppSettings favoriteManager;
    public TextView positionCount;
    public TextView totalCount;
    public Toolbar toolbar;
    public WebView webView;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView favoriteButton;
    public ImageView copyButton;
    public ImageView shareButton;
    public ImageView moreAppsButton;
    public FrameLayout admobBannerContainer;
    public AdView fanAdView;
    public LinearLayout ownBannerContainer;
    public ImageView bannerImage;
    public TextView bannerTitle;
    public TextView bannerDescription;
    /**
     * Counts Previous and Next presses together and is reset to 0 when it reaches the ad interval
     * in onClick.
     */
    public int clickCount = 0;
    public AdBannerHolder adBannerHolder;

    /**
     * Loads a Facebook banner when that network is enabled. If it is disabled, or the ad fails to
     * load, control falls back to showOwnBanner. The container is made visible only in onAdLoaded.
     */
    public final void loadFanBanner() {
        if (this.database.isFacebookEnabled()) {
            this.fanAdView = new AdView(this, this.database.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
            final LinearLayout fanBannerContainer = this.findViewById(R.id.fan_banner_view_container);
            fanBannerContainer.addView(this.fanAdView);
            AdListener adListener = new AdListener(){

                public void onError(Ad ad, AdError adError) {
                    // A failed banner takes no layout space before the own banner takes over.
                    fanBannerContainer.setVisibility(View.GONE);
                    SingleContentDisplayActivity.this.showOwnBanner();
                }

                public void onAdLoaded(Ad ad) {
                    fanBannerContainer.setVisibility(View.VISIBLE);
                }

                public void onAdClicked(Ad ad) {
                }

                public void onLoggingImpression(Ad ad) {
                }
            };
            // The listener is set in the load config before loadAd, so onError and onAdLoaded
            // receive the result of this load.
            AdView.AdViewLoadConfig loadAdConfig = this.fanAdView.buildLoadAdConfig().withAdListener(adListener).build();
            this.fanAdView.loadAd(loadAdConfig);
        } else {
            this.showOwnBanner();
        }
    }

    /**
     * Shows a random promoted app from the database as a banner and hides the banner if that app
     * is already installed. Does nothing when offline or when the own-ads status is "0".
     */
    public final void showOwnBanner() {
        if (this.isNetworkConnected()) {
            if (!this.database.getOwnAdsStatus().equals("0")) {
                final Cursor cursor = this.database.getPromotedApps();
                if (cursor.getCount() > 0) {
                    // nextInt(n) returns 0 to n-1, so 4 rows give a position from 0 to 3, which is
                    // always a valid row.
                    int position = new Random().nextInt(cursor.getCount());
                    cursor.moveToPosition(position);
                    this.ownBannerContainer = this.findViewById(R.id.Own_Banner);
                    this.bannerImage = this.findViewById(R.id.Banner_Image);
                    this.bannerTitle = this.findViewById(R.id.BannerTitle);
                    this.bannerDescription = this.findViewById(R.id.BannerDescription);
                    // Column 5 is the package name. getPackageInfo throws NameNotFoundException
                    // when that package is absent, which leaves isInstalled false.
                    String packageName = cursor.getString(5);
                    PackageManager packageManager = this.getPackageManager();
                    boolean isInstalled = false;
                    try {
                        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        isInstalled = true;
                    }
                    catch (PackageManager.NameNotFoundException e) {
                        // not installed: the banner is shown
                    }
                    // An app the user already has is not advertised, so the banner stays hidden
                    // for this screen.
                    if (isInstalled) {
                        cursor.close();
                        this.ownBannerContainer.setVisibility(View.GONE);
                    } else {
                        // The cursor stays open in this branch because the click listener reads
                        // column 5 from it when the banner is tapped.
                        this.ownBannerContainer.setVisibility(View.VISIBLE);
                        String imageBase64 = cursor.getString(4);
                        // Column 4 holds the image as Base64 text.
                        byte[] decodedByteArray = Base64.decode(imageBase64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedByteArray, 0, decodedByteArray.length);
                        this.bannerImage.setImageBitmap(bitmap);
                        String title = cursor.getString(2);
                        this.bannerTitle.setText(title);
                        // A marquee only scrolls while the TextView is selected and single-line,
                        // so these three settings work together.
                        this.bannerTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        this.bannerTitle.setSelected(true);
                        this.bannerTitle.setSingleLine(true);
                        String description = cursor.getString(6);
                        this.bannerDescription.setText(description);
                        this.ownBannerContainer.setOnClickListener(new View.OnClickListener(){

                            public void onClick(View v) {
                                // The market: scheme opens a store app. If no activity handles it,
                                // startActivity throws ActivityNotFoundException and the web store
                                // page is opened instead.
                                try {
                                    String bannerUrl = "market://details?id=";
                                    String packageName = cursor.getString(5);
                                    Uri uri = Uri.parse(bannerUrl + packageName);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    SingleContentDisplayActivity.this.startActivity(intent);
                                }
                                catch (ActivityNotFoundException e) {
                                    String fallbackBannerUrl = "http://play.google.com/store/apps/details?id=";
                                    String packageName = cursor.getString(5);
                                    Uri uri = Uri.parse(fallbackBannerUrl + packageName);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    SingleContentDisplayActivity.this.startActivity(intent);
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

    /**
     * Shows an interstitial if an enabled network has one ready, checking AdMob first. It returns
     * true only on the Facebook path. After showing the AdMob ad it returns false, so the caller
     * still turns the page. With no ad ready it also returns false.
     */
    public final boolean showInterstitialIfDue() {
        if (this.database.isAdmobEnabled() && this.isAdReady()) {
            this.adLoader.showAd();
            return false;
        }
        if (this.database.isFacebookEnabled() && this.isInterstitialLoaded()) {
            this.interstitialAd.show();
            return true;
        }
        return false;
    }

    /**
     * Builds plain text for copy and share: the title, a newline, then "( mainTitle --- demo )", a
     * blank line and the description. The demo part is added only when the trimmed demo is
     * non-empty. For example, title "A", mainTitle "B" and an empty demo give "A\n( B )\n\n"
     * followed by the description.
     */
    public final String buildShareText() {
        StringBuilder sb = new StringBuilder();
        String contentTitle = this.contentItems.get(this.currentIndex).finalTitle;
        sb.append(contentTitle);
        sb.append("\n");
        sb.append("( ");
        sb.append(this.mainTitle);
        String subTitle = "";
        if (!this.contentItems.get(this.currentIndex).finalDemo.trim().equals("")) {
            String separator = " --- ";
            String demo = this.contentItems.get(this.currentIndex).finalDemo.trim();
            StringBuilder shareTextBuilder = new StringBuilder();
            shareTextBuilder.append(separator);
            shareTextBuilder.append(demo);
            subTitle = shareTextBuilder.toString();
        }
        sb.append(subTitle);
        sb.append(" )\n\n");
        // Html.fromHtml turns the stored markup into styled text and toString keeps only its
        // characters, so no tags end up in the copied text.
        sb.append(Html.fromHtml(this.contentItems.get(this.currentIndex).finalDescription).toString());
        return sb.toString();
    }
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public final void displayContent() {
        this.toolbar.setTitle(this.categoryTitles.get(this.currentIndex));
        // The title is HTML-escaped so characters such as < show as text. The description further
        // down is inserted as raw markup.
        String titleBlock = String.format("<h2 style=\"text-align: center;\"><strong>%s</strong></h2>\n",new Object[]{TextUtils.htmlEncode(this.contentItems.get(this.currentIndex).finalTitle)});
        String metaBlock = "";
        // The meta line depends on the trimmed extra and demo. Both set gives "( category title
        // --- demo )". Only extra gives "( extra )". Only demo gives "( demo )". Neither gives no
        // line.
        if (!this.contentItems.get(this.currentIndex).finalExtra.trim().equals("") && !this.contentItems.get(this.currentIndex).finalDemo.trim().equals("")) {
            String formatter = "<p style=\"text-align: center;\">( %s --- %s )</p>\n";
            Object[] objectArray = new Object[]{TextUtils.htmlEncode(this.categoryTitles.get(this.currentIndex)), TextUtils.htmlEncode(this.contentItems.get(this.currentIndex).finalDemo.trim())};
            metaBlock = String.format(formatter, objectArray);
        }else if (!this.contentItems.get(this.currentIndex).finalExtra.trim().equals("") && this.contentItems.get(this.currentIndex).finalDemo.trim().equals("")) {
            String formatter = "<p style=\"text-align: center;\">( %s )</p>\n";
            Object[] objectArray = new Object[]{TextUtils.htmlEncode(this.contentItems.get(this.currentIndex).finalExtra)};
            metaBlock = String.format(formatter, objectArray);
        }else if (!this.contentItems.get(this.currentIndex).finalExtra.trim().equals("") || this.contentItems.get(this.currentIndex).finalDemo.trim().equals("")) {
            // both fields empty: no meta line
        } else {
            // This branch is reached only when extra is empty and demo is not. The earlier
            // branches took every non-empty extra, and the condition just above catches an empty
            // demo.
            String formatter = "<p style=\"text-align: center;\">( %s )</p>\n";
            Object[] objectArray = new Object[]{TextUtils.htmlEncode(this.contentItems.get(this.currentIndex).finalDemo)};
            metaBlock = String.format(formatter, objectArray);
        }
        String data = String.format("<div style=\"text-align: justify;\">%s</div>", new Object[]{this.contentItems.get(this.currentIndex).finalDescription});
        String body = titleBlock + metaBlock + data;
        // With a null base URL, relative links in the description have no base to resolve against.
        this.webView.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
        // The value "0" means not a favorite; any other value shows the filled icon.
        if (this.contentItems.get(this.currentIndex).favorite.trim().equals("0")) {
            this.favoriteButton.setImageDrawable(this.getDrawable(R.drawable.unfavorite_icon));
        } else {
            this.favoriteButton.setImageDrawable(this.getDrawable(R.drawable.favorite_icon));
        }
        // The position is shown 1-based: currentIndex 0 of 12 items reads "1" and "12".
        String countStr = (new StringBuilder()).append(this.currentIndex + 1).append("").toString();
        this.positionCount.setText(countStr);
        int size = this.contentItems.size();
        String totalStr = (new StringBuilder()).append(size).append("").toString();
        this.totalCount.setText(totalStr);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_content_display);
        // Without extras, the three fields keep their empty-string defaults.
        if (this.getIntent().getExtras() != null) {
            this.mainTitle = this.getIntent().getExtras().getString("MAIN_TITLE");
            this.finalId = this.getIntent().getExtras().getString("FINAL_ID");
            this.activityName = this.getIntent().getExtras().getString("ACTIVITY");
        }
        this.toolbar = this.findViewById(R.id.toolbar);
        if (!this.activityName.equals("SEARCH_ALL")) {
            this.activityName.equals("FAVORITE");
        }
        this.getDelegate().setSupportActionBar(this.toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Both helpers are opened before the load task starts, because doInBackground queries the
        // helper's SQLiteDatabase directly.
        this.database = DatabaseHelper.getInstance(this);
        this.database.open();
        this.favoriteManager = AppSettings.getInstance(this);
        this.favoriteManager.open();
        if (this.database.getAdInterval().length() > 0) {
            Integer.parseInt(this.database.getAdInterval().toString());
        }
        this.webView = this.findViewById(R.id.contentView);
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultFontSize(app.getContentFontSize());
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.webView.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Returning true consumes long presses. Together with setLongClickable(false), this stops
        // the WebView from running its own long-press handling on the content.
        this.webView.setOnLongClickListener(new View.OnLongClickListener(){

            public boolean onLongClick(View v) {
                return true;
            }
        });
        this.webView.setLongClickable(false);
        this.positionCount = this.findViewById(R.id.countData);
        this.totalCount = this.findViewById(R.id.countDataTotal);
        this.previousButton = this.findViewById(R.id.previousBtn);
        this.nextButton = this.findViewById(R.id.nextBtn);
        this.favoriteButton = this.findViewById(R.id.favorite);
        this.copyButton = this.findViewById(R.id.copyToClipBoard);
        this.shareButton = this.findViewById(R.id.shareContent);
        this.moreAppsButton = this.findViewById(R.id.moreApps);
        // The activity itself is the click listener, and onClick tells the buttons apart by view
        // id.
        this.previousButton.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        this.favoriteButton.setOnClickListener(this);
        this.copyButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        this.moreAppsButton.setOnClickListener(this);
        String[] loadTaskParams = new String[]{""};
        // Runs the query off the main thread. doInBackground does not read the single empty-string
        // parameter.
        new LoadContentTask().execute(loadTaskParams);
        // For the interstitial, AdMob wins when both networks are enabled. Facebook is used only
        // when AdMob is off.
        if (this.database.isAdmobEnabled()) {
            String admobAdId = this.database.getAdmobAdUnitId();
            this.initAds(admobAdId);
        } else if (this.database.isFacebookEnabled()) {
            String facebookAdId = this.database.getFbInterstitialId();
            this.loadInterstitial(facebookAdId);
        }
        // Banners load only when online. The AdMob banner is set up in a Runnable posted to its
        // container, so it runs on a later pass of the main loop rather than inside onCreate.
        if (this.isNetworkConnected()) {
            if (this.database.isAdmobEnabled()) {
                if (this.database.isAdmobEnabled()) {
                    this.admobBannerContainer = this.findViewById(R.id.admob_banner_view_container);
                    BannerPostRunnable runnable = new BannerPostRunnable(this);
                    this.admobBannerContainer.post(runnable);
                }
            } else if (this.database.isFacebookEnabled()) {
                this.loadFanBanner();
            } else {
                this.showOwnBanner();
            }
        }
    }

    @SuppressLint({"StaticFieldLeak"})
    public class LoadContentTask
            extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            SingleContentDisplayActivity.this.showProgress();
            // Cleared first so that a repeated load does not append to the old items.
            SingleContentDisplayActivity.this.contentItems.clear();
        }

        @Override
        public Object doInBackground(Object[] objectArray) {
            DatabaseHelper db = SingleContentDisplayActivity.this.database;
            String finalId = SingleContentDisplayActivity.this.finalId;
            SQLiteDatabase writableDatabase = db.database;
            String[] selectionArgs = new String[]{finalId};
            // The ? placeholder binds finalId as an argument rather than as text in the SQL.
            // Columns 0 to 12 map to ContentItem in select order, and column 13 is the category
            // title.
            Cursor cursor = writableDatabase.rawQuery("SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite, main_category.main_title FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id WHERE final_data.final_id = ?  ORDER BY final_data.main_id ASC", selectionArgs);
            // An empty result returns false, so onPostExecute skips displayContent and only hides
            // the progress.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    ContentItem item = new ContentItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12));
                    SingleContentDisplayActivity.this.contentItems.add(item);
                    SingleContentDisplayActivity.this.categoryTitles.add(cursor.getString(13));
                } while (cursor.moveToNext());
                cursor.close();
                return true;
            }
            cursor.close();
            return false;
        }

        @Override
        public void onPostExecute(Object result) {
            Boolean hasRows = (Boolean)result;
            super.onPostExecute(hasRows);
            if (hasRows.booleanValue()) {
                SingleContentDisplayActivity.this.displayContent();
            }
            // hideProgress() runs whether or not any row was found.
            SingleContentDisplayActivity.this.hideProgress();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId != R.id.previousBtn) {
            if (viewId != R.id.nextBtn) {
                if (viewId != R.id.favorite) {
                    if (viewId != R.id.copyToClipBoard) {
                        if (viewId != R.id.shareContent) {
                            if (viewId == R.id.moreApps) {
                                Intent intent = new Intent(this, MoreApplicationActivity.class);
                                this.startActivity(intent);
                                this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            }
                        } else {
                            // Uses ACTION_SEND with text/plain, wrapped in a chooser so the user
                            // picks the target app each time.
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            String shareText = this.buildShareText();
                            String appName = "\n\nSource App Name : ";
                            String appNameValue = this.getString(R.string.app_name);
                            String playStore = "\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=";
                            String packageName = this.getPackageName();
                            StringBuilder shareMsg = new StringBuilder();
                            sendIntent.putExtra(Intent.EXTRA_TEXT, shareMsg.append(shareText).append(appName).append(appNameValue).append(playStore).append(packageName).toString());
                            sendIntent.setType("text/plain");
                            String chooser = "Share via";
                            this.startActivity(Intent.createChooser(sendIntent , chooser));
                        }
                    } else {
                        // Copies the same text that the share path sends, with the clip labelled
                        // "Content Text".
                        ClipboardManager clipboardManager = (ClipboardManager)this.getSystemService(CLIPBOARD_SERVICE);
                        String content = this.buildShareText();
                        String appName = "\n\nSource App Name : ";
                        String appNameValue = this.getString(R.string.app_name);
                        String playStore = "\nApp Download Link :\nhttps://play.google.com/store/apps/details?id=";
                        String packageName = this.getPackageName();
                        StringBuilder shareMsg = new StringBuilder();
                        ClipData clip = ClipData.newPlainText("Content Text", shareMsg.append(content).append(appName).append(appNameValue).append(playStore).append(packageName).toString());
                        clipboardManager.setPrimaryClip(clip);
                        String copyMsg = "Text Copied";
                        Toast.makeText(this.app, copyMsg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ContentItem item;
                    String status;
                    // Toggles using the database's current flag rather than the cached item field,
                    // then mirrors the new value into the item so that displayContent draws the
                    // right icon.
                    if (this.database.isFavorite(this.contentItems.get(this.currentIndex).finalId)) {
                        String favoriteFlag = "0";
                        this.database.setFavorite(favoriteFlag, this.contentItems.get(this.currentIndex).finalId);
                        this.contentItems.get(this.currentIndex).favorite = "0";
                        // Outside FAVORITE mode, the second store removes or adds the whole entry.
                        // In FAVORITE mode, only its status is updated.
                        if (!this.activityName.equals("FAVORITE")) {
                            item = this.contentItems.get(this.currentIndex);
                            this.favoriteManager.removeFavorite(item.finalId);
                        } else {
                            String itemId = this.contentItems.get(this.currentIndex).finalId;
                            status = "0";
                            this.favoriteManager.updateFavoriteStatus(itemId, status);
                        }
                    } else {
                        String favoriteFlag = "1";
                        this.database.setFavorite(favoriteFlag, this.contentItems.get(this.currentIndex).finalId);
                        this.contentItems.get(this.currentIndex).favorite = "1";
                        if (!this.activityName.equals("FAVORITE")) {
                            item = this.contentItems.get(this.currentIndex);
                            // addFavorite also receives the category title at the same index.
                            String mainTitle = this.categoryTitles.get(this.currentIndex);
                            this.favoriteManager.addFavorite(item, mainTitle);
                        } else {
                            String itemId = this.contentItems.get(this.currentIndex).finalId;
                                status = "1";
                            this.favoriteManager.updateFavoriteStatus(itemId, status);
                        }
                    }
                    this.displayContent();
                }
            } else {
                // With an ad interval of 2, the threshold is 5. Every fifth Previous or Next press
                // resets the counter and tries an interstitial.
                this.clickCount = this.clickCount + 1;
                int adDisplayClick = this.database.getAdClickInterval() + 3;
                if (this.clickCount == adDisplayClick) {
                    this.clickCount = 0;
                    boolean interstitialDisplayed = this.showInterstitialIfDue();
                    // As on Previous, only a shown interstitial uses up this press; otherwise the
                    // page moves. Next stops at the last item; there is no wrap-around.
                    if (interstitialDisplayed) return;
                    if (this.currentIndex == this.contentItems.size() - 1) return;
                    this.currentIndex = this.currentIndex + 1;
                    this.displayContent();
                } else {
                    if (this.currentIndex == this.contentItems.size() - 1) return;
                    this.currentIndex = this.currentIndex + 1;
                    this.displayContent();
                }
            }
        } else {
            // Previous mirrors Next, but stops at index 0 instead of the last item.
            this.clickCount = this.clickCount + 1;
            int adDisplayClick = this.database.getAdClickInterval() + 3;
            if (this.clickCount == adDisplayClick) {
                this.clickCount = 0;
                boolean interstitialDisplayed = this.showInterstitialIfDue();
                if (interstitialDisplayed) return;
                if (this.currentIndex == 0) return;
                this.currentIndex = this.currentIndex - 1;
                this.displayContent();
            } else {
                if (this.currentIndex == 0) return;
                this.currentIndex = this.currentIndex - 1;
                this.displayContent();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }
}
