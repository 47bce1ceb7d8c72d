/*
 * Fills a RecyclerView from one shared list that mixes search results with two kinds of native
 * ads. It picks a row type from each item's runtime class and binds UnifiedAd, com.facebook.ads
 * NativeAd and SearchItem rows in their own layouts. Every colour and font size comes from the app
 * settings of the context, which is cast to SearchAllActivity2, so the adapter works only inside
 * that activity. Each plain row holder wires two listeners: a row click that, at the activity's ad
 * interval, may show an interstitial or a house-ad dialog before opening the detail screen, and a
 * favourite toggle. The list is kept by reference, so changes the owner makes show only after a
 * notify call.
 */
package garteto;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.text.Html;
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

import kotlin.sequences.SearchAllActivity2;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * supplies resources, drawables and the app text settings
     */
    public Context context;
    /**
     * Read only by the favourite button, which casts it to SearchAllActivity2 to reach the
     * database, the app settings and the adapter.
     */
    public ItemCallback itemListener;
    /**
     * Positions in this list are the adapter positions; it may hold SearchItem, UnifiedAd and
     * NativeAd objects in any order, and ads count as rows.
     */
    public ArrayList<Object> items;
    /**
     * Read only by the row click, which casts it to SearchAllActivity2 for the click counter, the
     * ad objects and openDetail.
     */
    public ActionCallback actionCallback;

    public SearchAdapter(Context context, ArrayList<Object> items, ActionCallback actionCallback, ItemCallback itemListener) {
        this.context = context;
        this.items = items;
        this.actionCallback = actionCallback;
        this.itemListener = itemListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * UnifiedAd gives 1 and NativeAd gives 2. Every other object gives 0, and onBindViewHolder and
     * the click listeners then cast it to SearchItem, so any other type in items throws
     * ClassCastException when bound.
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

    /**
     * Both callback interfaces declare nothing; the click handlers reach the activity by casting
     * the stored callback objects, so whatever is passed must also be a SearchAllActivity2.
     */
    public interface ActionCallback {
    }

    public interface ItemCallback {
    }

    /**
     * Turns the type from getItemViewType into a holder: 1 gets the unified-ad layout, 2 gets the
     * native-ad row, and any other value, including 0, gets the plain search row with its
     * RowViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                View unifiedLayoutView = ViewHelper.inflate(parent, R.layout.ad_unified, parent, false);
                return new UnifiedAdViewHolder(unifiedLayoutView);
            case 2:
                View nativeLayoutView = ViewHelper.inflate(parent, R.layout.facebook_native_ad_row, parent, false);
                return new FacebookAdViewHolder(nativeLayoutView);
            default:
                View layoutView = ViewHelper.inflate(parent, R.layout.all_search2_row, parent, false);
                return new RowViewHolder(layoutView);
        }
    }

    /**
     * Recomputes the type from the position and casts the holder to match, which holds as long as
     * the item at a position keeps its class between create and bind. Colour settings are strings
     * holding a resource id, turned into a colour by Integer.parseInt and getResources().getColor;
     * a setting that is not a number throws NumberFormatException. Titles use the app font size
     * and secondary text uses 4 less, so a size of 18 gives 14.
     */
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case 1:
                UnifiedAdViewHolder holder = (UnifiedAdViewHolder) viewHolder;
                UnifiedAd unifiedAd = (UnifiedAd) items.get(position);
                // Every field view is reached through the UnifiedNativeAdView getters, so this
                // case relies on the holder having registered each of them on the ad view.
                UnifiedNativeAdView adView = holder.adView;
                ((TextView) adView.getHeadlineView()).setText(unifiedAd.getHeadline());
                ((TextView) adView.getHeadlineView()).setTextColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).app.getTextColor())));
                ((TextView) adView.getHeadlineView()).setTextSize(((SearchAllActivity2) context).app.getFontSize());
                ((TextView) adView.getBodyView()).setText(unifiedAd.getBody());
                ((TextView) adView.getBodyView()).setTextColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).app.getTextColor())));
                ((TextView) adView.getBodyView()).setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                adView.getBodyView().setVisibility(View.GONE);
                if (unifiedAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.GONE);
                } else {
                    adView.getCallToActionView().setVisibility(View.GONE);
                    ((Button) adView.getCallToActionView())
                            .setText(unifiedAd.getCallToAction());
                }
                NativeAdContent.AdImage icon = unifiedAd.getIcon();
                if (icon != null) {
                    ((ImageView) adView.getIconView())
                            .setImageDrawable(icon.getDrawable());
                }
                // hidden for an ad without an icon, so a rebound row shows no earlier ad's icon
                adView.getIconView().setVisibility(icon != null ? View.VISIBLE : View.INVISIBLE);
                if (unifiedAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.GONE);
                } else {
                    adView.getPriceView().setVisibility(View.GONE);
                    ((TextView) adView.getPriceView())
                            .setText(unifiedAd.getPrice());
                    ((TextView) adView.getPriceView()).setTextColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).app.getTextColor())));
                    ((TextView) adView.getPriceView()).setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                }
                if (unifiedAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.GONE);
                } else {
                    adView.getStoreView().setVisibility(View.GONE);
                    ((TextView) adView.getStoreView())
                            .setText(unifiedAd.getStore());
                    ((TextView) adView.getStoreView()).setTextColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).app.getTextColor())));
                    ((TextView) adView.getStoreView()).setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                }
                if (unifiedAd.getStarRating() != null) {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(unifiedAd.getStarRating().floatValue());
                }
                adView.getStarRatingView().setVisibility(View.GONE);
                // The advertiser view is hidden when absent and set back to VISIBLE when present,
                // since a recycled holder may still carry GONE from an earlier ad.
                if (unifiedAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.GONE);
                } else {
                    ((TextView) adView.getAdvertiserView())
                            .setText(unifiedAd.getAdvertiser());
                    ((TextView) adView.getAdvertiserView()).setTextColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).app.getTextColor())));
                    ((TextView) adView.getAdvertiserView()).setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // The ad is attached only after the child views are filled; setNativeAd hands it
                // the finished view, which the ads library uses to register the views for
                // impressions and clicks.
                adView.setNativeAd(unifiedAd);
                // The container background takes the text-colour setting, the same one the
                // headline text uses.
                holder.container.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).app.getTextColor())));
                break;
            case 2:
                FacebookAdViewHolder facebookAdViewHolder = (FacebookAdViewHolder) viewHolder;
                final NativeAd nativeAd = (NativeAd) items.get(position);
                // The same NativeAd object comes back for rebinding when its row scrolls into view
                // again, so it is unregistered from its previous view before
                // registerViewForInteraction at the end attaches it to the new row.
                nativeAd.unregisterView();
                NativeAdLayout adLayout = facebookAdViewHolder.nativeAdLayout;
                // The holder's layout is emptied and a new row is inflated on each bind, so no
                // view state from an earlier ad survives recycling; the views below are looked up
                // in this new row.
                adLayout.removeAllViews();
                LinearLayout adRow = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fb_native_ad_row_layout, adLayout, false);
                adLayout.addView(adRow);

                LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                // An AdOptionsView is created for this ad on every bind and, after removeAllViews,
                // becomes the only child of the ad-choices container.
                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                adChoicesContainer.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).app.getTextColor())));
                LinearLayout adUnit = adRow.findViewById(R.id.ad_unit);
                View divider_start = adRow.findViewById(R.id.dividerStart);
                View divider = adRow.findViewById(R.id.divider);
                AdIconView nativeAdIcon = adRow.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adRow.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adRow.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adRow.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adRow.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adRow.findViewById(R.id.native_ad_call_to_action);
                if (nativeAd.getAdvertiserName() == null) {
                    nativeAdTitle.setVisibility(View.GONE);
                } else {
                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), nativeAdTitle);
                    nativeAdTitle.setTextSize(((SearchAllActivity2) context).app.getFontSize());
                    nativeAdTitle.setVisibility(View.VISIBLE);
                }
                if (nativeAd.getAdBodyText() != null) {
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), nativeAdBody);
                    nativeAdBody.setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                }
                nativeAdBody.setVisibility(View.GONE);
                if (nativeAd.getAdSocialContext() != null) {
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), nativeAdSocialContext);
                    nativeAdSocialContext.setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                }
                nativeAdSocialContext.setVisibility(View.GONE);
                if (nativeAd.getSponsoredTranslation() != null) {
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                    ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), sponsoredLabel);
                    sponsoredLabel.setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                }
                sponsoredLabel.setVisibility(View.VISIBLE);
                // Both dividers take the theme primary colour, unlike the text-colour backgrounds
                // used elsewhere.
                divider_start.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).app.getThemePrimaryColor())));
                divider.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).app.getThemePrimaryColor())));

                // Clicks are tracked only on these five views; the row is registered as the ad's
                // view and the AdIconView as its icon.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdSocialContext);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(adRow, nativeAdIcon, clickableViews);
                break;
            default:
                final RowViewHolder mholder = (RowViewHolder) viewHolder;
                // finalImage names a drawable: for ' heart ' the lookup name is '@drawable/heart',
                // which getIdentifier resolves in this app's package. getIdentifier returns 0 when
                // no such drawable exists, and the launcher icon is shown then.
                String uri = "@drawable/" + ((SearchItem) items.get(position)).finalImage.trim();
                int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
                if (imageResource == 0) {
                    mholder.image.setImageDrawable(context.getDrawable(R.drawable.ic_launcher));
                } else {
                    mholder.image.setImageDrawable(context.getDrawable(imageResource));
                }
                // Optional text fields are checked after trim, so one holding only spaces counts
                // as empty and its view is hidden; each field must be non-null or trim throws
                // NullPointerException.
                if (((SearchItem) items.get(position)).finalHeader.trim().equals("")) {
                    mholder.finalHeader.setVisibility(View.GONE);
                } else {
                    mholder.finalHeader.setVisibility(View.VISIBLE);
                    // Stored strings are parsed as HTML, so tags in them render as styling and
                    // entities are decoded.
                    mholder.finalHeader.setText(Html.fromHtml(((SearchItem) items.get(position)).finalHeader));
                    ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), mholder.finalHeader);
                    mholder.finalHeader.setTextSize(((SearchAllActivity2) context).app.getFontSize());
                    mholder.finalHeader.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).app.getThemePrimaryColor())));
                }
                // Title and main title have no empty check and are always filled, the main title
                // at the smaller size.
                mholder.title.setText(Html.fromHtml(((SearchItem) items.get(position)).finalTitle));
                ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), mholder.title);
                mholder.title.setTextSize(((SearchAllActivity2) context).app.getFontSize());
                mholder.mainTitle.setText(Html.fromHtml(((SearchItem) items.get(position)).mainTitle));
                ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), mholder.mainTitle);
                mholder.mainTitle.setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                if (((SearchItem) items.get(position)).finalDescription.trim().equals("")) {
                    mholder.finalDescription.setVisibility(View.GONE);
                } else {
                    mholder.finalDescription.setVisibility(View.GONE);
                    mholder.finalDescription.setText(Html.fromHtml(((SearchItem) items.get(position)).finalDescription));
                    ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), mholder.finalDescription);
                    mholder.finalDescription.setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                }
                if (((SearchItem) items.get(position)).finalDemo.trim().equals("")) {
                    mholder.finalDemo.setVisibility(View.GONE);
                } else {
                    mholder.finalDemo.setVisibility(View.VISIBLE);
                    // The demo text is trimmed and placed after a fixed label before HTML parsing.
                    mholder.finalDemo.setText(Html.fromHtml("কাব্যগ্রন্থ : " + ((SearchItem) items.get(position)).finalDemo.trim()));
                    ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), mholder.finalDemo);
                    mholder.finalDemo.setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                }
                if (((SearchItem) items.get(position)).finalExtra.trim().equals("")) {
                    mholder.finalExtra.setVisibility(View.GONE);
                } else {
                    mholder.finalExtra.setVisibility(View.GONE);
                    mholder.finalExtra.setText(Html.fromHtml("" + ((SearchItem) items.get(position)).finalExtra));
                    ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), mholder.finalExtra);
                    mholder.finalExtra.setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                }
                if (((SearchItem) items.get(position)).finalData.trim().equals("")) {
                    mholder.finalData.setVisibility(View.GONE);
                } else {
                    mholder.finalData.setVisibility(View.GONE);
                    mholder.finalData.setText(Html.fromHtml("" + ((SearchItem) items.get(position)).finalData));
                    ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), mholder.finalData);
                    mholder.finalData.setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                }
                if (((SearchItem) items.get(position)).finalStatus.trim().equals("")) {
                    mholder.finalStatus.setVisibility(View.GONE);
                } else {
                    mholder.finalStatus.setVisibility(View.GONE);
                    mholder.finalStatus.setText(Html.fromHtml("" + ((SearchItem) items.get(position)).finalStatus));
                    ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), mholder.finalStatus);
                    mholder.finalStatus.setTextSize(((SearchAllActivity2) context).app.getFontSize() - 4);
                }
                // After trim, the favorite string '1' means a favourite and any other value means
                // not; the favourite button changes this value in place.
                if (((SearchItem) items.get(position)).favorite.trim().equals("1")) {
                    mholder.favorite.setImageDrawable(context.getDrawable(R.drawable.favorite_icon));
                } else {
                    mholder.favorite.setImageDrawable(context.getDrawable(R.drawable.unfavorite_icon));
                }
                mholder.divider.setBackgroundColor(context.getResources().getColor(Integer.parseInt(((SearchAllActivity2) context).app.getTextColor())));
                break;
        }
    }

    /**
     * Finds each row view once per holder and attaches both listeners here, not in
     * onBindViewHolder. The listeners read the item at getAdapterPosition when clicked, so a
     * recycled holder acts on the item it currently shows. As an inner class it reaches the
     * adapter's context, list and callbacks.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView finalHeader;
        public ImageView image;
        public TextView title;
        public TextView mainTitle;
        public TextView finalDescription;
        public TextView finalDemo;
        public TextView finalExtra;
        public TextView finalData;
        public TextView finalStatus;
        public ImageView favorite;
        public View divider;

        public RowViewHolder(View view) {
            super(view);
            finalHeader = view.findViewById(R.id.finalHeader);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            mainTitle = view.findViewById(R.id.mainTitle);
            ViewHelper.applyTextStyle(((SearchAllActivity2) context).app, context.getResources(), title);
            title.setTextSize(((SearchAllActivity2) context).app.getFontSize());
            finalDescription = view.findViewById(R.id.finalDescription);
            finalDemo = view.findViewById(R.id.finalDemo);
            finalExtra = view.findViewById(R.id.finalExtra);
            finalData = view.findViewById(R.id.finalData);
            finalStatus = view.findViewById(R.id.finalStatus);
            favorite = view.findViewById(R.id.favorite);
            divider = view.findViewById(R.id.divider);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchAdapter adapter = getOuter();
                    ActionCallback callback = adapter.actionCallback;
                    SearchItem item = (SearchItem) adapter.items.get(getAdapterPosition());
                    // index of the clicked entry among the search items only, ads skipped; 0 if not found
                    int itemIndex = -1;
                    int index = 0;
                    // For items [ad, A, ad, B] and a click on B, itemIndex goes from -1 to 0 at A
                    // and to 1 at B, where the loop stops. Items match by finalId, so with a
                    // duplicate id the first match gives the index.
                    while (true) {
                        if (index >= adapter.items.size()) {
                            itemIndex = 0;
                            break;
                        }
                        if (adapter.items.get(index) instanceof SearchItem) {
                            itemIndex++;
                            if (((SearchItem) adapter.items.get(index)).finalId.equals(item.finalId)) {
                                break;
                            }
                        }
                        index++;
                    }
                    // row clicks require actionCallback to be a SearchAllActivity2
                    SearchAllActivity2 activity = (SearchAllActivity2) callback;
                    boolean installed = true;
                    // every few clicks an ad is shown instead of the detail screen
                    if (++activity.clickCount == activity.database.getAdClickInterval()) {
                        activity.clickCount = 0;
                        // The network ads are tried in this order, and the first one that is both
                        // enabled and ready is shown; that click then opens no detail screen.
                        if (activity.database.isAdmobEnabled() && activity.isAdReady()) {
                            activity.adLoader.showAd();
                            return;
                        }
                        if (activity.database.isFacebookEnabled() && activity.isInterstitialLoaded()) {
                            activity.interstitialAd.show();
                            return;
                        }
                        // House ads are tried only with a network connection; offline, control
                        // drops to openDetail below.
                        if (activity.isNetworkConnected()) {
                            // An own-ads status of '0' turns house ads off for this click.
                            if (activity.database.getOwnAdsStatus().equals("0")) {
                                activity.openDetail(item, itemIndex);
                                return;
                            }
                            // Each path below either closes this cursor or hands it to the dialog.
                            Cursor cursor = activity.database.getPromotedApps();
                            // with no stored house ad the detail screen opens
                            if (cursor.getCount() <= 0) {
                                cursor.close();
                                activity.openDetail(item, itemIndex);
                                return;
                            }
                            // nextInt(count) picks a row from 0 to count-1, so with three stored
                            // apps it picks row 0, 1 or 2. Column 5 is read as the package name
                            // and column 4 as Base64 image data.
                            cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                            String packageName = cursor.getString(5);
                            PackageManager packageManager = activity.getPackageManager();
                            try {
                                // only whether the lookup throws matters
                                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                            } catch (PackageManager.NameNotFoundException e) {
                                installed = false;
                            }
                            // promote the app only when it is not installed yet
                            if (!installed) {
                                // While the dialog shows, the detail screen is not opened and the
                                // cursor stays open for the dialog's listeners.
                                Dialog dialog = new Dialog(activity,
                                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                dialog.setContentView(R.layout.dialog_interstitial_ads);
                                dialog.show();
                                ((ImageView) dialog.findViewById(R.id.CrossButton))
                                        .setOnClickListener(new CloseDialogListener(activity, dialog));
                                ImageView appImage = dialog.findViewById(R.id.NewApps_Image);
                                // The image column is Base64 text decoded to bytes, then to a
                                // bitmap; decodeByteArray gives null for bytes that are not an
                                // image, which leaves the view blank.
                                byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                appImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                                TextView appName = dialog.findViewById(R.id.Ads_AppName);
                                // the cursor is handed to the click listener and closed when
                                // the dialog goes
                                ViewHelper.closeOnDismiss(dialog, cursor);
                                // The first setTextAndFind result, given column 2, becomes the
                                // description view for the second call, given column 6, whose
                                // result is the full-screen layout that gets the house-ad click
                                // listener.
                                TextView appDescription = (TextView) ViewHelper.setTextAndFind(cursor, 2, appName, dialog, R.id.Ads_App_Des);
                                ((RelativeLayout) ViewHelper.setTextAndFind(cursor, 6, appDescription, dialog, R.id.FullScreenAds))
                                        .setOnClickListener(new HouseAdClickListener(activity, cursor, dialog));
                                return;
                            }
                            // An app that is already installed is not promoted; its cursor is
                            // closed here and the click opens the detail screen.
                            cursor.close();
                        }
                    }
                    // Reached when the count is not at the interval, when no network ad is shown
                    // while offline, or when the picked house ad is for an installed app.
                    activity.openDetail(item, itemIndex);
                }
            });
            // Flips the favourite in three places: the main table through setFavorite, the
            // favourite table and the item's own field. Removal goes through appSettings by id,
            // while adding inserts a full copy of the item into the favorite table.
            favorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchAdapter adapter = getOuter();
                    ItemCallback callback = adapter.itemListener;
                    SearchItem item = (SearchItem) adapter.items.get(getAdapterPosition());
                    SearchAllActivity2 activity = (SearchAllActivity2) callback;
                    if (item.favorite.equals("1")) {
                        activity.database.setFavorite("0", item.finalId);
                        activity.appSettings.removeFavorite(item.finalId);
                        item.favorite = "0";
                    } else {
                        activity.database.setFavorite("1", item.finalId);
                        item.favorite = "1";
                        // Each column takes the matching item field, with favorite fixed to '1';
                        // insert is called on the settings' own database object.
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
                    // Rows are redrawn through the adapter the activity holds, so the icon follows
                    // the new item.favorite only when that adapter is this one.
                    activity.adapter.notifyDataSetChanged();
                }
            });
        }

        /**
         * Lets the anonymous listeners reach the enclosing adapter at click time.
         */
        final SearchAdapter getOuter() {
            return SearchAdapter.this;
        }
    }
}
