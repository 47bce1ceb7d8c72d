package garteto;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Stores the entries the server sends into database.db (final_data). An entry already there is
 * updated and keeps its local favorite flag; a new one is added.
 */
public class ContentConsumer extends DisposableSingleObserver<ContentResponse> {
    public Context context;

    public ContentConsumer(Context context) {
        this.context = context;
    }

    // One row as ContentValues, without the named column.
    public static ContentValues values(Map<String, String> row, String without) {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, String> e : row.entrySet()) {
            if (!e.getKey().equals(without)) values.put(e.getKey(), e.getValue());
        }
        return values;
    }

    @Override
    public void onSuccess(ContentResponse response) {
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        helper.open();
        SQLiteDatabase db = helper.database;
        db.beginTransaction();
        try {
            for (Map<String, String> row : response.rows) {
                if (db.update("final_data", values(row, "favorite"), "final_id=?", new String[]{row.get("final_id")}) == 0) {
                    db.insert("final_data", null, values(row, ""));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
