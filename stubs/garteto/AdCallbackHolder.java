/* Stand-in for the mediation adapter creator Google Mobile Ads' AdLoader.Builder hands on. */
package garteto;

public class AdCallbackHolder {
}
