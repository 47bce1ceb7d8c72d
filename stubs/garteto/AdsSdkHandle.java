package garteto;

/** Stand-in for Google Mobile Ads' client API handle, through which ad loaders are built. */
public class AdsSdkHandle {
}
