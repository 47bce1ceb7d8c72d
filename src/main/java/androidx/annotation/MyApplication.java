/*
 * Holds app-wide state for the activities: the private preferences file, plus default display
 * settings that the getters return when a key is missing. onCreate opens the preferences first,
 * because the getters and BaseActivity's theme lookup read from them. It then starts the ad SDK
 * under the holder's lock, initializes the Audience Network SDK and configures the push SDK from
 * manifest meta-data. Setters update both the field and the preference, and each field then serves
 * as the default for later reads. Colours and the theme are stored as decimal strings of resource
 * ids that callers turn back into ints with Integer.parseInt.
 */
package androidx.annotation;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;

import com.facebook.ads.AudienceNetworkAds;

import da.diseases.dictionary.R;

import garteto.AdEvent;
import garteto.AdListener;
import garteto.AdSdkInitializer;
import garteto.AdUtil;
import garteto.AdapterCreator;
import garteto.ConfigHelper;
import garteto.ConfigRegistry;
import garteto.DefaultStatus;
import garteto.ListenerWrapper;
import garteto.MainThread;
import garteto.MobileAdsHolder;
import garteto.PostTask;
import garteto.PushSdk;
import garteto.StartTask;

public class MyApplication extends Application {

    public SharedPreferences prefs;
    /**
     * Resource ids are kept as strings so they can share the string preference entries; for
     * example, BaseActivity parses this default back with Integer.parseInt before calling
     * setTheme.
     */
    public String themeStyle = String.valueOf(R.style.AppTheme_Green);
    public String primaryColor = String.valueOf(R.color.colorPrimaryGreen);
    public boolean databaseDownloaded = false;
    public String itemViewType = "LIST";
    public String bgColor = String.valueOf(R.color.colorPrimaryIndigo);
    public String textColor = String.valueOf(R.color.white);
    /**
     * Callers pass this to TextView.setTextSize, which treats it as sp. AboutAppsActivity uses it
     * as is for titles and subtracts 2 for descriptions (16 becomes 14).
     */
    public int fontSize = 16;
    public int contentFontSize = 16;

    /**
     * Each constant's name() is used as a preference key, and PREF names the preferences file
     * itself.
     */
    public enum PrefKey {
        PREF,
        APP_THEME,
        THEME_PRIMARY_COLOR,
        DATABASE_DOWNLOADED,
        ITEM_VIEW_TYPE,
        BG_COLOR,
        TEXT_COLOR,
        FONT_SIZE,
        CONTENT_FONT_SIZE;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come before any getter or setter, because each of them dereferences prefs.
        prefs = getSharedPreferences(PrefKey.PREF.name(), MODE_PRIVATE);

        /*************** Mobile Ads Initialization **********************/
        AdListener initListener = new AdListener() {
            @Override
            public void onComplete(AdEvent adEvent) {

            }
        };
        MobileAdsHolder mobileAds = MobileAdsHolder.getInstance();
        // The lock makes the check-and-set on initializing and initialized atomic, so only one
        // caller starts initialization while the others queue their listener.
        synchronized (mobileAds.lock) {
            if (mobileAds.initializing) {
                // initialization is already running, only queue the listener
                MobileAdsHolder.getInstance().listeners.add(initListener);
            } else if (mobileAds.initialized) {
                // Java monitors are reentrant, so taking the same lock again inside the outer
                // block does not deadlock.
                synchronized (mobileAds.lock) {
                    AdUtil.checkState(mobileAds.service != null,
                            "MobileAds.initialize() must be called prior to getting initialization status.");
                    try {
                        if (mobileAds.status == null) {
                            MobileAdsHolder.toStatus(mobileAds.service.getAdapterStatus());
                        }
                    } catch (RemoteException e) {
                    }
                }
            } else {
                // Set before the work starts, so a concurrent caller takes the queueing branch
                // above.
                mobileAds.initializing = true;
                MobileAdsHolder.getInstance().listeners.add(initListener);
                try {
                    if (AdSdkInitializer.instance == null) {
                        AdSdkInitializer.instance = new AdSdkInitializer();
                    }
                    // Order matters here: the SDK and service are set up first, then the init
                    // listener and adapter creator are registered, before initialize and start
                    // run.
                    AdSdkInitializer.instance.init(this, null);
                    mobileAds.ensureService(this);
                    mobileAds.service.setInitListener(mobileAds.new StatusCallback(null));
                    mobileAds.service.setAdapterCreator(new AdapterCreator());
                    mobileAds.service.initialize();
                    StartTask startTask = new StartTask(mobileAds, this);
                    mobileAds.service.start(null, new ListenerWrapper<>(startTask));
                    ConfigHelper.init(this);
                    // When the config flag is false and the SDK version string does not end in
                    // "0", a default status is set right away and the listener is notified on the
                    // main thread.
                    if (!ConfigRegistry.instance.config.get(ConfigHelper.statusFlag).booleanValue()
                            && !mobileAds.getVersion().endsWith("0")) {
                        mobileAds.status = new DefaultStatus(mobileAds);
                        MainThread.handler.post(new PostTask(mobileAds, initListener));
                    }
                } catch (RemoteException e) {
                }
            }
        }

        /************ Facebook Initialization *******************/
        AudienceNetworkAds.initialize(MyApplication.this);


        /************ OneSignal Initialization *******************/
        PushSdk.logcatLevel = PushSdk.LogLevel.VERBOSE;
        // Push SDK log output goes to logcat at verbose level, with no on-screen log display.
        PushSdk.visualLevel = PushSdk.LogLevel.NONE;
        PushSdk.Builder builder = new PushSdk.Builder(this, null);
        builder.displayType = PushSdk.DisplayType.Notification;
        builder.autoPrompt = true;
        // The builder is published statically before its context is cleared; the context is kept
        // in a local for the lookups below.
        PushSdk.initBuilder = builder;
        Context context = builder.context;
        builder.context = null;
        try {
            // GET_META_DATA is needed for metaData to be filled. A missing metaData bundle throws,
            // which the Throwable catch absorbs.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // the stored project number carries a 4-character prefix
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            PushSdk.Builder initBuilder = PushSdk.initBuilder;
            // The handlers come from the static builder set above, so handlers attached to it
            // before this point are used.
            PushSdk.init(context, senderId, appId, initBuilder.notificationOpenedHandler,
                    initBuilder.notificationReceivedHandler);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public String getThemePrimaryColor() {
        String primary = prefs.getString(PrefKey.THEME_PRIMARY_COLOR.name(), primaryColor);
        // Red is returned only when the lookup yields null; otherwise the same key is read again
        // and returned.
        if (primary == null) return String.valueOf(R.color.colorPrimaryRed);
        return prefs.getString(PrefKey.THEME_PRIMARY_COLOR.name(), primaryColor);
    }

    public boolean isDatabaseDownloaded() {
        // Before any setter runs in this process, the field default is false, so a missing key
        // means the data is not downloaded.
        return prefs.getBoolean(PrefKey.DATABASE_DOWNLOADED.name(), databaseDownloaded);
    }

    public void setDatabaseDownloaded(boolean value) {
        databaseDownloaded = value;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefKey.DATABASE_DOWNLOADED.name(), value);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // value, so the next getter sees it at once.
        editor.apply();
    }

    public String getItemViewType() {
        String itemViewType = prefs.getString(PrefKey.ITEM_VIEW_TYPE.name(), this.itemViewType);
        // Returns "LIST" when the stored value is null.
        return itemViewType == null ? "LIST" : prefs.getString(PrefKey.ITEM_VIEW_TYPE.name(), this.itemViewType);
    }

    public void setItemViewType(String itemViewType) {
        this.itemViewType = itemViewType;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PrefKey.ITEM_VIEW_TYPE.name(), itemViewType);
        editor.apply();
    }

    public String getBgColor() {
        return prefs.getString(PrefKey.BG_COLOR.name(), bgColor);
    }

    public String getTextColor() {
        return prefs.getString(PrefKey.TEXT_COLOR.name(), textColor);
    }

    public int getFontSize() {
        return prefs.getInt(PrefKey.FONT_SIZE.name(), fontSize);
    }

    public int getContentFontSize() {
        return prefs.getInt(PrefKey.CONTENT_FONT_SIZE.name(), contentFontSize);
    }
}
