/* Stand-in for the Google Mobile Ads SDK's process-wide initialiser; records what it is given. */
package garteto;

import android.content.Context;

public class AdSdkInitializer {
    public static AdSdkInitializer instance;
    public Context context;
    public String appId;

    public void init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }
}
