/* Stand-in for Google Mobile Ads' OnInitializationCompleteListener. */
package garteto;

public interface AdListener {
    void onComplete(AdEvent adEvent);
}
