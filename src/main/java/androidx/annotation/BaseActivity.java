/*
 * Provides the common base for the app's screens. onCreate looks up the MyApplication instance,
 * applies the saved theme and builds two modal progress dialogs: a horizontal 0–100 download bar
 * and an indeterminate spinner. The remaining helpers check connectivity, show or hide the
 * spinner, turn an image URL into a Base64 PNG string and find the last visible RecyclerView row.
 * The ad methods chain together: initAds starts an AdLoader whose load failure falls back to
 * loadInterstitial, and both loaders request a fresh ad after a close, click, dismiss or error.
 * showProgress and hideProgress need onCreate to have run first, because the dialogs are created
 * there.
 */
package androidx.annotation;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.Html;
import android.util.Base64;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import da.diseases.dictionary.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import garteto.AdLoadListener;
import garteto.AdLoader;
import garteto.AdLoaderCore;
import garteto.AdRequest;
import garteto.AdUtil;
import garteto.Crypter;
import garteto.RemoteAd;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate; subclasses read preferences and display settings through it.
     */
    public MyApplication app;
    public Crypter crypter;
    public ProgressDialog downloadDialog, waitDialog ;

    /*Ad Variables*/
    public AdLoader adLoader;
    /**
     * Passed to loadInterstitial when the AdLoader fails to load; it stays empty unless a subclass
     * assigns it before that callback fires.
     */
    public String adUnitId = "";
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        app = (MyApplication) getApplication();
        // Theme and colour settings are stored as decimal strings of resource ids, so the value is
        // parsed back to an int. With nothing saved, the default green style id is used, and a
        // non-numeric stored value would throw NumberFormatException.
        String appTheme = app.prefs.getString(MyApplication.PrefKey.APP_THEME.name(), app.themeStyle);
        setTheme(Integer.parseInt(appTheme == null ? app.themeStyle
                : app.prefs.getString(MyApplication.PrefKey.APP_THEME.name(), app.themeStyle)));

        // Rebuilt on every onCreate, so each activity instance holds its own Crypter.
        crypter = new Crypter("CRYPTER_KEY_PLACEHOLDER", "CRYPTER_SALT_PLACEHOLDER");

        // Initialize the Database Download Progress Dialog
        downloadDialog = new ProgressDialog(BaseActivity.this);
        downloadDialog.setTitle("Downloading Database");
        downloadDialog.setIcon(R.drawable.ic_launcher);
        // The two-argument Html.fromHtml exists only from API 24 (N), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            downloadDialog.setMessage(Html.fromHtml(getString(R.string.db_download_msg), Html.FROM_HTML_MODE_COMPACT));
        } else {
            downloadDialog.setMessage(Html.fromHtml(getString(R.string.db_download_msg)));
        }
        downloadDialog.setIndeterminate(false);
        // Callers set progress as a percentage, because the bar runs from 0 to 100.
        downloadDialog.setMax(100);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be dismissed with back, so code must dismiss it when the download
        // ends.
        downloadDialog.setCancelable(false);

        waitDialog = new ProgressDialog(BaseActivity.this);
        waitDialog.setMessage("Please wait...");
        waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        waitDialog.setIndeterminate(true);
        waitDialog.setCancelable(false);

    }

    @Override
    public void onClick(View v) {

    }

    // whether any internet connection available
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the null check
        // turns into false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void showProgress(){
        // The isShowing guards let callers call show and hide in any order without stacking or
        // double-dismissing the spinner.
        if(!waitDialog.isShowing()) waitDialog.show();
    }

    public void hideProgress(){
        if(waitDialog.isShowing()) waitDialog.dismiss();
    }

    public String urlToBase64Icon(String url) {
        try {
            // permitAll lets the blocking download below run on whatever thread calls this,
            // including the UI thread. The policy stays set on that thread afterwards.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            URL newurl = new URL(url);
            InputStream input = newurl.openConnection().getInputStream();
            // decodeStream returns null for data that is not an image. compress then throws, and
            // the catch below returns the fallback string.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The PNG format is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] byteArray = baos.toByteArray();

            // Base64.DEFAULT wraps the output with line breaks every 76 characters.
            return Base64.encodeToString(byteArray, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
            return getResources().getString(R.string.android_app_icon_code);
        }

    }


    /* Ad Controller*/
    public void initAds(String unitId) {

        // Without a connection no AdLoader is created, so isAdReady keeps returning false until a
        // later call succeeds.
        if (isNetworkConnected()) {

            // Create an ad loader.
            adLoader = new AdLoader(this);

            // Set the ad unit and a listener that reloads the ad.
            adLoader.setAdUnitId(unitId);
            adLoader.setAdListener(new AdLoadListener() {
                @Override
                public void onAdImpression() {

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // fall back to the interstitial ad
                    loadInterstitial(adUnitId);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    // A new request is issued after each close (and, below, each click), so the
                    // next ad is already loading.
                    AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                    adLoader.loadAd(adRequest);
                }

                @Override
                public void onAdClicked() {
                    AdRequest adRequest = new AdRequest(new AdRequest.Builder());
                    adLoader.loadAd(adRequest);
                }
            });

            // Load the first ad.
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            adLoader.loadAd(adRequest);
        }
    }

    public boolean isAdReady() {
        if (adLoader == null) {
           return false;
        }
        // Readiness is read straight from the loader's core. A RemoteException from the remote ad
        // is logged and counted as not loaded.
        AdLoaderCore core = adLoader.core;
        boolean loaded;
        try {
            RemoteAd remoteAd = core.remoteAd;
            loaded = remoteAd != null && remoteAd.isLoaded();
        } catch (RemoteException e) {
            AdUtil.logError("#007 Could not call remote method.", e);
            loaded = false;
        }
        return loaded;
    }

    public void loadInterstitial(String placementId) {
        if (isNetworkConnected()) {
            // Each call replaces the field. The listener reads the field at callback time, so
            // reloads always target the newest InterstitialAd.
            interstitialAd = new InterstitialAd(BaseActivity.this, placementId);
            // Set listeners for the Interstitial Ad
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    interstitialAd.loadAd();
                }

                // A failed load immediately requests another one; there is no retry limit or
                // delay.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    interstitialAd.loadAd();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                }

                @Override
                public void onAdClicked(Ad ad) {
                    interstitialAd.loadAd();
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            interstitialAd.loadAd();
        }
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }


    /**
     * Also covers GridLayoutManager, a LinearLayoutManager subclass. A null view or any other
     * layout manager yields 0, which cannot be told apart from item 0 being last visible, and an
     * empty list yields -1 (NO_POSITION).
     */
    public static int getLastVisiblePosition(RecyclerView recyclerView) {
        int lastVisiblePos = 0;
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            if (layoutManager instanceof LinearLayoutManager) {
                lastVisiblePos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        }
        return lastVisiblePos;
    }

}
