/*
 * Builds a RecyclerView list that mixes content rows with two kinds of native ad rows.
 * getItemViewType maps each item's runtime class to a number, onCreateViewHolder inflates the
 * layout for that number, and onBindViewHolder fills the holder with font size and colors read
 * from the hosting FinalContentActivity's app object. A content row click counts toward an ad
 * interval held on the activity and may show an interstitial or a house ad dialog; otherwise it
 * opens the item by its ids and its index among content rows. The favorite icon toggles the item's
 * flag in the database, the settings and the item, then redraws the list.
 */
package garteto;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import kotlin.sequences.FinalContentActivity;

/**
 * Adapter For Final Content
 */

public class FinalContentAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder >
{

    /**
     * Mixed list of UnifiedAd, NativeAd and ContentItem objects. The adapter keeps the caller's
     * list reference, not a copy, so the caller must call a notify method after changing it. Any
     * other class takes the content path and fails its ContentItem cast.
     */
    public ArrayList <Object> items;
    /**
     * Used for resources and inflation, and cast to FinalContentActivity throughout binding, so it
     * must be that activity.
     */
    public Context context;
    /**
     * Cast to FinalContentActivity when a content row is clicked; the interface itself declares no
     * methods.
     */
    public ItemClickListener clickListener;
    /**
     * Cast to FinalContentActivity when the favorite icon is clicked.
     */
    public ContentActionListener actionListener;

    // data is passed into the constructor
    public FinalContentAdapter(Context context, ArrayList <Object> items, ItemClickListener clickListener,
                               ContentActionListener actionListener)
    {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.actionListener = actionListener;
    }

    // inflates the row layout from xml when needed
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // The cases must match the numbers from getItemViewType: 1 gives the unified ad layout, 2
        // the Facebook native ad row, and any other number the content row.
        switch (viewType)
        {
            case 1:
                View unifiedAdView = ViewHelper
                        .inflate(parent, R.layout.ad_unified, parent, false);
                return new UnifiedAdViewHolder(unifiedAdView);
            case 2:
                View fbAdView = ViewHelper
                        .inflate(parent, R.layout.facebook_native_ad_row, parent, false);
                return new FacebookAdViewHolder(fbAdView);

            default:
                View view = ViewHelper.inflate(parent, R.layout.final_content_row, parent, false);
                return new ContentViewHolder(view);

        }

    }


    // binds the data to the view holders
    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position)
    {
        // This is the same number that chose the holder class in onCreateViewHolder, so each cast
        // below matches the holder it receives.
        int itemType = getItemViewType(position);

        if (itemType == 1)
        {
            UnifiedAdViewHolder holder = (UnifiedAdViewHolder) viewHolder;
            UnifiedAd nativeAd = (UnifiedAd) items.get(position);
            // Colors come from getTextColor()/getThemePrimaryColor() as decimal strings of a color
            // resource id. Integer.parseInt throws on a non-numeric value, and getColor throws for
            // an unknown id. Secondary texts use the base size minus 4, so 18 gives 14.
            UnifiedNativeAdView unifiedNativeAdView = holder.adView;

            ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) unifiedNativeAdView.getHeadlineView()).setTextColor(context.getResources()
                    .getColor(Integer.parseInt(((FinalContentActivity) context).app.getTextColor())));
            ((TextView) unifiedNativeAdView.getHeadlineView())
                    .setTextSize(((FinalContentActivity) context).app.getFontSize());

            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
            ((TextView) unifiedNativeAdView.getBodyView()).setTextColor(context.getResources()
                    .getColor(Integer.parseInt(((FinalContentActivity) context).app.getTextColor())));
            ((TextView) unifiedNativeAdView.getBodyView())
                    .setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
            unifiedNativeAdView.getBodyView().setVisibility(View.GONE);

            if (nativeAd.getCallToAction() == null)
            {
                unifiedNativeAdView.getCallToActionView().setVisibility(View.GONE);
            }
            else
            {
                unifiedNativeAdView.getCallToActionView().setVisibility(View.GONE);
                ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            // A null icon leaves the view's drawable untouched and hides the view, so a recycled
            // row does not show the icon of an earlier ad.
            NativeAdContent.AdImage icon = nativeAd.getIcon();
            if (icon != null)
            {
                ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            }
            unifiedNativeAdView.getIconView().setVisibility(icon != null ? View.VISIBLE : View.INVISIBLE);

            if (nativeAd.getPrice() == null)
            {
                unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
            }
            else
            {
                unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
                ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
                ((TextView) unifiedNativeAdView.getPriceView()).setTextColor(context.getResources()
                        .getColor(Integer.parseInt(((FinalContentActivity) context).app.getTextColor())));
                ((TextView) unifiedNativeAdView.getPriceView())
                        .setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
            }

            if (nativeAd.getStore() == null)
            {
                unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
            }
            else
            {
                unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
                ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
                ((TextView) unifiedNativeAdView.getStoreView()).setTextColor(context.getResources()
                        .getColor(Integer.parseInt(((FinalContentActivity) context).app.getTextColor())));
                ((TextView) unifiedNativeAdView.getStoreView())
                        .setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
            }

            // A null rating leaves the bar's earlier value in place, and the bar is hidden in
            // either case.
            if (nativeAd.getStarRating() != null)
            {
                ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            }
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);

            // The advertiser view is set back to visible only when a value exists, so a recycled
            // row hides it when the new ad has none.
            if (nativeAd.getAdvertiser() == null)
            {
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.GONE);
            }
            else
            {
                ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                ((TextView) unifiedNativeAdView.getAdvertiserView())
                        .setTextColor(context.getResources().getColor(Integer.parseInt(((FinalContentActivity) context).app.getTextColor())));
                ((TextView) unifiedNativeAdView.getAdvertiserView())
                        .setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
                unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            // The ad is handed to the view only after its child views are filled.
            unifiedNativeAdView.setNativeAd(nativeAd);
            // The divider under the ad uses the text color, as the ad texts do.
            holder.dividerView.setBackgroundColor(context.getResources()
                    .getColor(Integer.parseInt(((FinalContentActivity) context).app.getTextColor())));

        }

        else if (itemType == 2)
        {
            FacebookAdViewHolder facebookAdViewHolder = (FacebookAdViewHolder) viewHolder;
            NativeAd currentAd = (NativeAd) items.get(position);
            // A recycled holder may still be registered to an earlier ad. Each bind unregisters
            // the ad, empties the container and inflates a fresh layout into it.
            currentAd.unregisterView();

            NativeAdLayout adContainer = facebookAdViewHolder.nativeAdLayout;
            adContainer.removeAllViews();

            LinearLayout adView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.fb_native_ad_row_layout, adContainer, false);
            adContainer.addView(adView);
            // Looked up after the inflated layout is added, because the choices container lives
            // inside that layout.
            LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);

            AdOptionsView adOptionsView = new AdOptionsView(context, currentAd, adContainer);
            adChoicesContainer.removeAllViews();
            // Index 0 puts the options view before any other child of the choices container.
            adChoicesContainer.addView(adOptionsView, 0);

            adChoicesContainer.setBackgroundColor(context.getResources()
                    .getColor(Integer.parseInt(((FinalContentActivity) context).app.getTextColor())));

            // Create native UI using the ad metadata.
            LinearLayout adUnit = adView.findViewById(R.id.ad_unit);
            View dividerStart = adView.findViewById(R.id.dividerStart);
            View divider = adView.findViewById(R.id.divider);

            AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // Setting the Text.
            if (currentAd.getAdvertiserName() == null)
            {
                nativeAdTitle.setVisibility(View.GONE);
            }
            else
            {
                nativeAdTitle.setText(currentAd.getAdvertiserName());
                ViewHelper.applyTextStyle(((FinalContentActivity) context).app, context.getResources(), nativeAdTitle);
                nativeAdTitle.setTextSize(((FinalContentActivity) context).app.getFontSize());
                nativeAdTitle.setVisibility(View.VISIBLE);
            }

            if (currentAd.getAdBodyText() != null)
            {
                nativeAdBody.setText(currentAd.getAdBodyText());
                ViewHelper.applyTextStyle(((FinalContentActivity) context).app, context.getResources(), nativeAdBody);
                nativeAdBody.setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
            }
            nativeAdBody.setVisibility(View.GONE);

            if (currentAd.getAdSocialContext() != null)
            {
                nativeAdSocialContext.setText(currentAd.getAdSocialContext());
                ViewHelper.applyTextStyle(((FinalContentActivity) context).app, context.getResources(), nativeAdSocialContext);
                nativeAdSocialContext.setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
            }
            nativeAdSocialContext.setVisibility(View.GONE);

            if (currentAd.getSponsoredTranslation() != null)
            {
                sponsoredLabel.setText(currentAd.getSponsoredTranslation());
                ViewHelper.applyTextStyle(((FinalContentActivity) context).app, context.getResources(), sponsoredLabel);
                sponsoredLabel.setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
            }
            // The sponsored label is shown even when no translation exists, keeping whatever text
            // the view already had.
            sponsoredLabel.setVisibility(View.VISIBLE);


            // Both dividers take the theme primary color, while the choices container above uses
            // the text color.
            dividerStart.setBackgroundColor(context.getResources()
                    .getColor(Integer.parseInt(((FinalContentActivity) context).app.getThemePrimaryColor())));

            divider.setBackgroundColor(context.getResources()
                    .getColor(Integer.parseInt(((FinalContentActivity) context).app.getThemePrimaryColor())));

            // Register the icon, texts and CTA button to listen for clicks.
            ArrayList <View> clickableViews = new ArrayList <>();
            // Only these five views take clicks. The sponsored label and the ad unit container are
            // not in the list.
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdBody);
            clickableViews.add(nativeAdSocialContext);
            clickableViews.add(nativeAdCallToAction);


            // adView is the whole inflated row, and nativeAdIcon is passed as the ad's icon view.
            currentAd.registerViewForInteraction(adView, nativeAdIcon, clickableViews);


        }
        else
        {
            ContentViewHolder holder = (ContentViewHolder) viewHolder;
            // Builds a resource name from the trimmed stored name, so " heart " becomes
            // "@drawable/heart". getIdentifier returns 0 when no drawable has that name, and the
            // launcher icon is used instead.
            String uri = "@drawable/" + ((ContentItem) items.get(position)).finalImage.trim();
            int imageResource = context.getResources().getIdentifier(uri, null, context.getPackageName());
            if (imageResource == 0) holder.imageView.setImageDrawable(context.getDrawable(R.drawable.ic_launcher));
            else holder.imageView.setImageDrawable(context.getDrawable(imageResource));
            // An empty or whitespace-only header hides the header view. The check trims, but the
            // untrimmed text is rendered as HTML. Every string field checked this way must be
            // non-null, because trim is called on it.
            if (((ContentItem) items.get(position)).finalHeader.trim().equals("")) holder.headerView.setVisibility(View.GONE);
            else
            {
                holder.headerView.setVisibility(View.VISIBLE);
                holder.headerView.setText(Html.fromHtml(((ContentItem) items.get(position)).finalHeader));
                holder.headerView.setTextColor(context.getResources()
                        .getColor(R.color.white));
                // The header is drawn in white on the theme primary color at the base font size.
                holder.headerView.setTextSize(((FinalContentActivity) context).app.getFontSize());
                holder.headerView.setBackgroundColor(context.getResources()
                        .getColor(Integer.parseInt(((FinalContentActivity) context).app.getThemePrimaryColor())));

            }


            // The title is always shown at the base font size, and the fields below use the base
            // size minus 4.
            holder.titleView.setText(Html.fromHtml(((ContentItem) items.get(position)).finalTitle));
            ViewHelper.applyTextStyle(((FinalContentActivity) context).app, context.getResources(), holder.titleView);
            holder.titleView.setTextSize(((FinalContentActivity) context).app.getFontSize());
            if (((ContentItem) items.get(position)).finalDescription.trim().equals("")) holder.descriptionView.setVisibility(View.GONE);
            else
            {
                holder.descriptionView.setVisibility(View.GONE);
                holder.descriptionView.setText(Html.fromHtml(((ContentItem) items.get(position)).finalDescription));
                ViewHelper.applyTextStyle(((FinalContentActivity) context).app, context.getResources(), holder.descriptionView);
                holder.descriptionView.setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
            }
            if (((ContentItem) items.get(position)).finalDemo.trim().equals("")) holder.demoView.setVisibility(View.GONE);
            else
            {
                holder.demoView.setVisibility(View.VISIBLE);
                // The demo text gets a fixed label prefix and is trimmed before rendering, unlike
                // the other fields.
                holder.demoView.setText(Html.fromHtml("কাব্যগ্রন্থ : " + ((ContentItem) items.get(position)).finalDemo.trim()));
                ViewHelper.applyTextStyle(((FinalContentActivity) context).app, context.getResources(), holder.demoView);
                holder.demoView.setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
            }
            if (((ContentItem) items.get(position)).finalExtra.trim().equals("")) holder.extraView.setVisibility(View.GONE);
            else
            {
                holder.extraView.setVisibility(View.GONE);
                holder.extraView.setText(Html.fromHtml("" + ((ContentItem) items.get(position)).finalExtra));
                ViewHelper.applyTextStyle(((FinalContentActivity) context).app, context.getResources(), holder.extraView);
                holder.extraView.setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
            }
            if (((ContentItem) items.get(position)).finalData.trim().equals("")) holder.dataView.setVisibility(View.GONE);
            else
            {
                holder.dataView.setVisibility(View.GONE);
                holder.dataView.setText(Html.fromHtml("" + ((ContentItem) items.get(position)).finalData));
                ViewHelper.applyTextStyle(((FinalContentActivity) context).app, context.getResources(), holder.dataView);
                holder.dataView.setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
            }
            if (((ContentItem) items.get(position)).finalStatus.trim().equals("")) holder.statusView.setVisibility(View.GONE);
            else
            {
                holder.statusView.setVisibility(View.GONE);
                holder.statusView.setText(Html.fromHtml("" + ((ContentItem) items.get(position)).finalStatus));
                ViewHelper.applyTextStyle(((FinalContentActivity) context).app, context.getResources(), holder.statusView);
                holder.statusView.setTextSize(((FinalContentActivity) context).app.getFontSize() - 4);
            }

            // Only the value "1" after trimming counts as a favorite; any other value shows the
            // unfavorite icon.
            if (((ContentItem) items.get(position)).favorite.trim().equals("1")) holder.favoriteView
                    .setImageDrawable(context.getDrawable(R.drawable.favorite_icon));
            else holder.favoriteView.setImageDrawable(context.getDrawable(R.drawable.unfavorite_icon));

            holder.divider.setBackgroundColor(context.getResources()
                    .getColor(Integer.parseInt(((FinalContentActivity) context).app.getTextColor())));
        }
    }


    // total number of rows
    @Override
    public int getItemCount()
    {
        // Ads and content rows are counted alike, because they share one list.
        return items.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Returns 1 for a UnifiedAd, 2 for a Facebook NativeAd and 0 for everything else, which
        // both onCreateViewHolder and onBindViewHolder treat as a content row.
        if (items.get(position) instanceof UnifiedAd)
        {
            return 1;
        }
        if (items.get(position) instanceof NativeAd)
        {
            return 2;
        }
        else return 0;
    }

    // stores and recycles views as they are scrolled off screen
    public class ContentViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Each view is looked up once in the constructor, so binding does not search the view tree
         * again.
         */
        public TextView headerView;
        public ImageView imageView;
        public TextView titleView, descriptionView, demoView, extraView, dataView, statusView;
        public View divider;
        public ImageView favoriteView;

        public ContentViewHolder(View itemView)
        {
            super(itemView);
            headerView = itemView.findViewById(R.id.finalHeader);
            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            descriptionView = itemView.findViewById(R.id.finalDescription);
            demoView = itemView.findViewById(R.id.finalDemo);
            extraView = itemView.findViewById(R.id.finalExtra);
            dataView = itemView.findViewById(R.id.finalData);
            statusView = itemView.findViewById(R.id.finalStatus);
            divider = itemView.findViewById(R.id.divider);

            favoriteView = itemView.findViewById(R.id.favorite);

            // The listeners are attached once per holder and read the adapter position at click
            // time, so they follow the holder when it is rebound to another item.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ItemClickListener listener = clickListener;
                    // These three ids and the computed index are what openContentDisplay receives
                    // on every path that opens content.
                    String mainId = ((ContentItem) items.get(getAdapterPosition())).mainId;
                    String subId = ((ContentItem) items.get(getAdapterPosition())).subId;
                    String finalId = ((ContentItem) items.get(getAdapterPosition())).finalId;
                    ContentItem clickedItem = (ContentItem) items.get(getAdapterPosition());

                    // position of the clicked item among the content rows only, ads skipped
                    int index = -1;
                    int row = 0;
                    // Walks the list and counts only ContentItem rows until one has the clicked
                    // finalId. For items [content A, UnifiedAd, content B] and a click on B, A
                    // gives index 0 with no match, the ad is skipped, and B gives index 1 and
                    // matches. With duplicate finalIds the first match wins.
                    while (true)
                    {
                        if (row >= items.size())
                        {
                            // Reached only when no ContentItem has the clicked finalId, so the
                            // index falls back to 0.
                            index = 0;
                            break;
                        }
                        if (items.get(row) instanceof ContentItem)
                        {
                            index++;
                            if (((ContentItem) items.get(row)).finalId.equals(clickedItem.finalId))
                            {
                                break;
                            }
                        }
                        row++;
                    }

                    // The click listener is the activity itself, and its clickCount carries over
                    // between clicks on any row.
                    FinalContentActivity activity = (FinalContentActivity) listener;
                    activity.clickCount = activity.clickCount + 1;
                    // Ads are tried only on the click that reaches the interval. With an interval
                    // of 3, clicks one and two open the content, and click three resets the count
                    // to 0 and tries the ad paths below.
                    if (activity.clickCount == activity.database.getAdClickInterval())
                    {
                        activity.clickCount = 0;
                        // Tried in order: primary interstitial, secondary interstitial, then house
                        // ad. Showing an interstitial returns without calling openContentDisplay here.
                        if (activity.database.isAdmobEnabled() && activity.isAdReady())
                        {
                            activity.adLoader.showAd();
                            return;
                        }
                        if (activity.database.isFacebookEnabled() && activity.isInterstitialLoaded())
                        {
                            activity.interstitialAd.show();
                            return;
                        }
                        // House ads need a network connection; without one, control falls through
                        // and the content opens.
                        if (activity.isNetworkConnected())
                        {
                            // A status of "0" opens the content without showing a house ad.
                            if (activity.database.getOwnAdsStatus().equals("0"))
                            {
                                activity.openContentDisplay(mainId, subId, finalId, index);
                                return;
                            }
                            Cursor cursor = activity.database.getPromotedApps();
                            // With an empty house ad table the content opens.
                            if (cursor.getCount() <= 0)
                            {
                                cursor.close();
                                activity.openContentDisplay(mainId, subId, finalId, index);
                                return;
                            }
                            // nextInt(count) gives a row from 0 to count - 1, so any promoted app
                            // row can be picked.
                            cursor.moveToPosition(new Random().nextInt(cursor.getCount()));
                            // Column 5 holds the promoted package name, and column 4 holds its
                            // image as Base64.
                            String packageName = cursor.getString(5);
                            PackageManager packageManager = activity.getPackageManager();
                            boolean installed = true;
                            try
                            {
                                // getPackageInfo throws NameNotFoundException when the package is
                                // not installed, which is the only way installed becomes false.
                                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                            }
                            catch (PackageManager.NameNotFoundException ex)
                            {
                                installed = false;
                            }
                            // promote the app only when it is not installed yet
                            if (!installed)
                            {
                                // The cursor is handed to the dialog's click listener, so it must
                                // stay usable after this method returns; it closes with the dialog.
                                Dialog dialog = new Dialog(activity,
                                        android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
                                // setContentView must come before the findViewById calls below,
                                // because those views belong to this layout.
                                dialog.setContentView(R.layout.dialog_interstitial_ads);
                                dialog.show();
                                ViewHelper.closeOnDismiss(dialog, cursor);
                                ((ImageView) dialog.findViewById(R.id.CrossButton))
                                        .setOnClickListener(new CloseDialogListener(activity, dialog));
                                ImageView appImage = dialog.findViewById(R.id.NewApps_Image);
                                byte[] imageBytes = Base64.decode(cursor.getString(4), Base64.DEFAULT);
                                appImage.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                                ((RelativeLayout) ViewHelper.setTextAndFind(cursor, 6,
                                        (TextView) ViewHelper.setTextAndFind(cursor, 2, (TextView) dialog.findViewById(R.id.Ads_AppName),
                                        dialog, R.id.Ads_App_Des), dialog, R.id.FullScreenAds))
                                        .setOnClickListener(new HouseAdClickListener(activity, cursor, dialog));
                                // Returning here leaves the cursor open for the dialog, and the
                                // content does not open on this click.
                                return;
                            }
                            // An installed app is not promoted. The cursor is closed and control
                            // falls through to open the content.
                            cursor.close();
                        }
                    }
                    // Reached when the interval is not hit, when no ad path applies at the
                    // interval, or when the picked app is already installed.
                    activity.openContentDisplay(mainId, subId, finalId, index);
                }
            });

            favoriteView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ContentActionListener listener = actionListener;
                    ContentItem item = (ContentItem) items.get(getAdapterPosition());
                    FinalContentActivity activity = (FinalContentActivity) listener;
                    // Here only the exact value "1" counts as a favorite, with no trim, unlike the
                    // trimmed check used in binding.
                    if (item.favorite.equals("1"))
                    {
                        // Unfavoriting updates the database, removes the settings entry by
                        // finalId, then clears the item's flag.
                        activity.database.setFavorite("0", item.finalId);
                        activity.appSettings.removeFavorite(item.finalId);
                        item.favorite = "0";
                    }
                    else
                    {
                        // The flag is set to "1" before addFavorite, so the item passed to the
                        // settings already carries the new state.
                        activity.database.setFavorite("1", item.finalId);
                        item.favorite = "1";
                        activity.appSettings.addFavorite(item, activity.mainTitle);
                    }
                    // Redraws every row through the activity's adapter field, so the icon changes
                    // only if that field refers to this adapter.
                    activity.adapter.notifyDataSetChanged();
                }
            });
        }


    }

    // All Click Event Listener

    public interface ItemClickListener
    {
    }

    /**
     * Both listener interfaces declare no methods; the click handlers above cast each listener to
     * FinalContentActivity.
     */
    public interface ContentActionListener
    {
    }

}
