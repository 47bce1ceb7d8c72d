package garteto;

import android.os.Bundle;
import android.os.IInterface;

/**
 * a Binder-style interface for loading ad formats; load calls return nothing and report through
 * their callback and AdEventSink arguments
 */
public interface AdLoaderService extends IInterface {
  void loadAppOpenAd(
      String adUnitId,
      String payload,
      AdRequestOptions adRequest,
      WrappedObject proxy,
      BannerCallback delegate,
      AdEventSink callback);

  /**
   * canShow and isLoaded take only the wrapped object and return their answer directly
   */
  boolean canShow(WrappedObject context);

  boolean isLoaded(WrappedObject receiver);

  void loadInterstitialAd(
      String primaryId,
      String secondaryString,
      AdRequestOptions adOptions,
      WrappedObject conf,
      BannerCallback session,
      AdEventSink delegate);

  void loadNativeAd(
      String signalId,
      String token,
      AdRequestOptions payload,
      WrappedObject adImpl,
      NativeAdCallback nativeListener,
      AdEventSink listener);

  void loadNativeAdWithOptions(
      String primaryId,
      String secondaryString,
      AdRequestOptions requestOptions,
      WrappedObject adRequest,
      NativeAdCallback callback,
      AdEventSink listener,
      NativeAdSettings adListener);

  /**
   * loadRewardedAd and loadRewardedVideoAd share one parameter list, so callers must choose by
   * name
   */
  void loadRewardedAd(
      String primaryId,
      String secondaryString,
      AdRequestOptions adOptions,
      WrappedObject conf,
      RewardedCallback session,
      AdEventSink delegate,
      AdSize2 callback);

  void loadRewardedInterstitialAd(
      String primaryId,
      String secondaryString,
      AdRequestOptions adListener,
      WrappedObject adRequest,
      RewardedInterstitialCallback callback,
      AdEventSink listener);

  void loadRewardedVideoAd(
      String primaryId,
      String secondaryString,
      AdRequestOptions adOptions,
      WrappedObject conf,
      RewardedCallback session,
      AdEventSink delegate,
      AdSize2 callback);

  /**
   * banner loading breaks the common order: the wrapped object comes first, followed by two
   * Bundles and the size
   */
  void loadBannerAd(
      WrappedObject conf,
      String adConfiguration,
      Bundle type,
      Bundle adManagerMetadata,
      AdSize2 size,
      AdResponseListener listener);

  AdapterInfo getSdkInfo();

  VideoController2 getVideoController();

  AdapterInfo getAdapterInfo();

  void setAppId(String processId);
}
