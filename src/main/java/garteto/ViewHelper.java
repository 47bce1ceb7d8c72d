package garteto;

import android.app.Dialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.MyApplication;

/**
 * Small view helpers shared by the adapters.
 */
public final class ViewHelper {
    // Inflates a row layout with the parent's context.
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    // Colours the text with app.getTextColor(), a colour resource id kept as a decimal string.
    public static void applyTextStyle(MyApplication app, Resources resources, TextView view) {
        view.setTextColor(resources.getColor(Integer.parseInt(app.getTextColor())));
    }

    // Starts a drawable name with the given prefix; the caller appends the icon name.
    public static StringBuilder buildDrawablePath(String prefix) {
        return new StringBuilder(prefix);
    }

    // Sets the view's text from the cursor column and returns the dialog's view with the next id.
    public static View setTextAndFind(Cursor cursor, int column, TextView view, Dialog dialog, int nextId) {
        view.setText(cursor.getString(column));
        return dialog.findViewById(nextId);
    }

    // Closes a promoted-app dialog's cursor when the dialog goes, by its cross, its body or back.
    public static void closeOnDismiss(Dialog dialog, Cursor cursor) {
        dialog.setOnDismissListener(d -> cursor.close());
    }

    // Reads a wrapped object's binder from a reply and recycles the reply; a local binder gives
    // back its own object.
    public static WrappedObject readWrappedObject(Parcel reply) {
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(WrappedObject.DESCRIPTOR);
        return local instanceof WrappedObject ? (WrappedObject) local : () -> binder;
    }
}
