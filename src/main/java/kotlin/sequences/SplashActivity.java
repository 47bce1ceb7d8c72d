/*
 * Themes the splash views from app settings, shows this app's version and animates the logo. It
 * can start three background API requests whose responses reach consumer objects on the main
 * thread. A Handler holds the timed hand-over. onDestroy disposes the requests and cancels that
 * hand-over, so neither outlives the screen.
 */
package kotlin.sequences;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.BaseActivity;

import da.diseases.dictionary.R;

import garteto.ApiFactory;
import garteto.ApiSchedulers;
import garteto.ApiService;
import garteto.CategoryConsumer;
import garteto.CategoryResponse;
import garteto.ContentConsumer;
import garteto.ContentResponse;
import garteto.DatabaseHelper;
import garteto.FavoriteConsumer;
import garteto.FavoriteResponse;
import garteto.SchedulerProvider;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Splash screen. It themes the views, runs the three API requests only when app.isDatabaseDownloaded() is true and
 * database.db exists, and moves on to MainActivity2 after a fixed delay.
 */
public class SplashActivity extends BaseActivity {

    public ApiService apiService;
    /**
     * Collects each request's consumer so that onDestroy can dispose all of them at once.
     */
    public CompositeDisposable compositeDisposable;
    public DatabaseHelper database;
    // Holds the delayed hand-over, so that leaving the splash first cancels it.
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // After the layout is set, each colour setting is parsed as an int resource id and
        // resolved with getColor for the background and the texts.
        setContentView(R.layout.activity_splash);
        ((RelativeLayout) findViewById(R.id.Splash_Screen)).setBackgroundColor(
                getResources().getColor(Integer.parseInt(app.getBgColor())));
        ((TextView) findViewById(R.id.Splash_Text)).setTextColor(
                getResources().getColor(Integer.parseInt(app.getTextColor())));
        ((TextView) findViewById(R.id.Splash_Sponsor)).setTextColor(
                getResources().getColor(Integer.parseInt(app.getTextColor())));
        TextView developerNameTextView = findViewById(R.id.Splash_DeveloperName);
        developerNameTextView.setTextColor(
                getResources().getColor(Integer.parseInt(app.getTextColor())));

        TextView versionTextView = findViewById(R.id.VersionTxt);
        versionTextView.setTextColor(getResources().getColor(Integer.parseInt(app.getTextColor())));
        // The version line reads versionName and versionCode from this app's own package.
        PackageInfo packageInfo = null;
        try {
            packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionTextView.setText(("Version : " + packageInfo.versionName) + ", Version Code : " + packageInfo.versionCode);


        ImageView logoImage = this.findViewById(R.id.logo);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        logoImage.startAnimation(animation);

        // The listener is attached right after startAnimation; the progress bar appears when the
        // zoom animation ends.
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
            }
        });
        this.compositeDisposable = new CompositeDisposable();
        // Requests run only when the downloaded flag is set and the database file exists.
        // Otherwise the flag is reset to false and a fixed developer name is shown.
        if (app.isDatabaseDownloaded() && this.getDatabasePath("database.db").exists()) {

            ApiFactory.init(this.getApplicationContext());
            this.apiService = ApiFactory.getInstance().create(ApiService.class);
            database = DatabaseHelper.getInstance(this);
            database.open();
            developerNameTextView.setText(database.getDeveloperName());
            Single<ContentResponse> contentRequest = this.apiService.getContent(adUnitId);
            Scheduler backgroundScheduler = ApiSchedulers.backgroundScheduler;
            // subscribeOn runs the call on the background scheduler, and observeOn delivers the
            // response to the consumer on the main thread.
            Single<ContentResponse> scheduledContent = contentRequest.subscribeOn(backgroundScheduler).observeOn(SchedulerProvider.mainThread());
            ContentConsumer contentConsumer = new ContentConsumer(this);
            scheduledContent.subscribe(contentConsumer);
            // Each consumer is added as a Disposable, so onDestroy can cancel a request that is
            // still in flight.
            this.compositeDisposable.add(contentConsumer);
            Single<FavoriteResponse> scheduledFavorites = this.apiService.getFavorites(adUnitId).subscribeOn(backgroundScheduler).observeOn(SchedulerProvider.mainThread());
            FavoriteConsumer favoriteConsumer = new FavoriteConsumer(this);
            scheduledFavorites.subscribe(favoriteConsumer);
            this.compositeDisposable.add(favoriteConsumer);
            Single<CategoryResponse> scheduledCategories = this.apiService.getCategories(adUnitId).subscribeOn(backgroundScheduler).observeOn(SchedulerProvider.mainThread());
            CategoryConsumer categoryConsumer = new CategoryConsumer(this);
            scheduledCategories.subscribe(categoryConsumer);
            this.compositeDisposable.add(categoryConsumer);
        } else {
            app.setDatabaseDownloaded(false);
            developerNameTextView.setText("Example Studio");
        }
        // Navigation happens after 3000 ms whether or not the requests have finished, unless the
        // splash is destroyed first. finish() removes the splash from the back stack.
        handler.postDelayed(new Runnable() {
            public void run() {
                SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity2.class));
                SplashActivity.this.finish();
            }
        }, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        handler.removeCallbacksAndMessages(null);
    }
}
