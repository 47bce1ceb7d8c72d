/* Stand-in for Google Mobile Ads' client API handle, through which ad loaders are built. */
package garteto;

public class AdsSdkHandle {
}
