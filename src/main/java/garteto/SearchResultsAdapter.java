/*
 * Shows search entries mixed with unified native ads and Facebook native ads in a RecyclerView, as
 * rows or as grid cells. getItemViewType maps each element's class to a type, onCreateViewHolder
 * picks a layout from that type and displayMode, and onBindViewHolder fills the views with text
 * styled from the host activity's settings. The context, host and clickHandler are all cast to
 * MainActivity2, so each must be that activity. ItemHolder wires two taps: a row tap opens the
 * entry or, at a set interval, shows an ad or a house promotion, and the star toggles the favorite
 * in storage and refreshes the list.
 */
package garteto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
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

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import da.diseases.dictionary.R;

import java.util.ArrayList;
import java.util.Random;

import kotlin.sequences.MainActivity2;

public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cast to MainActivity2 wherever colors, font size or text style are needed, so it must be
     * that activity and not an application or other context.
     */
    public Context context;
    /**
     * "LIST" selects row layouts and every other value selects grid layouts, but grid-only styling
     * runs only for the exact value "GRID".
     */
    public String displayMode;
    /**
     * Holds SearchItem, UnifiedAd and NativeAd elements in display order. The tap handlers read it
     * by adapter position, so it must stay in step with what the adapter was last notified about.
     */
    public ArrayList<Object> items;
    /**
     * Used only as MainActivity2 in the row tap handler, for the click counter, ad loaders,
     * database and opening content.
     */
    public HostListener host;
    /**
     * Used only as MainActivity2 in the favorite handler.
     */
    public ClickHandler clickHandler;

    /**
     * Declares no methods; implementations are cast to MainActivity2 where they are used.
     */
    public interface HostListener {
    }

    public interface ClickHandler {
    }

    public SearchResultsAdapter(Context context, String displayMode, ArrayList<Object> items, HostListener host, ClickHandler clickHandler) {
        this.context = context;
        this.displayMode = displayMode;
        this.items = items;
        this.host = host;
        this.clickHandler = clickHandler;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns 1 for a UnifiedAd, 2 for a Facebook NativeAd and 0 for everything else. Type 0
     * elements are later cast to SearchItem, so the list may hold no other class.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof UnifiedAd) {
            return 1;
        } else if (items.get(position) instanceof NativeAd) {
            return 2;
        } else {
            return 0;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each type has a LIST layout and a grid layout. For example, type 2 with displayMode
        // "GRID" inflates facebook_native_ad_grid into a FacebookAdViewHolder. Views are inflated
        // with attachToRoot false because RecyclerView attaches item views itself.
        switch (viewType) {
            case 1:
                if (displayMode.equals("LIST")) {
                    return new UnifiedAdViewHolder(ViewHelper.inflate(parent, R.layout.ad_unified, parent, false));
                } else {
                    return new UnifiedAdViewHolder(ViewHelper.inflate(parent, R.layout.ad_unified_grid, parent, false));
                }
            case 2:
                if (displayMode.equals("LIST")) {
                    return new FacebookAdViewHolder(ViewHelper.inflate(parent, R.layout.facebook_native_ad_row, parent, false));
                } else {
                    return new FacebookAdViewHolder(ViewHelper.inflate(parent, R.layout.facebook_native_ad_grid, parent, false));
                }
            default:
                if (displayMode.equals("LIST")) {
                    return new ItemHolder(ViewHelper.inflate(parent, R.layout.all_search2_row, parent, false));
                } else {
                    return new ItemHolder(ViewHelper.inflate(parent, R.layout.all_search2_grid, parent, false));
                }
        }
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the element rather than read from the holder. The two agree
        // as long as items is not changed between creation and binding without notifying the
        // adapter.
        switch (getItemViewType(position)) {
            case 1:
                // Colors in the settings are strings holding resource ids, so each one is parsed
                // with Integer.parseInt before getColor. A non-numeric setting throws
                // NumberFormatException during binding.
                UnifiedAdViewHolder nativeAdHolder = (UnifiedAdViewHolder) holder;
                UnifiedAd nativeAd = (UnifiedAd) items.get(position);
                UnifiedNativeAdView adView = nativeAdHolder.adView;
                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) adView.getHeadlineView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getTextColor())));
                ((TextView) adView.getHeadlineView()).setTextSize(((MainActivity2) context).app.getFontSize());
                // Grid cells get the settings background color and a one-line scrolling headline.
                if (displayMode.equals("GRID")) {
                    nativeAdHolder.container.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getBgColor())));
                    enableMarquee((TextView) adView.getHeadlineView());
                }
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                ((TextView) adView.getBodyView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getTextColor())));
                ((TextView) adView.getBodyView()).setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                adView.getBodyView().setVisibility(View.GONE);
                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    adView.getCallToActionView().setVisibility(View.GONE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                NativeAdContent.AdImage icon = nativeAd.getIcon();

                // A missing icon becomes INVISIBLE rather than GONE, which keeps its space so the
                // text beside it does not shift.
                if (icon == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                // Price, store, star rating and advertiser are bound only in LIST mode; grid cells
                // leave those views as inflated.
                if (displayMode.equals("LIST")) {
                    if (nativeAd.getPrice() == null) {
                        adView.getPriceView().setVisibility(View.GONE);
                    } else {
                        adView.getPriceView().setVisibility(View.GONE);
                        ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                        ((TextView) adView.getPriceView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getTextColor())));
                        ((TextView) adView.getPriceView()).setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                    }

                    if (nativeAd.getStore() == null) {
                        adView.getStoreView().setVisibility(View.GONE);
                    } else {
                        adView.getStoreView().setVisibility(View.GONE);
                        ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                        ((TextView) adView.getStoreView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getTextColor())));
                        ((TextView) adView.getStoreView()).setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                    }

                    if (nativeAd.getStarRating() != null) {
                        ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                    }
                    adView.getStarRatingView().setVisibility(View.GONE);

                    // The advertiser is shown only when the ad has one, styled like the other
                    // secondary texts at four units below the main font size.
                    if (nativeAd.getAdvertiser() == null) {
                        adView.getAdvertiserView().setVisibility(View.GONE);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                        ((TextView) adView.getAdvertiserView()).setTextColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getTextColor())));
                        ((TextView) adView.getAdvertiserView()).setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                        adView.getAdvertiserView().setVisibility(View.VISIBLE);
                    }
                }
                // Assign native ad object to the native view.

                adView.setNativeAd(nativeAd);

                // LIST rows draw their divider in the text color.
                if (displayMode.equals("LIST")) {
                    nativeAdHolder.dividerView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getTextColor())));
                }


                break;
            // A Facebook NativeAd is bound by inflating a fresh layout into the holder's
            // NativeAdLayout on every bind.
            case 2:
                FacebookAdViewHolder adHolder = (FacebookAdViewHolder) holder;
                NativeAd ad = (NativeAd) items.get(position);
                // Detaches the ad from whatever view it was last registered to, so registering it
                // again at the end of this case does not leave it tied to a layout that another
                // holder may now show.
                ad.unregisterView();
                NativeAdLayout adNativeLayout = adHolder.nativeAdLayout;
                adNativeLayout.removeAllViews(); // Remove any previous views

                LinearLayout adLayout;
                if (displayMode.equals("LIST")) {
                    // The container is passed only for layout params; addView below attaches the
                    // layout after removeAllViews has cleared the previous bind's views.
                    adLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_native_ad_row_layout, adNativeLayout, false);
                } else {
                    adLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_native_ad_grid_layout, adNativeLayout, false);
                }
                adNativeLayout.addView(adLayout);

                // Looked up from adNativeLayout, which now holds only adLayout. The container is
                // cleared first so that repeated binds keep a single AdOptionsView at index 0.
                LinearLayout adOptionsContainer = adNativeLayout.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, ad, adNativeLayout);
                adOptionsContainer.removeAllViews();
                adOptionsContainer.addView(adOptionsView, 0);
                adOptionsContainer.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getTextColor())));
                LinearLayout adBack = adLayout.findViewById(R.id.llView);
                LinearLayout adUnit = adLayout.findViewById(R.id.ad_unit);
                AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text.
                if (ad.getAdvertiserName() == null) {
                    // Without an advertiser name the title is hidden; otherwise it gets the shared
                    // text style, the full font size and bold.
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(ad.getAdvertiserName());
                    ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), nativeAdTitle);
                    nativeAdTitle.setTextSize(((MainActivity2) context).app.getFontSize());
                    nativeAdTitle.setVisibility(View.VISIBLE);
                    nativeAdTitle.setTypeface(null, Typeface.BOLD);

                }

                // Body, social context and sponsored label each get text and style only when the
                // ad provides them. After that the body and social context are hidden and the
                // sponsored label is shown in every case.
                if (ad.getAdBodyText() != null) {
                    nativeAdBody.setText(ad.getAdBodyText());
                    ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), nativeAdBody);
                    nativeAdBody.setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                }
                nativeAdBody.setVisibility(View.GONE);
                if (ad.getAdSocialContext() != null) {
                    nativeAdSocialContext.setText(ad.getAdSocialContext());
                    ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), nativeAdSocialContext);
                    nativeAdSocialContext.setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                }
                nativeAdSocialContext.setVisibility(View.GONE);

                if (ad.getSponsoredTranslation() != null) {
                    sponsoredLabel.setText(ad.getSponsoredTranslation());
                    ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), sponsoredLabel);
                    sponsoredLabel.setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                }
                sponsoredLabel.setVisibility(View.VISIBLE);

                // Only the exact value "GRID" gets marquee text and the settings background; every
                // other mode colors the two divider views with the theme primary color.
                if (displayMode.equals("GRID")) {
                    enableMarquee(nativeAdTitle);
                    enableMarquee(sponsoredLabel);
                    adBack.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getBgColor())));
                } else {
                    adLayout.findViewById(R.id.dividerStart).setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getThemePrimaryColor())));
                    adLayout.findViewById(R.id.divider).setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getThemePrimaryColor())));
                }

                // These five views respond to taps on the ad; registerViewForInteraction also
                // receives the whole adLayout and the icon view.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdCallToAction);

                ad.registerViewForInteraction(adLayout, nativeAdIcon, clickableViews);
                break;
            default:
                // Every element not matched as an ad is handled as a SearchItem here.
                ItemHolder itemHolder = (ItemHolder) holder;
                String drawable = ((SearchItem) items.get(position)).finalImage.trim();
                String mDrawableName = "@drawable/" + drawable;
                // getIdentifier returns 0 when no drawable has that name. For example, finalImage
                // " rose " becomes "@drawable/rose", and if the app has no drawable named rose the
                // launcher icon is used.
                int resourceId = context.getResources().getIdentifier(mDrawableName, null, context.getPackageName());
                if (resourceId == 0) {
                    itemHolder.imageView.setImageDrawable(context.getDrawable(R.drawable.ic_launcher));
                } else {
                    itemHolder.imageView.setImageDrawable(context.getDrawable(resourceId));
                }

                if (displayMode.equals("LIST")) {
                    // In LIST mode the header is hidden when it is blank after trimming; otherwise
                    // its HTML is rendered on the theme primary color. Grid cells never touch the
                    // header.
                    if (((SearchItem) items.get(position)).finalHeader.trim().equals("")) {
                        itemHolder.headerView.setVisibility(View.GONE);
                    } else {
                        itemHolder.headerView.setVisibility(View.VISIBLE);
                        itemHolder.headerView.setText(Html.fromHtml(((SearchItem) items.get(position)).finalHeader));
                        ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), itemHolder.headerView);
                        itemHolder.headerView.setTextSize(((MainActivity2) context).app.getFontSize());
                        itemHolder.headerView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getThemePrimaryColor())));
                    }
                }

                // Title and main title are rendered from HTML. The main title uses the smaller
                // font and is hidden once bound.
                itemHolder.titleView.setText(Html.fromHtml(((SearchItem) items.get(position)).finalTitle));
                ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), itemHolder.titleView);
                itemHolder.titleView.setTextSize(((MainActivity2) context).app.getFontSize());

                itemHolder.mainTitleView.setText(Html.fromHtml(((SearchItem) items.get(position)).mainTitle));
                ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), itemHolder.mainTitleView);
                itemHolder.mainTitleView.setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                itemHolder.mainTitleView.setVisibility(View.GONE);

                if (((SearchItem) items.get(position)).finalDescription.trim().equals("")) {
                    itemHolder.descriptionView.setVisibility(View.GONE);
                } else {
                    itemHolder.descriptionView.setVisibility(View.GONE);
                    itemHolder.descriptionView.setText(Html.fromHtml(((SearchItem) items.get(position)).finalDescription));
                    ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), itemHolder.descriptionView);
                    itemHolder.descriptionView.setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                }

                // Of the optional fields, only the demo line is made visible: a fixed label prefix
                // followed by the trimmed demo text, rendered as HTML.
                if (((SearchItem) items.get(position)).finalDemo.trim().equals("")) {
                    itemHolder.demoView.setVisibility(View.GONE);
                } else {
                    itemHolder.demoView.setVisibility(View.VISIBLE);
                    itemHolder.demoView.setText(Html.fromHtml("\u0995\u09be\u09ac\u09cd\u09af\u0997\u09cd\u09b0\u09a8\u09cd\u09a5 : " + ((SearchItem) items.get(position)).finalDemo.trim()));
                    ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), itemHolder.demoView);
                    itemHolder.demoView.setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                }

                if (((SearchItem) items.get(position)).finalExtra.trim().equals("")) {
                    itemHolder.extraView.setVisibility(View.GONE);
                } else {
                    itemHolder.extraView.setVisibility(View.GONE);
                    itemHolder.extraView.setText(Html.fromHtml(((SearchItem) items.get(position)).finalExtra));
                    ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), itemHolder.extraView);
                    itemHolder.extraView.setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                }

                if (((SearchItem) items.get(position)).finalData.trim().equals("")) {
                    itemHolder.dataView.setVisibility(View.GONE);
                } else {
                    itemHolder.dataView.setVisibility(View.GONE);
                    itemHolder.dataView.setText(Html.fromHtml(((SearchItem) items.get(position)).finalData));
                    ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), itemHolder.dataView);
                    itemHolder.dataView.setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                }
                if (((SearchItem) items.get(position)).finalStatus.trim().equals("")) {
                    itemHolder.statusView.setVisibility(View.GONE);
                } else {
                    itemHolder.statusView.setVisibility(View.GONE);
                    itemHolder.statusView.setText(Html.fromHtml(((SearchItem) items.get(position)).finalStatus));
                    ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), itemHolder.statusView);
                    itemHolder.statusView.setTextSize(((MainActivity2) context).app.getFontSize() - 4);
                }
                // Only the exact string "1" after trimming counts as a favorite; any other value
                // shows the unfilled icon.
                if (((SearchItem) items.get(position)).favorite.trim().equals("1")) {
                    itemHolder.favoriteView.setImageDrawable(context.getDrawable(R.drawable.favorite_icon));
                } else {
                    itemHolder.favoriteView.setImageDrawable(context.getDrawable(R.drawable.unfavorite_icon));
                }

                if (displayMode.equals("LIST")) {
                    // LIST rows draw their divider in the text color.
                    itemHolder.dividerView.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getTextColor())));
                }
                break;
        }


    }

    /**
     * Makes a TextView scroll its text sideways without end. The marquee needs a single line and
     * horizontal scrolling, a repeat limit of -1 repeats forever, and the scrolling runs only
     * while the view is selected.
     */
    public final void enableMarquee(TextView mTextView) {
        mTextView.setHorizontallyScrolling(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        mTextView.setMarqueeRepeatLimit(-1);
        mTextView.setSingleLine();
        mTextView.setSelected(true);
    }

    /**
     * Inner rather than static, so it reads the adapter's context, displayMode and items. It looks
     * up the row or cell views once and attaches the two tap handlers.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView headerView;
        public ImageView imageView;
        public TextView titleView;
        public TextView mainTitleView;
        public TextView descriptionView;
        public TextView demoView;
        public TextView extraView;
        public TextView dataView;
        public TextView statusView;
        public ImageView favoriteView;
        public View dividerView;

        public ItemHolder(View view) {
            super(view);
            headerView = view.findViewById(R.id.finalHeader);
            imageView = view.findViewById(R.id.image);
            titleView = view.findViewById(R.id.title);
            mainTitleView = view.findViewById(R.id.mainTitle);
            // Title styling is applied here and again on every bind, so a settings change also
            // reaches recycled holders.
            ViewHelper.applyTextStyle(((MainActivity2) context).app, context.getResources(), titleView);
            titleView.setTextSize(((MainActivity2) context).app.getFontSize());
            descriptionView = view.findViewById(R.id.finalDescription);
            demoView = view.findViewById(R.id.finalDemo);
            extraView = view.findViewById(R.id.finalExtra);
            dataView = view.findViewById(R.id.finalData);
            statusView = view.findViewById(R.id.finalStatus);
            favoriteView = view.findViewById(R.id.favorite);
            dividerView = view.findViewById(R.id.divider);
            // Only "GRID" cells get the background from settings and marquee scrolling on title
            // and description.
            if (displayMode.equals("GRID")) {
                ((LinearLayout) view.findViewById(R.id.llView)).setBackgroundColor(context.getResources().getColor(Integer.parseInt(((MainActivity2) context).app.getBgColor())));
                enableMarquee(titleView);
                enableMarquee(descriptionView);
            }

            // A tap opens the content. Every getAdClickInterval-th tap instead tries an interstitial
            // or an in-house app promotion.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolved at tap time from getAdapterPosition, so the entry matches the
                    // current list contents rather than the entry bound when the holder was
                    // created.
                    SearchItem item = (SearchItem) items.get(getAdapterPosition());
                    // zero-based position of the clicked entry among the search items, ads not counted
                    int i;
                    // For example, with items [A, UnifiedAd, B] and a tap on B: i=0 makes pos 0,
                    // i=1 is skipped, and i=2 makes pos 1 and matches, so pos is 1. Matching is by
                    // finalId, so the first entry sharing that id wins.
                    int pos = -1;
                    for (i = 0; i < items.size(); i++) {
                        if (items.get(i) instanceof SearchItem) {
                            pos++;
                            if (((SearchItem) items.get(i)).finalId.equals(item.finalId)) {
                                break;
                            }
                        }
                    }
                    // If no entry matched, the loop ran to the end and pos falls back to 0.
                    if (i >= items.size()) {
                        pos = 0;
                    }
                    // clickCount counts taps and wraps to 0 on reaching getAdClickInterval. With a count
                    // of 3, taps 1 and 2 open content and tap 3 takes the ad path.
                    if (++((MainActivity2) host).clickCount == ((MainActivity2) host).database.getAdClickInterval()) {
                        ((MainActivity2) host).clickCount = 0;

                        // AdMob is tried before Facebook. Showing either ad returns without
                        // opening the entry.
                        if (((MainActivity2) host).database.isAdmobEnabled() && ((MainActivity2) host).isAdReady()) {
                            ((MainActivity2) host).adLoader.showAd();
                            return;
                        } else if (((MainActivity2) host).database.isFacebookEnabled() && ((MainActivity2) host).isInterstitialLoaded()) {
                            ((MainActivity2) host).interstitialAd.show();
                            return;
                        }
                        // An in-house promotion is only tried when online and when no updateTask
                        // exists or the last one has finished. Otherwise the content opens.
                        if (((MainActivity2) host).isNetworkConnected()) {
                            if ((((MainActivity2) host).updateTask == null) || ((((MainActivity2) host).updateTask != null) && (((MainActivity2) host).updateTask.getStatus() == AsyncTask.Status.FINISHED))) {
                                // An own-ads status of "0" turns promotions off and the entry
                                // opens; any other value tries a promotion.
                                if (((MainActivity2) host).database.getOwnAdsStatus().equals("0")) {
                                    ((MainActivity2) host).openContentDisplay(item, pos);
                                } else {
                                    // A random promoted-app row is picked. With an empty cursor the
                                    // content opens.
                                    Cursor cursor = ((MainActivity2) host).database.getPromotedApps();
                                    if (cursor.getCount() > 0) {
                                        Random r = new Random();
                                        // nextInt(count) yields 0 to count-1, so any row can be
                                        // picked and moveToPosition stays in range.
                                        int i1 = r.nextInt(cursor.getCount());
                                        cursor.moveToPosition(i1);
                                        // Column 5 holds the package name; an app that is already
                                        // installed is not promoted.
                                        String packagename = cursor.getString(5);

                                        boolean installed;
                                        PackageManager pm;
                                        pm = ((MainActivity2) host).getPackageManager();
                                        try {
                                            // getPackageInfo throws NameNotFoundException when the
                                            // package is absent, which marks it as not installed.
                                            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
                                            installed = true;
                                        } catch (PackageManager.NameNotFoundException e1) {
                                            installed = false;
                                        }
                                        if (!installed) {
                                            // On this path the promotion takes the tap and the
                                            // entry is not opened.
                                            Dialog mdialog = new Dialog(((MainActivity2) host), android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                            mdialog.setContentView(R.layout.dialog_interstitial_ads);
                                            mdialog.show();
                                            // The cursor is handed to the dialog here and closed
                                            // when the dialog is dismissed, so it stays open while
                                            // the dialog is filled from it below.
                                            ViewHelper.closeOnDismiss(mdialog, cursor);

                                            // ini views
                                            ImageView dismissbutton = mdialog.findViewById(R.id.CrossButton);
                                            ImageView newapps_img = mdialog.findViewById(R.id.NewApps_Image);
                                            TextView newapps_title = mdialog.findViewById(R.id.Ads_AppName);
                                            RelativeLayout relativeLayout = mdialog.findViewById(R.id.FullScreenAds);
                                            TextView appdescription = mdialog.findViewById(R.id.Ads_App_Des);


                                            dismissbutton.setOnClickListener(new CloseDialogListener((MainActivity2) host, mdialog));

                                            // Column 4 holds a Base64 image. decodeByteArray
                                            // returns null for bytes it cannot decode, which
                                            // leaves the image view empty.
                                            byte[] encodeByte = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
                                            newapps_img.setImageBitmap(bitmap);
                                            // Column 2 is the title and column 6 is the
                                            // description.
                                            String title = cursor.getString(2);
                                            newapps_title.setText(title);

                                            String adescription = cursor.getString(6);
                                            appdescription.setText(adescription);


                                            // The cursor goes to the listener still positioned on
                                            // the chosen row; it closes with the dialog.
                                            relativeLayout.setOnClickListener(new HouseAdClickListener((MainActivity2) host, cursor, mdialog));


                                        } else {
                                            // No dialog owns the cursor on this path, so it is
                                            // closed before the entry opens; the same holds for
                                            // the empty cursor below.
                                            cursor.close();
                                            ((MainActivity2) host).openContentDisplay(item, pos);

                                        }

                                    } else {
                                        cursor.close();
                                        ((MainActivity2) host).openContentDisplay(item, pos);
                                    }
                                }

                            } else {
                                ((MainActivity2) host).openContentDisplay(item, pos);

                            }
                        } else {
                            ((MainActivity2) host).openContentDisplay(item, pos);

                        }
                    } else {
                        ((MainActivity2) host).openContentDisplay(item, pos);

                    }

                }
            });

            // Toggles the entry's favorite flag in the database, in the SearchItem and in
            // appSettings.
            favoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchItem item = (SearchItem) items.get(getAdapterPosition());
                    MainActivity2 activity = (MainActivity2) clickHandler;
                    // Unfavoriting clears the flag and removes the id from appSettings.
                    if (item.favorite.equals("1")) {
                        activity.database.setFavorite("0", item.finalId);
                        activity.appSettings.removeFavorite(item.finalId);
                        item.favorite = "0";
                    } else {
                        // Favoriting writes a full copy of the entry into the "favorite" table
                        // through appSettings.database, with the favorite column set to "1".
                        activity.database.setFavorite("1", item.finalId);
                        item.favorite = "1";
                        ContentValues values = new ContentValues();
                        values.put("final_id", item.finalId);
                        values.put("final_manual_id", item.finalManualId);
                        values.put("main_id", item.mainId);
                        values.put("sub_id", item.subId);
                        values.put("final_title", item.finalTitle);
                        values.put("final_header", item.finalHeader);
                        values.put("final_image", item.finalImage);
                        values.put("final_description", item.finalDescription);
                        values.put("final_demo", item.finalDemo);
                        values.put("final_extra", item.finalExtra);
                        values.put("final_data", item.finalData);
                        values.put("final_status", item.finalStatus);
                        values.put("favorite", "1");
                        values.put("main_title", item.mainTitle);
                        activity.appSettings.database.insert("favorite", null, values);
                    }
                    // Rebinds every row of the activity's adapter so the icons show the new flag.
                    activity.adapter.notifyDataSetChanged();
                }
            });
        }
    }

}
