package garteto;

/** Stand-in for Google Mobile Ads' OnInitializationCompleteListener. */
public interface AdListener {
    void onComplete(AdEvent adEvent);
}
