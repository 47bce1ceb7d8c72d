/* Stand-in for the start-up task that MobileAds hands to its service; the stand-in service runs none. */
package garteto;

import android.content.Context;

public class StartTask {
    public StartTask(MobileAdsHolder holder, Context context) {
    }
}
