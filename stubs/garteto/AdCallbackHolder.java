package garteto;

/** Stand-in for the mediation adapter creator Google Mobile Ads' AdLoader.Builder hands on. */
public class AdCallbackHolder {
}
