package garteto;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * Store links: build a store URL and open a promoted app's store page.
 */
public final class Helpers {
    // Starts a store URL with the given prefix; callers append the package or query.
    public static StringBuilder createStoreUrlBuilder(String prefix) {
        return new StringBuilder(prefix);
    }

    // Appends the package name read from the cursor column and parses the URL.
    public static Uri appendPackageId(Cursor cursor, int column, StringBuilder url) {
        return Uri.parse(url.append(cursor.getString(column)).toString());
    }

    // Opens market://details?id=packageName, or the web store page when nothing handles it.
    public static void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
