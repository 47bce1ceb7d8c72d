/*
 * Wraps the one shared connection to database.db. open creates the file and its tables from a raw
 * schema when needed, the query methods filter entries and return them a page at a time, and small
 * getters each read one named settings row. open must run before any query, and close drops the
 * connection so the file can be replaced; after close, the database field is null until the next
 * open. Entry queries join final_data to main_category, so an entry whose main_id has no category
 * is never returned.
 */
package garteto;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Scanner;

import da.diseases.dictionary.R;

/**
 * The downloaded content database, database.db: entries (final_data), categories (main_category),
 * promoted apps (more_apps) and the settings (settings: name, value).
 */
public class DatabaseHelper {
    private static DatabaseHelper instance;
    public Context context;
    public SQLiteDatabase database;

    // The 13 final_data columns in ContentItem order; with main_title they are the 14 of SearchItem.
    private static final String COLUMNS = "SELECT final_data.final_id,final_data.final_manual_id,final_data.main_id,final_data.sub_id,final_data.final_title,final_data.final_header,final_data.final_image,final_data.final_description,final_data.final_demo,final_data.final_extra,final_data.final_data,final_data.final_status,final_data.favorite";
    private static final String FROM = " FROM final_data INNER JOIN main_category ON final_data.main_id = main_category.main_id";
    private static final String LIKES = "(final_data.final_title LIKE ? OR final_data.final_description LIKE ? OR final_data.final_header LIKE ? OR final_data.final_demo LIKE ? OR final_data.final_extra LIKE ? OR final_data.final_data LIKE ? OR final_data.final_status LIKE ?)";

    public DatabaseHelper(Context context) {
        // The application context is kept so that the shared instance does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is used; later contexts are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context);
        }
        return instance;
    }

    // Opens database.db, creating it with the empty tables of R.raw.schema when it is not there yet.
    public synchronized void open() {
        if (database != null && database.isOpen()) return;
        database = context.openOrCreateDatabase("database.db", Context.MODE_PRIVATE, null);
        // A new SQLite file has user_version 0, and this code never changes the version, so the
        // schema runs on every open that finds it still at 0.
        if (database.getVersion() == 0) {
            try (Scanner schema = new Scanner(context.getResources().openRawResource(R.raw.schema), "UTF-8")) {
                // The "\\A" delimiter makes next() return the whole resource as one string, which
                // is then split at each semicolon; blank pieces, such as the text after the last
                // ";", are skipped.
                for (String sql : schema.useDelimiter("\\A").next().split(";")) {
                    if (sql.trim().length() > 0) database.execSQL(sql);
                }
            }
        }
    }

    public synchronized void close() {
        // Setting the field to null makes open's early-return check fail, so the next open
        // connects again.
        if (database != null) database.close();
        database = null;
    }

    // The ids (when given), seven "%filter%" values for LIKES (when filtering), then limit and offset.
    private static String[] args(String mainId, String subId, String filter, int limit, int offset) {
        // For example, args("3", "7", "flu", 20, 40) gives 3, 7, seven "%flu%", "20" and "40":
        // eleven values that fill the placeholders in order.
        ArrayList<String> selectionArgs = new ArrayList<>();
        if (mainId != null) { selectionArgs.add(mainId); selectionArgs.add(subId); }
        for (int i = 0; !filter.equals("") && i < 7; i++) selectionArgs.add("%" + filter + "%");
        selectionArgs.add(String.valueOf(limit));
        selectionArgs.add(String.valueOf(offset));
        return selectionArgs.toArray(new String[0]);
    }

    // The rows of ContentDisplayActivity's category branch, one page of them.
    public Cursor queryContent(String mainId, String subId, int offset, int limit, String filter) {
        // A page of size limit begins at offset page * limit, so limit 20 with offset 40 returns
        // the 41st to 60th matching rows.
        return database.rawQuery(COLUMNS + FROM + " WHERE final_data.main_id=? AND final_data.sub_id=?"
                + (filter.equals("") ? "" : " AND " + LIKES) + " ORDER BY final_data.final_manual_id ASC LIMIT ? OFFSET ?",
                args(mainId, subId, filter, limit, offset));
    }

    // The rows of ContentDisplayActivity's SEARCH_ALL branch, one page of them (limit -1: all).
    public Cursor search(int offset, int limit, String query) {
        // main_title is appended as the fourteenth column. An empty query adds no WHERE clause, so
        // every joined entry is listed.
        return database.rawQuery(COLUMNS + ", main_category.main_title" + FROM + (query.equals("") ? "" : " WHERE " + LIKES)
                + " ORDER BY final_data.final_id ASC LIMIT ? OFFSET ?", args(null, null, query, limit, offset));
    }

    public Cursor searchContent(String filter) {
        // Offset 0 and limit -1 give the full search result as one page.
        return search(0, -1, filter);
    }

    public Cursor getCategories() {
        // There is no join or filter here, so every category row comes back, in main_id order.
        return database.rawQuery("SELECT main_id, main_title, main_icon, main_header, main_description FROM main_category ORDER BY main_id ASC", null);
    }

    // Columns: 0 app_id, 1 app_type, 2 app_name, 3 app_link, 4 app_image (Base64), 5 app_package, 6 app_description.
    public Cursor getPromotedApps() {
        return database.rawQuery("SELECT app_id, app_type, app_name, app_link, app_image, app_package, app_description FROM more_apps ORDER BY app_id ASC", null);
    }

    public boolean isFavorite(String finalId) {
        Cursor c = database.rawQuery("SELECT favorite FROM final_data WHERE final_id=?", new String[]{finalId});
        try {
            // Only the exact string "1" counts as a favorite; a missing entry gives false.
            return c.moveToFirst() && c.getString(0).equals("1");
        } finally {
            // Closing in finally releases the cursor even when the read throws.
            c.close();
        }
    }

    public void setFavorite(String flag, String finalId) {
        // This changes only database.db; the favorites store in favorite.db is updated separately
        // through AppSettings.
        database.execSQL("UPDATE final_data SET favorite=? WHERE final_id=?", new Object[]{flag, finalId});
    }

    // One settings value, "" when the row is missing.
    private String getSetting(String name) {
        Cursor c = database.rawQuery("SELECT value FROM settings WHERE name=?", new String[]{name});
        try {
            return c.moveToFirst() ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    public boolean isAdmobEnabled() {
        // The feature is on only when the stored value is exactly "1"; a missing row reads as ""
        // and so gives false.
        return getSetting("admob_status").equals("1");
    }

    public boolean isFacebookEnabled() {
        return getSetting("facebook_status").equals("1");
    }

    public int getAdClickInterval() {
        String value = getSetting("click_interval");
        // A missing row gives 0, and a value that is not a number makes parseInt throw
        // NumberFormatException.
        return value.equals("") ? 0 : Integer.parseInt(value);
    }

    /**
     * The value is returned as raw text, "" when the row is missing.
     */
    public String getAdInterval() {
        return getSetting("ad_interval");
    }

    public String getOwnAdsStatus() {
        return getSetting("own_ads_status");
    }

    public String getAdmobAdUnitId() {
        return getSetting("admob_interstitial_id");
    }

    public String getAdmobNativeId() {
        return getSetting("admob_native_id");
    }

    public String getFbInterstitialId() {
        return getSetting("facebook_interstitial_id");
    }

    public String getFbNativeId() {
        return getSetting("facebook_native_id");
    }

    public String getFacebookBannerId() {
        return getSetting("facebook_banner_id");
    }

    public String getDeveloperName() {
        return getSetting("developer_name");
    }

    public String getFacebookPath() {
        return getSetting("facebook_path");
    }

    public String getStoreId() {
        return getSetting("store_id");
    }
}
