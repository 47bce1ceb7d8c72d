/* Stand-in for the Google Mobile Ads SDK's process-wide initialiser; there is nothing to set up. */
package garteto;

import android.content.Context;

public class AdSdkInitializer {
    public static AdSdkInitializer instance;

    public void init(Context context, String appId) {
    }
}
