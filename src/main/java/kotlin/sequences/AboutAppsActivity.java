/*
 * Builds the About screen. After BaseActivity.onCreate has set the app reference and theme, it
 * inflates the layout and opens the shared DatabaseHelper. It then wires five tappable rows:
 * Facebook page, support email, privacy policy, rate, and more apps. Every title and description
 * is styled with ViewHelper.applyTextStyle and sized from MyApplication's font setting, with
 * descriptions 2 sp smaller than titles, and the dividers take the configured text colour. Several
 * rows depend on app.isDatabaseDownloaded(): database values such as the Facebook path, store id
 * and developer name are used only when it is true, and fixed fallbacks are used otherwise. The
 * toolbar's up arrow behaves like back.
 */
package kotlin.sequences;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.BaseActivity;
import androidx.appcompat.widget.Toolbar;

import da.diseases.dictionary.R;

import garteto.DatabaseHelper;
import garteto.Helpers;
import garteto.ViewHelper;

public class AboutAppsActivity extends BaseActivity {


    /**
     * Opened in onCreate and queried both during setup and later inside click listeners, so it has
     * to stay usable for as long as the screen can be tapped.
     */
    public DatabaseHelper database;
    /**
     * Used both as the mailto recipient and as the text shown in the email row.
     */
    public String supportEmail = "support@apps.example";

    public LinearLayout aboutAppLayout, fbLayout, emailLayout, termLayout, rateLayout, moreLayout;
    public TextView appNameTitle, appNameDescription, buildVersionTitle, buildVersionDescription,
                     fbTitle, fbDescription, emailTitle, emailDescription, termTitle,
                     termDescription, rateTitle, rateDescription, moreTitle,
                     moreDescription, contentTitle, contentDescription, developerTitle, developerDescription;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, because BaseActivity.onCreate assigns app, which every settings lookup
        // below dereferences.
        super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_about_apps);

            database = DatabaseHelper.getInstance(AboutAppsActivity.this);
            // Opened before the first query, because the developer-name lookup further down and
            // the row click handlers all read from it.
            database.open();

            aboutAppLayout = findViewById(R.id.About_App);
            // getBgColor returns a colour resource id as a decimal string. It is parsed, then
            // resolved to an ARGB colour; with no saved value the default indigo is used.
            aboutAppLayout.setBackgroundColor(AboutAppsActivity.this.getResources().getColor(Integer.parseInt(app.getBgColor())));


            /******* FB Button Configuration  ************/

            fbLayout = findViewById(R.id.FB_Layout);
            fbLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String fb = (app.isDatabaseDownloaded() ?("fb://"+ database.getFacebookPath()) :
                                 ("fb://page/100000000000000"));
                    // Only an installed app can handle the fb scheme. Without one, startActivity
                    // throws ActivityNotFoundException, which this catch turns into a toast.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(fb)));
                    } catch (Exception e) {
                        Toast.makeText(app, "Facebook App not Found.",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            /******* Email Button Configuration  ************/

            emailLayout = findViewById(R.id.Email_Layout);
            emailLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ACTION_SENDTO with a mailto URI limits the handlers to email apps, and
                    // fromParts encodes the address into the URI.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", supportEmail, null));
                    // Subject and body start empty for the user to fill in.
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    AboutAppsActivity.this.startActivity(Intent.createChooser(emailIntent, "Send email..."));
                }
            });


            /******* Term Button Configuration  ************/

            termLayout = findViewById(R.id.Term_Layout);
            termLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AboutAppsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://policy.example/privacy_policy.html")));
                }
            });


            /******* Rate Button Configuration  ************/

            rateLayout = findViewById(R.id.Rate_Layout);
            rateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String storeUrlPrefix = "https://play.google.com/store/apps/details?id=";
                    // The store URL is built by appending this app's package name to the builder
                    // created from the store details prefix.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Helpers.createStoreUrlBuilder(storeUrlPrefix)
                                                          .append(getPackageName()).toString())));
                }
            });


            /******* More Button Configuration  ************/

            moreLayout = findViewById(R.id.More_Layout);
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without downloaded data there is no store id or developer name to use, so
                    // the user is asked to download the database instead.
                    if(app.isDatabaseDownloaded()) {
                        String storeId = database.getStoreId();
                        // A store id of "0" opens the in-app MoreApplicationActivity. Any other
                        // value opens a store search by developer name.
                        if (!storeId.equals("0")) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://search?q=pub:" + database.getDeveloperName())));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                // If no app handles the market scheme, the same developer search
                                // opens as a web URL.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(Helpers.createStoreUrlBuilder("http://play.google.com/store/search?q=")
                                        .append(database.getDeveloperName()).toString())));
                            }
                        } else {
                            Intent more = new Intent(AboutAppsActivity.this, MoreApplicationActivity.class);
                            startActivity(more);
                        }
                    } else {
                        Toast.makeText(app, getString(R.string.DatabaseDownload), Toast.LENGTH_SHORT).show();
                    }
                }
            });


        /******** App Name Title and description Configuration ***********/

        appNameTitle = findViewById(R.id.AppName_Title);
        ViewHelper.applyTextStyle(app, getResources(), appNameTitle);
        // setTextSize(float) uses sp. Every title in this screen uses the full font size, while
        // each description uses 2 less (default 16, so 14).
        appNameTitle.setTextSize(app.getFontSize());

        appNameDescription = findViewById(R.id.AppName_Description);
        ViewHelper.applyTextStyle(app, getResources(), appNameDescription);
        appNameDescription.setTextSize(app.getFontSize() - 2);

        // Each divider is tinted with the configured text colour (white by default), parsed from
        // its resource id string like the background.
        findViewById(R.id.divider1).setBackgroundColor(AboutAppsActivity.this.getResources().getColor(Integer.parseInt(app.getTextColor())));


        /********* Build Version Title and Description *************/

        buildVersionTitle = findViewById(R.id.BuildVersion_Title);
        ViewHelper.applyTextStyle(app, getResources(), buildVersionTitle);
        buildVersionTitle.setTextSize(app.getFontSize());

        buildVersionDescription = findViewById(R.id.BuildVersion_Description);
        PackageManager packageManager = AboutAppsActivity.this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Reads this app's own package entry to get the version name and code shown below.
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packageInfo.versionName;
        int versionCode = packageInfo.versionCode;
        // For example, version name 1.2 and code 5 display as "Version : 1.2, Version Code : 5".
        buildVersionDescription.setText("Version : "+ version +", Version Code : "+ versionCode);
        ViewHelper.applyTextStyle(app, getResources(), buildVersionDescription);
        buildVersionDescription.setTextSize(app.getFontSize() - 2);

        findViewById(R.id.divider2).setBackgroundColor(AboutAppsActivity.this.getResources().getColor(Integer.parseInt(app.getTextColor())));


        /********* Developer Title and Description *************/
        developerTitle = findViewById(R.id.Developer_Title);
        ViewHelper.applyTextStyle(app, getResources(), developerTitle);
        developerTitle.setTextSize(app.getFontSize());

        developerDescription = findViewById(R.id.Developer_Description);
        ViewHelper.applyTextStyle(app, getResources(), developerDescription);
        // Shows the developer name from the database once it is downloaded, and a fixed studio
        // name before that.
        developerDescription.setText(((app.isDatabaseDownloaded()) ? database.getDeveloperName() : "Sample Studio"));
        developerDescription.setTextSize(app.getFontSize() - 2);

        findViewById(R.id.divider8).setBackgroundColor(AboutAppsActivity.this.getResources().getColor(Integer.parseInt(app.getTextColor())));


        /********* FB Title and Description *************/

        fbTitle = findViewById(R.id.FB_Title);
        ViewHelper.applyTextStyle(app, getResources(), fbTitle);
        fbTitle.setTextSize(app.getFontSize());

        fbDescription = findViewById(R.id.FB_Description);
        ViewHelper.applyTextStyle(app, getResources(), fbDescription);
        fbDescription.setTextSize(app.getFontSize() - 2);

        findViewById(R.id.divider9).setBackgroundColor(AboutAppsActivity.this.getResources().getColor(Integer.parseInt(app.getTextColor())));


        /********* Email Title and Description *************/
        emailTitle = findViewById(R.id.Email_Title);
        ViewHelper.applyTextStyle(app, getResources(), emailTitle);
        emailTitle.setTextSize(app.getFontSize());

        emailDescription = findViewById(R.id.Email_Description);
        ViewHelper.applyTextStyle(app, getResources(), emailDescription);
        emailDescription.setText(supportEmail);
        emailDescription.setTextSize(app.getFontSize() - 2);

        findViewById(R.id.divider3).setBackgroundColor(AboutAppsActivity.this.getResources().getColor(Integer.parseInt(app.getTextColor())));


        /********* Term and Policy Title and Description *************/
        termTitle = findViewById(R.id.Term_Title);
        ViewHelper.applyTextStyle(app, getResources(), termTitle);
        termTitle.setTextSize(app.getFontSize());

        termDescription = findViewById(R.id.Term_Description);
        ViewHelper.applyTextStyle(app, getResources(), termDescription);
        termDescription.setTextSize(app.getFontSize() - 2);

        findViewById(R.id.divider4).setBackgroundColor(AboutAppsActivity.this.getResources().getColor(Integer.parseInt(app.getTextColor())));


        /********* Rate Title and Description *************/
        rateTitle = findViewById(R.id.Rate_Title);
        ViewHelper.applyTextStyle(app, getResources(), rateTitle);
        rateTitle.setTextSize(app.getFontSize());

        rateDescription = findViewById(R.id.Rate_Description);
        ViewHelper.applyTextStyle(app, getResources(), rateDescription);
        rateDescription.setTextSize(app.getFontSize() - 2);

        findViewById(R.id.divider5).setBackgroundColor(AboutAppsActivity.this.getResources().getColor(Integer.parseInt(app.getTextColor())));


        /********* More Title and Description *************/
        moreTitle = findViewById(R.id.More_Title);
        ViewHelper.applyTextStyle(app, getResources(), moreTitle);
        moreTitle.setTextSize(app.getFontSize());

        moreDescription = findViewById(R.id.More_Description);
        ViewHelper.applyTextStyle(app, getResources(), moreDescription);
        moreDescription.setTextSize(app.getFontSize() - 2);

        findViewById(R.id.divider6).setBackgroundColor(AboutAppsActivity.this.getResources().getColor(Integer.parseInt(app.getTextColor())));


        /********* Content Title and Description *************/
        contentTitle =  findViewById(R.id.Content_Title);
        ViewHelper.applyTextStyle(app, getResources(), contentTitle);
        contentTitle.setTextSize(app.getFontSize());

        contentDescription = findViewById(R.id.Content_Description);
        // Unlike the other descriptions, this one's text is set here from a string resource.
        contentDescription.setText(getString(R.string.Content));
        ViewHelper.applyTextStyle(app, getResources(), contentDescription);
        contentDescription.setTextSize(app.getFontSize() - 2);

        findViewById(R.id.divider7).setBackgroundColor(AboutAppsActivity.this.getResources().getColor(Integer.parseInt(app.getTextColor())));


        /********* Setup Title of Activity ****************/
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.about_app));
        // The toolbar has to be installed as the support action bar before getSupportActionBar
        // returns it for the up-arrow settings below.
        getDelegate().setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation is routed to back handling, so it finishes this activity and returns to
        // whichever screen opened it.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
