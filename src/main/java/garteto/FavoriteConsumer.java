package garteto;

import android.content.Context;

import java.util.Map;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Refreshes the favorites store's copies from the entries the server sends (with main_title):
 * a stored favorite gets the server's columns and keeps its own favorite flag; nothing is added.
 */
public class FavoriteConsumer extends DisposableSingleObserver<FavoriteResponse> {
    public Context context;

    public FavoriteConsumer(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(FavoriteResponse response) {
        AppSettings store = AppSettings.getInstance(context);
        store.open();
        for (Map<String, String> row : response.rows) {
            store.database.update("favorite", ContentConsumer.values(row, "favorite"), "final_id=?", new String[]{row.get("final_id")});
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
