/*
 * Keeps a copy of each favorite entry in favorite.db, one row per final_id. getInstance hands out
 * one shared instance, and open must run before the other methods because they all use the
 * database field. addFavorite, updateFavoriteStatus and removeFavorite change the rows that
 * getFavorites reads back, sorted by numeric id.
 */
package garteto;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The favorites store: a local database of its own (favorite.db, table favorite) holding a copy of
 * each favorite entry with its category title, so favorites survive a new download of database.db.
 */
public class AppSettings {
    private static AppSettings instance;
    public Context context;
    public SQLiteDatabase database;

    public AppSettings(Context context) {
        // The application context is kept so that the shared instance does not hold on to the
        // activity that first asked for it.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is used; contexts passed on later calls are ignored.
     */
    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettings(context);
        }
        return instance;
    }

    public synchronized void open() {
        // While a connection is open, open returns early, so calling it again costs nothing.
        if (database != null && database.isOpen()) return;
        database = context.openOrCreateDatabase("favorite.db", Context.MODE_PRIVATE, null);
        // final_id is the primary key, so an entry is stored at most once, and every column is
        // TEXT.
        database.execSQL("CREATE TABLE IF NOT EXISTS favorite (final_id TEXT PRIMARY KEY, final_manual_id TEXT, main_id TEXT, sub_id TEXT, final_title TEXT, final_header TEXT, final_image TEXT, final_description TEXT, final_demo TEXT, final_extra TEXT, final_data TEXT, final_status TEXT, favorite TEXT, main_title TEXT)");
    }

    // The 14 columns in ContentDisplayActivity's order; filter "" lists all.
    public Cursor getFavorites(String filter) {
        // The filter "fever" becomes "%fever%" and is bound seven times, once for each ? in the
        // WHERE clause.
        String like = "%" + filter + "%";
        // The CAST sorts ids as numbers, so "10" comes after "9" and not after "1".
        return database.rawQuery("SELECT final_id, final_manual_id, main_id, sub_id, final_title, final_header, final_image, final_description, final_demo, final_extra, final_data, final_status, favorite, main_title FROM favorite"
                + (filter.equals("") ? "" : " WHERE final_title LIKE ? OR final_description LIKE ? OR final_header LIKE ? OR final_demo LIKE ? OR final_extra LIKE ? OR final_data LIKE ? OR final_status LIKE ?")
                + " ORDER BY CAST(final_id AS INTEGER) ASC",
                filter.equals("") ? null : new String[]{like, like, like, like, like, like, like});
    }

    /**
     * The insert replaces on conflict, so adding an entry that is already stored overwrites its
     * whole row, sets the flag back to "1" and refreshes the category title.
     */
    public void addFavorite(ContentItem item, String mainTitle) {
        ContentValues values = new ContentValues();
        values.put("final_id", item.finalId);
        values.put("final_manual_id", item.finalManualId);
        values.put("main_id", item.mainId);
        values.put("sub_id", item.subId);
        values.put("final_title", item.finalTitle);
        values.put("final_header", item.finalHeader);
        values.put("final_image", item.finalImage);
        values.put("final_description", item.finalDescription);
        values.put("final_demo", item.finalDemo);
        values.put("final_extra", item.finalExtra);
        values.put("final_data", item.finalData);
        values.put("final_status", item.finalStatus);
        values.put("favorite", "1");
        values.put("main_title", mainTitle);
        database.insertWithOnConflict("favorite", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deleting an id that is not stored changes nothing.
     */
    public void removeFavorite(String finalId) {
        database.delete("favorite", "final_id=?", new String[]{finalId});
    }

    /**
     * Only the flag column changes and the row stays, unlike removeFavorite.
     */
    public void updateFavoriteStatus(String finalId, String flag) {
        database.execSQL("UPDATE favorite SET favorite=? WHERE final_id=?", new Object[]{flag, finalId});
    }
}
