/*
 * Declares, as an Android binder IInterface, the calls for loading ads of several formats and for
 * asking about the result. The app-open, interstitial, native, rewarded and rewarded-interstitial
 * loads share one shape: ad unit id, string payload, request options and a WrappedObject context,
 * then a format-specific callback and an AdEventSink. Some of them add native settings or an
 * AdSizeParcel at the end. The other methods report SDK and adapter info, expose a video
 * controller and set the app id.
 */
package garteto;

import android.os.Bundle;
import android.os.IInterface;

public interface AdLoaderService extends IInterface {
  void loadAppOpenAd(
      String adUnitId,
      String payload,
      AdRequestOptions requestOptions,
      WrappedObject context,
      BannerCallback callback,
      AdEventSink eventSink);

  boolean canShow(WrappedObject context);

  boolean isLoaded(WrappedObject context);

  void loadInterstitialAd(
      String adUnitId,
      String payload,
      AdRequestOptions requestOptions,
      WrappedObject context,
      BannerCallback callback,
      AdEventSink eventSink);

  void loadNativeAd(
      String adUnitId,
      String payload,
      AdRequestOptions requestOptions,
      WrappedObject context,
      NativeAdCallback callback,
      AdEventSink eventSink);

  void loadNativeAdWithOptions(
      String adUnitId,
      String payload,
      AdRequestOptions requestOptions,
      WrappedObject context,
      NativeAdCallback callback,
      AdEventSink eventSink,
      NativeAdSettings nativeAdSettings);

  void loadRewardedAd(
      String adUnitId,
      String payload,
      AdRequestOptions requestOptions,
      WrappedObject context,
      RewardedCallback callback,
      AdEventSink eventSink,
      AdSizeParcel adSize);

  void loadRewardedInterstitialAd(
      String adUnitId,
      String payload,
      AdRequestOptions requestOptions,
      WrappedObject context,
      RewardedInterstitialCallback callback,
      AdEventSink eventSink);

  void loadRewardedVideoAd(
      String adUnitId,
      String payload,
      AdRequestOptions requestOptions,
      WrappedObject context,
      RewardedCallback callback,
      AdEventSink eventSink,
      AdSizeParcel adSize);

  /**
   * Unlike the other loads, this takes no ad unit id; the context comes first, two Bundles carry
   * extra data, and results go to a single AdResponseListener with no event sink.
   */
  void loadBannerAd(
      WrappedObject context,
      String payload,
      Bundle extras,
      Bundle adManagerMetadata,
      AdSizeParcel adSize,
      AdResponseListener listener);

  AdapterInfo getSdkInfo();

  VideoControllerBase getVideoController();

  AdapterInfo getAdapterInfo();

  void setAppId(String appId);
}
