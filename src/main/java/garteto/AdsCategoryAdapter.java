/*
 * RecyclerView adapter for one list that shows category rows, unified native ads and Facebook
 * native ads from mixedItems, followed by more-apps rows from contentItems. getItemViewType maps
 * each position to one of four view types. onCreateViewHolder inflates a list or grid layout for
 * that type, chosen by viewMode. onBindViewHolder then fills the row using theme colours and the
 * font size read from the MainActivity's app. Positions run through mixedItems first; a more-apps
 * row uses its position minus mixedItems.size(). A category click counts toward an interval that
 * may show an AdMob ad, a Facebook interstitial or a promoted-app dialog before the category
 * opens.
 */
package garteto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import da.diseases.dictionary.R;

import java.util.ArrayList;
import java.util.Random;

import kotlin.sequences.MainActivity;

public class AdsCategoryAdapter
        extends RecyclerView.Adapter {
    /**
     * Starts empty and is never set by the constructor, so until it is filled there are no
     * more-apps rows. Entries are read at index position minus mixedItems.size().
     */
    public ArrayList<NativeItem> contentItems = new ArrayList<>();

    /**
     * Compared with "LIST" and "GRID". Layout choice only tests for "LIST", so any other value
     * inflates grid layouts, but the grid-only styling runs only when the value equals "GRID".
     */
    public String viewMode;
    public Context context;
    public OnAdListener adListener;
    /**
     * The category click handler casts this listener to MainActivity, so it must be that activity.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Holds MainCategory, UnifiedAd and Facebook NativeAd objects. Any element that is neither of
     * the first two is treated as view type 2 and cast to NativeAd on bind.
     */
    public ArrayList<Object> mixedItems;
    /**
     * context must be the MainActivity, because every bind casts it to read app. Theme
     * colour values are parsed with Integer.parseInt and used as colour resource ids, so a
     * non-numeric value throws NumberFormatException.
     */
    public AdsCategoryAdapter(Context context, String viewMode, ArrayList<Object> mixedItems, OnItemClickListener onItemClickListener, OnAdListener onAdListener) {
        this.context = context;
        this.viewMode = viewMode;
        this.mixedItems = mixedItems;
        this.itemClickListener = onItemClickListener;
        this.adListener = onAdListener;
    }

    @Override
    public int getItemCount() {
        // Example: 5 mixed items and 3 content items give 8 rows, and positions 5 to 7 are
        // more-apps rows.
        return this.mixedItems.size() + this.contentItems.size();
    }

    // 0: category, 1: unified native ad, 2: Facebook native ad, 3: more-apps entry after the mixed items
    @Override
    public int getItemViewType(int position) {
        // Same as position >= mixedItems.size(). With an empty mixedItems every position is a
        // more-apps row.
        if (position > this.mixedItems.size() - 1) {
            return 3;
        }
        if (this.mixedItems.get(position) instanceof MainCategory) {
            return 0;
        }
        if (this.mixedItems.get(position) instanceof UnifiedAd) {
            return 1;
        }
        // No further type check is made, so the bind step's cast to NativeAd fails for any other
        // element type.
        return 2;
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, so it matches the holder that
        // onCreateViewHolder built for the same type.
        switch (this.getItemViewType(position)) {
            case 3: {
                MoreAppsViewHolder moreAppsViewHolder = (MoreAppsViewHolder) holder;
                if (this.viewMode.equals("LIST")) {
                    // The header shows only on the first more-apps row. With 5 mixed items,
                    // position 5 gives offset 0 and shows it, and position 6 hides it.
                    if (position - this.mixedItems.size() == 0) {
                        moreAppsViewHolder.headerView.setVisibility(View.VISIBLE);
                        // The theme value is parsed as an int and used as a colour resource id, so
                        // it must be a numeric resource id string.
                        moreAppsViewHolder.headerView.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getThemePrimaryColor())));
                        moreAppsViewHolder.headerView.setTextSize(((MainActivity) this.context).app.getFontSize());
                    } else {
                        moreAppsViewHolder.headerView.setVisibility(View.GONE);
                    }
                    moreAppsViewHolder.dividerView.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getTextColor())));
                }
                // The content index is position minus the mixed count. For example, position 7
                // with 5 mixed items reads contentItems[2].
                moreAppsViewHolder.titleView.setText(Html.fromHtml(this.contentItems.get(position - this.mixedItems.size()).getHtmlText()));
                ViewHelper.applyTextStyle(((MainActivity) this.context).app, this.context.getResources(), moreAppsViewHolder.titleView);
                moreAppsViewHolder.titleView.setTextSize(((MainActivity) this.context).app.getFontSize());
                // The image data is Base64 text decoded to bytes and then to a Bitmap. If the
                // bytes are not an image, decodeByteArray returns null and the image view is
                // cleared.
                byte[] imageBytes = Base64.decode(this.contentItems.get(position - this.mixedItems.size()).getImageData(), Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                moreAppsViewHolder.imageView.setImageBitmap(bitmap);
                break;
            }
            case 2: {
                FacebookAdViewHolder facebookAdViewHolder = (FacebookAdViewHolder) holder;
                NativeAd nativeAd = (NativeAd) this.mixedItems.get(position);
                // Holders are reused, so the ad drops its earlier view binding and the layout is
                // emptied before a fresh ad view is inflated into it.
                nativeAd.unregisterView();
                NativeAdLayout nativeAdLayout = facebookAdViewHolder.nativeAdLayout;
                nativeAdLayout.removeAllViews();
                // The view is inflated with attachToRoot false and then added explicitly, so it
                // ends up as the only child of nativeAdLayout.
                LinearLayout adView = (LinearLayout) LayoutInflater.from(this.context).inflate(this.viewMode.equals("LIST") ? R.layout.fb_native_ad_row_layout : R.layout.fb_native_ad_grid_layout, nativeAdLayout, false);
                nativeAdLayout.addView(adView);
                LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(this.context, nativeAd, nativeAdLayout);
                // The container is cleared before the options view goes in at index 0, so
                // rebinding the same holder does not stack several AdOptionsView instances.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                adChoicesContainer.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getTextColor())));
                LinearLayout adBackground = adView.findViewById(R.id.llView);
                LinearLayout adUnit = adView.findViewById(R.id.ad_unit);
                AdIconView adIconView = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                // A missing advertiser name hides the title. Otherwise the title is styled, sized
                // and made bold.
                if (nativeAd.getAdvertiserName() == null) {
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    ViewHelper.applyTextStyle(((MainActivity) this.context).app, this.context.getResources(), nativeAdTitle);
                    nativeAdTitle.setTextSize(((MainActivity) this.context).app.getFontSize());
                    nativeAdTitle.setVisibility(View.VISIBLE);
                    nativeAdTitle.setTypeface(null, Typeface.BOLD);
                }
                if (nativeAd.getAdBodyText() != null) {
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    ViewHelper.applyTextStyle(((MainActivity) this.context).app, this.context.getResources(), nativeAdBody);
                    // Secondary ad text lines use the app font size minus 4; the title keeps the
                    // full size.
                    nativeAdBody.setTextSize(((MainActivity) this.context).app.getFontSize() - 4);
                }
                nativeAdBody.setVisibility(View.GONE);
                if (nativeAd.getAdSocialContext() != null) {
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    ViewHelper.applyTextStyle(((MainActivity) this.context).app, this.context.getResources(), nativeAdSocialContext);
                    nativeAdSocialContext.setTextSize(((MainActivity) this.context).app.getFontSize() - 4);
                }
                nativeAdSocialContext.setVisibility(View.GONE);
                if (nativeAd.getSponsoredTranslation() != null) {
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    ViewHelper.applyTextStyle(((MainActivity) this.context).app, this.context.getResources(), sponsoredLabel);
                    sponsoredLabel.setTextSize(((MainActivity) this.context).app.getFontSize() - 4);
                }
                // The label is shown even when the translation is null, in which case it keeps
                // whatever text the layout gave it.
                sponsoredLabel.setVisibility(View.VISIBLE);
                // Grid rows get scrolling single-line text and the app background colour. List
                // rows instead colour two divider views with the primary theme colour.
                if (this.viewMode.equals("GRID")) {
                    this.setupMarquee(nativeAdTitle);
                    this.setupMarquee(sponsoredLabel);
                    adBackground.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getBgColor())));
                } else {
                    adView.findViewById(R.id.dividerStart).setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getThemePrimaryColor())));
                    adView.findViewById(R.id.divider).setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getThemePrimaryColor())));
                }
                // The icon, text views and call-to-action button are handed to the ad SDK as the
                // click targets.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(adIconView);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdCallToAction);
                // Registration comes last, after every asset view has been filled and styled for
                // this bind.
                nativeAd.registerViewForInteraction(adView, adIconView, clickableViews);
                break;
            }
            case 1: {
                UnifiedAdViewHolder unifiedAdViewHolder = (UnifiedAdViewHolder) holder;
                // A type-1 position is guaranteed to hold a UnifiedAd by getItemViewType, so this
                // cast holds.
                UnifiedAd unifiedAd = (UnifiedAd) this.mixedItems.get(position);
                UnifiedNativeAdView unifiedNativeAdView = unifiedAdViewHolder.adView;
                ((TextView) unifiedNativeAdView.getHeadlineView()).setText(unifiedAd.getHeadline());
                ((TextView) unifiedNativeAdView.getHeadlineView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getTextColor())));
                ((TextView) unifiedNativeAdView.getHeadlineView()).setTextSize(((MainActivity) this.context).app.getFontSize());
                ((TextView) unifiedNativeAdView.getHeadlineView()).setTypeface(null, Typeface.BOLD);
                if (this.viewMode.equals("GRID")) {
                    unifiedAdViewHolder.container.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getBgColor())));
                    // In grid mode the headline also becomes a scrolling single line, after its
                    // text and style are set.
                    this.setupMarquee((TextView) unifiedNativeAdView.getHeadlineView());
                }
                unifiedNativeAdView.getBodyView().setVisibility(View.GONE);
                ((TextView) unifiedNativeAdView.getBodyView()).setText(unifiedAd.getBody());
                ((TextView) unifiedNativeAdView.getBodyView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getTextColor())));
                ((TextView) unifiedNativeAdView.getBodyView()).setTextSize(((MainActivity) this.context).app.getFontSize() - 4);
                if (unifiedAd.getCallToAction() == null) {
                    unifiedNativeAdView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    unifiedNativeAdView.getCallToActionView().setVisibility(View.GONE);
                    ((Button) unifiedNativeAdView.getCallToActionView()).setText(unifiedAd.getCallToAction());
                }
                // Fetched once and reused for both the image and the visibility decision below.
                NativeAdContent.AdImage icon = unifiedAd.getIcon();
                if (icon != null) {
                    ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
                }
                // A missing icon uses INVISIBLE rather than GONE, so the icon keeps its space in
                // the layout.
                unifiedNativeAdView.getIconView().setVisibility(icon != null ? View.VISIBLE : View.INVISIBLE);
                // Price, store, rating and advertiser are only touched in list mode; grid layouts
                // skip them.
                if (this.viewMode.equals("LIST")) {
                    if (unifiedAd.getPrice() == null) {
                        unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
                    } else {
                        unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
                        ((TextView) unifiedNativeAdView.getPriceView()).setText(unifiedAd.getPrice());
                        ((TextView) unifiedNativeAdView.getPriceView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getTextColor())));
                        ((TextView) unifiedNativeAdView.getPriceView()).setTextSize(((MainActivity) this.context).app.getFontSize() - 4);
                    }
                    if (unifiedAd.getStore() == null) {
                        unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
                    } else {
                        unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
                        ((TextView) unifiedNativeAdView.getStoreView()).setText(unifiedAd.getStore());
                        ((TextView) unifiedNativeAdView.getStoreView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getTextColor())));
                        ((TextView) unifiedNativeAdView.getStoreView()).setTextSize(((MainActivity) this.context).app.getFontSize() - 4);
                    }
                    // The rating is applied only when present, as a float taken from the wrapped
                    // number.
                    if (unifiedAd.getStarRating() != null) {
                        ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(unifiedAd.getStarRating().floatValue());
                    }
                    unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);
                    if (unifiedAd.getAdvertiser() == null) {
                        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(unifiedAd.getAdvertiser());
                        unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
                        ((TextView) unifiedNativeAdView.getAdvertiserView()).setTextColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getTextColor())));
                        ((TextView) unifiedNativeAdView.getAdvertiserView()).setTextSize(((MainActivity) this.context).app.getFontSize() - 4);
                    }
                }
                // The ad is attached to its view after all asset views have been filled.
                unifiedNativeAdView.setNativeAd(unifiedAd);
                // Grid binding stops here; only list rows colour the divider.
                if (!this.viewMode.equals("LIST")) break;
                unifiedAdViewHolder.dividerView.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getTextColor())));
                break;
            }
            case 0: {
                MainCategoryViewHolder mainCategoryViewHolder = (MainCategoryViewHolder) holder;
                // The drawable name is formed by appending the trimmed icon name to the builder
                // from buildDrawablePath. getIdentifier is called with a null type, so the name
                // itself carries the type.
                StringBuilder drawablePath = ViewHelper.buildDrawablePath("@drawable/");
                String iconName = ((MainCategory) this.mixedItems.get(position)).iconName;
                String drawableName = drawablePath.append(iconName.trim()).toString();
                int identifier = this.context.getResources().getIdentifier(drawableName, null, this.context.getPackageName());
                // getIdentifier returns 0 when no such resource exists, so an unknown icon name
                // falls back to the launcher icon.
                if (identifier == 0) {
                    mainCategoryViewHolder.iconView.setImageDrawable(this.context.getDrawable(R.drawable.ic_launcher));
                } else {
                    mainCategoryViewHolder.iconView.setImageDrawable(this.context.getDrawable(identifier));
                }
                if (this.viewMode.equals("LIST")) {
                    // A header that is blank after trimming hides the header view; any other value
                    // is shown as HTML on the primary theme colour.
                    if (((MainCategory) this.mixedItems.get(position)).mainHeader.trim().equals("")) {
                        mainCategoryViewHolder.mainHeaderView.setVisibility(View.GONE);
                    } else {
                        mainCategoryViewHolder.mainHeaderView.setVisibility(View.VISIBLE);
                        mainCategoryViewHolder.mainHeaderView.setText(Html.fromHtml(((MainCategory) this.mixedItems.get(position)).mainHeader));
                        mainCategoryViewHolder.mainHeaderView.setTextColor(this.context.getResources().getColor(R.color.white));
                        mainCategoryViewHolder.mainHeaderView.setTextSize(((MainActivity) this.context).app.getFontSize());
                        mainCategoryViewHolder.mainHeaderView.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getThemePrimaryColor())));
                    }
                }
                mainCategoryViewHolder.titleView.setText(Html.fromHtml(((MainCategory) this.mixedItems.get(position)).title));
                ViewHelper.applyTextStyle(((MainActivity) this.context).app, this.context.getResources(), mainCategoryViewHolder.titleView);
                mainCategoryViewHolder.titleView.setTextSize(((MainActivity) this.context).app.getFontSize());
                mainCategoryViewHolder.mainDescriptionView.setText(Html.fromHtml(((MainCategory) this.mixedItems.get(position)).mainDescription));
                ViewHelper.applyTextStyle(((MainActivity) this.context).app, this.context.getResources(), mainCategoryViewHolder.mainDescriptionView);
                // In MainCategoryViewHolder, dividerView is only looked up when viewMode is not
                // "GRID", so non-list modes stop before using it.
                if (!this.viewMode.equals("LIST")) break;
                mainCategoryViewHolder.dividerView.setBackgroundColor(this.context.getResources().getColor(Integer.parseInt(((MainActivity) this.context).app.getTextColor())));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Types 0, 1 and 2 return from inside the switch. Type 3, and any other value, falls
        // through to the more-apps layout below.
        switch (viewType) {
            case 0: {
                View view;
                if (this.viewMode.equals("LIST")) {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_category_row, viewGroup, false);
                } else {
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_category_row_grid, viewGroup, false);
                }
                return new MainCategoryViewHolder(view);
            }
            case 1: {
                if (this.viewMode.equals("LIST")) {
                    return new UnifiedAdViewHolder(ViewHelper.inflate(viewGroup, R.layout.ad_unified, viewGroup, false));
                }
                return new UnifiedAdViewHolder(ViewHelper.inflate(viewGroup, R.layout.ad_unified_grid, viewGroup, false));
            }
            case 2: {
                if (this.viewMode.equals("LIST")) {
                    return new FacebookAdViewHolder(ViewHelper.inflate(viewGroup, R.layout.facebook_native_ad_row, viewGroup, false));
                }
                return new FacebookAdViewHolder(ViewHelper.inflate(viewGroup, R.layout.facebook_native_ad_grid, viewGroup, false));
            }
        }
        View view;
        if (this.viewMode.equals("LIST")) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_apps_row, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_apps_row_grid, viewGroup, false);
        }
        return new MoreAppsViewHolder(view);
    }

    /**
     * Sets a single line with endless marquee scrolling (a repeat limit of -1). setSelected(true)
     * is what starts the scroll, because a TextView marquee only runs while the view is selected
     * or focused.
     */
    public final void setupMarquee(TextView textView) {
        textView.setHorizontallyScrolling(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSingleLine();
        textView.setSelected(true);
    }

    public class MainCategoryViewHolder
            extends RecyclerView.ViewHolder {
        public View dividerView;
        public ImageView iconView;
        public TextView mainDescriptionView;
        public TextView mainHeaderView;
        public TextView titleView;

        public MainCategoryViewHolder(View view) {
            super(view);
            this.iconView = view.findViewById(R.id.image);
            this.titleView = view.findViewById(R.id.title);
            this.mainHeaderView = view.findViewById(R.id.mainHeader);
            this.mainDescriptionView = view.findViewById(R.id.mainDescription);
            // Grid background and marquee styling happen once, when the holder is created, and are
            // not repeated on each bind.
            if (AdsCategoryAdapter.this.viewMode.equals("GRID")) {
                LinearLayout linearLayout = view.findViewById(R.id.llView);
                linearLayout.setBackgroundColor(AdsCategoryAdapter.this.context.getResources().getColor(Integer.parseInt(((MainActivity) AdsCategoryAdapter.this.context).app.getBgColor())));
                AdsCategoryAdapter.this.setupMarquee(this.titleView);
                AdsCategoryAdapter.this.setupMarquee(this.mainDescriptionView);
            } else {
                this.dividerView = view.findViewById(R.id.divider);
            }
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    OnItemClickListener onItemClickListener = AdsCategoryAdapter.this.itemClickListener;
                    // The position is read when the click happens, not when the row is bound, so
                    // the lookup follows items that have moved since then.
                    String mainId = ((MainCategory) AdsCategoryAdapter.this.mixedItems.get(MainCategoryViewHolder.this.getAdapterPosition())).mainId;
                    String categoryTitle = ((MainCategory) AdsCategoryAdapter.this.mixedItems.get(MainCategoryViewHolder.this.getAdapterPosition())).title;
                    // The listener passed to the constructor is treated as the activity, which
                    // supplies the click counter, database and ad objects.
                    MainActivity activity = (MainActivity) onItemClickListener;
                    Toast.makeText(activity.app, categoryTitle, Toast.LENGTH_SHORT).show();
                    // Counts category clicks. When the count equals getAdClickInterval() it resets to 0
                    // and an ad is tried first; with an interval of 3, every third click after a
                    // reset does this.
                    int clickCount = activity.clickCount + 1;
                    activity.clickCount = clickCount;
                    // The count must exactly equal the interval. With an interval of 0 or less it
                    // never matches, so no ad is tried and every click opens the category.
                    boolean intervalReached = clickCount == activity.database.getAdClickInterval();
                    if (intervalReached) {
                        // The count resets before any ad is tried, so it starts over even when no
                        // ad ends up shown.
                        activity.clickCount = 0;
                        // Ads are tried in order: AdMob, then the Facebook interstitial, then the
                        // house ad. Showing either network ad returns without opening the
                        // category.
                        if (activity.database.isAdmobEnabled() && activity.isAdReady()) {
                            activity.adLoader.showAd();
                            return;
                        }
                        if (activity.database.isFacebookEnabled() && activity.isInterstitialLoaded()) {
                            activity.interstitialAd.show();
                            return;
                        }
                        // The house-ad path needs a network connection and no running update task;
                        // the task counts as idle when it is null or FINISHED.
                        if (activity.isNetworkConnected()) {
                            AsyncTask task = activity.updateTask;
                            if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
                                // An own-ads status of "0" skips the promoted-app dialog and opens
                                // the category directly.
                                if (activity.database.getOwnAdsStatus().equals("0")) {
                                    activity.openCategory(mainId, categoryTitle);
                                    return;
                                }
                                // The cursor is closed on every path: here when it has no rows,
                                // below when the chosen app is installed, and otherwise through
                                // closeOnDismiss when the dialog goes away.
                                Cursor cursor = activity.database.getPromotedApps();
                                // With no rows the category opens.
                                if (cursor.getCount() <= 0) {
                                    cursor.close();
                                    activity.openCategory(mainId, categoryTitle);
                                    return;
                                }
                                // Stays true unless the package lookup fails.
                                boolean installed = true;
                                // Picks a row uniformly at random. Column 5 holds the package
                                // name, column 4 the Base64 image, and columns 2 and 6 go to
                                // setTextAndFind.
                                cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                                String packageName = cursor.getString(5);
                                PackageManager packageManager = activity.getPackageManager();
                                try {
                                    // getPackageInfo throws NameNotFoundException when the package
                                    // is not installed.
                                    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                                } catch (PackageManager.NameNotFoundException e) {
                                    installed = false;
                                }
                                // Promote a random app only when it is not installed yet
                                if (!installed) {
                                    // The dialog fills the screen. The cursor stays open until
                                    // the dialog goes because the click listener still reads from it.
                                    Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                    dialog.setContentView(R.layout.dialog_interstitial_ads);
                                    dialog.show();
                                    // Ties the cursor's closing to the dialog's dismissal, since
                                    // the dialog's views and click listener still use the cursor.
                                    ViewHelper.closeOnDismiss(dialog, cursor);
                                    ((ImageView) dialog.findViewById(R.id.CrossButton)).setOnClickListener(new CloseDialogListener(activity, dialog));
                                    ImageView appImage = dialog.findViewById(R.id.NewApps_Image);
                                    byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                    appImage.setImageBitmap(bitmap);
                                    // The TextView returned by the first setTextAndFind call
                                    // becomes the target of the second. The second call's result
                                    // is cast to the full-screen RelativeLayout.
                                    TextView appDescription = (TextView) ViewHelper.setTextAndFind(cursor, 2, (TextView) dialog.findViewById(R.id.Ads_AppName), dialog, R.id.Ads_App_Des);
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewHelper.setTextAndFind(cursor, 6, appDescription, dialog, R.id.FullScreenAds);
                                    // The whole full-screen area reacts to taps, with the listener
                                    // holding the activity, the open cursor and the dialog.
                                    relativeLayout.setOnClickListener(new HouseAdClickListener(activity, cursor, dialog));
                                    // On this path the category is not opened; only the dialog is
                                    // shown.
                                    return;
                                }
                                // The chosen app is already installed, so no dialog is shown. The
                                // cursor is closed here and the click falls through to opening the
                                // category.
                                cursor.close();
                            }
                        }
                    }
                    // Reached when the interval is not hit, or when no ad and no dialog was shown.
                    activity.openCategory(mainId, categoryTitle);
                }
            });
        }
    }

    public class MoreAppsViewHolder
            extends RecyclerView.ViewHolder {
        public View dividerView;
        public TextView headerView;
        public ImageView imageView;
        public TextView titleView;

        public MoreAppsViewHolder(View view) {
            super(view);
            this.headerView = view.findViewById(R.id.moreApp_header);
            this.imageView = view.findViewById(R.id.image);
            this.titleView = view.findViewById(R.id.title);
            // As with category rows, grid styling is applied once at creation and dividerView is
            // looked up only in non-grid modes.
            if (AdsCategoryAdapter.this.viewMode.equals("GRID")) {
                LinearLayout linearLayout = view.findViewById(R.id.llView);
                linearLayout.setBackgroundColor(AdsCategoryAdapter.this.context.getResources().getColor(Integer.parseInt(((MainActivity) AdsCategoryAdapter.this.context).app.getBgColor())));
                AdsCategoryAdapter.this.setupMarquee(this.titleView);
            } else {
                this.dividerView = view.findViewById(R.id.divider);
            }
            // The click handler receives this holder, so it can find the row's position when
            // tapped.
            view.setOnClickListener(new MoreAppsClickListener(this));
        }
    }

    public static interface OnItemClickListener {
    }

    public static interface OnAdListener {
    }
}
