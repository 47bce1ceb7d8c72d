package garteto;

/**
 * Small view helpers shared by the adapters.
 */
public final class ViewHelper {
    // Inflates a row layout with the parent's context.
    public static android.view.View inflate(android.view.ViewGroup parent, int layout, android.view.ViewGroup root, boolean attach) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    // Colours the text with app.getTextColor(), a colour resource id kept as a decimal string.
    public static void applyTextStyle(androidx.annotation.MyApplication app, android.content.res.Resources resources, android.widget.TextView view) {
        view.setTextColor(resources.getColor(Integer.parseInt(app.getTextColor())));
    }

    // Starts a drawable name with the given prefix; the caller appends the icon name.
    public static StringBuilder buildDrawablePath(String prefix) {
        return new StringBuilder(prefix);
    }

    // Sets the view's text from the cursor column and returns the dialog's view with the next id.
    public static android.view.View setTextAndFind(android.database.Cursor cursor, int column, android.widget.TextView view, android.app.Dialog dialog, int nextId) {
        view.setText(cursor.getString(column));
        return dialog.findViewById(nextId);
    }

    // Reads a wrapped object's binder from a reply and recycles the reply; a local binder gives
    // back its own object.
    public static WrappedObject readWrappedObject(android.os.Parcel reply) {
        android.os.IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        android.os.IInterface local = binder.queryLocalInterface(WrappedObject.DESCRIPTOR);
        return local instanceof WrappedObject ? (WrappedObject) local : () -> binder;
    }
}
