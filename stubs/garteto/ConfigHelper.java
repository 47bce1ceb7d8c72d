/* Stand-in for Google Mobile Ads' config flags. */
package garteto;

import android.content.Context;

public class ConfigHelper {
    /** Whether the SDK reports the initialisation status itself (the stand-in service does). */
    public static final ConfigKey<Boolean> statusFlag = new ConfigKey<>(true);

    public static void init(Context context) {
    }
}
