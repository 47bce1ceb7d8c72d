/* Stand-in for Google Mobile Ads' config flags; records the context it is initialised with. */
package garteto;

import android.content.Context;

public class ConfigHelper {
    /** Whether the SDK reports the initialisation status itself (the stand-in service does). */
    public static final ConfigKey<Boolean> statusFlag = new ConfigKey<>(true);
    public static Context context;

    public static void init(Context context) {
        ConfigHelper.context = context;
    }
}
