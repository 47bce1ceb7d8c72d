/*
 * Stand-in for the OneSignal push-notification SDK. It sends nothing; it records what it is given
 * in static fields.
 */
package garteto;

import android.content.Context;

public class PushSdk {
    /**
     * OneSignal's LOG_LEVEL also has FATAL, ERROR, INFO and DEBUG.
     */
    public enum LogLevel { NONE, WARN, VERBOSE }

    /**
     * OneSignal's in-focus display option also has None and InAppAlert.
     */
    public enum DisplayType { Notification }

    public static LogLevel logcatLevel = LogLevel.WARN;
    public static LogLevel visualLevel = LogLevel.NONE;
    public static Builder initBuilder;
    public static Context context;
    public static String senderId;
    public static String appId;
    public static Object openedHandler;
    public static Object receivedHandler;

    public static class Builder {
        public Context context;
        public DisplayType displayType;
        public boolean autoPrompt;
        public Object notificationOpenedHandler;
        public Object notificationReceivedHandler;

        public Builder(Context context, Object unused) {
            this.context = context;
        }
    }

    public static void init(Context context, String senderId, String appId, Object openedHandler, Object receivedHandler) {
        PushSdk.context = context;
        PushSdk.senderId = senderId;
        PushSdk.appId = appId;
        PushSdk.openedHandler = openedHandler;
        PushSdk.receivedHandler = receivedHandler;
    }
}
