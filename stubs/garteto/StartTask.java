/* Stand-in for the start-up task that MobileAds hands to its service; records what it is given. */
package garteto;

import android.content.Context;

public class StartTask {
    public final MobileAdsHolder holder;
    public final Context context;

    public StartTask(MobileAdsHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }
}
