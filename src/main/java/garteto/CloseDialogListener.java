/*
 * Closes the dialog it was built with when clicked; the activity argument is taken but not kept.
 */
package garteto;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * The promoted-app dialog's cross: closes the dialog.
 */
public class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogListener(Activity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
