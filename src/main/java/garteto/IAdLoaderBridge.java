/*
 * Native-ad contract on top of Android's IInterface. setAdContent and bindAdViews take content and
 * views wrapped in AdObjectWrapper, while the getters report the ad's text, images, rating, price,
 * store and video data, alongside a destroy call.
 */
package garteto;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface IAdLoaderBridge extends IInterface {
    void setAdContent(AdObjectWrapper content);

    boolean hasVideoContent();

    /**
     * Three wrappers keep the ad view apart from its clickable and non-clickable views.
     */
    void bindAdViews(AdObjectWrapper adView, AdObjectWrapper clickableViews, AdObjectWrapper nonClickableViews);

    boolean isCustomClickEnabled();

    float getStarRating();

    Bundle getExtras();

    void setOverrideClickHandling(AdObjectWrapper view);

    AdObjectWrapper getMediationAdapter();

    String getHeadline();

    String getBody();

    String getCallToAction();

    AdImage getIcon();

    List getImages();

    AdNativeComponent getAdvertiser();

    float getPrice();

    VideoControllerBase getVideoController();

    float getVideoDuration();

    double getStore();

    String getPrimaryImage();

    String recordImpression();

    String getLogo();

    AdObjectWrapper getCoverImage();

    void destroy();

    AdObjectWrapper getOverrideImpressionRecording();
}
