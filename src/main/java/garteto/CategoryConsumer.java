/*
 * Writes the server's categories into main_category of database.db through the shared
 * DatabaseHelper when the request succeeds; a failure is only printed.
 */
package garteto;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Stores the categories the server sends into database.db (main_category), replacing rows with
 * the same main_id.
 */
public class CategoryConsumer extends DisposableSingleObserver<CategoryResponse> {
    public Context context;

    public CategoryConsumer(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(CategoryResponse response) {
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        // The download task can close the shared helper, so it is opened here first; the call does
        // nothing if it is already open.
        helper.open();
        for (Map<String, String> row : response.rows) {
            // With "" as the column to leave out, every named column of the row is stored.
            helper.database.insertWithOnConflict("main_category", null, ContentConsumer.values(row, ""), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    @Override
    public void onError(Throwable e) {
        // On failure the table keeps the rows it already had.
        e.printStackTrace();
    }
}
