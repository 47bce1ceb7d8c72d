package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;

/**
 * The promoted-app dialog's body: opens the store page of the app in the cursor's current row
 * (column 5, the package name) and closes the dialog.
 */
public class HouseAdClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Cursor cursor;
    public final Dialog dialog;

    public HouseAdClickListener(Activity activity, Cursor cursor, Dialog dialog) {
        this.activity = activity;
        this.cursor = cursor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Helpers.openStorePage(activity, cursor.getString(5));
        dialog.dismiss();
    }
}
