/*
 * Stand-in for AndroidX AppCompat's SearchView (AAR, not on Maven Central): the framework
 * SearchView, built by a menu item's android:actionViewClass. Its submit button carries the app's
 * id R.id.search_go_btn, the id AppCompat gives that button, so screens can look it up.
 */
package androidx.appcompat.widget;

import android.content.Context;

import da.diseases.dictionary.R;

public class SearchView extends android.widget.SearchView {

    public interface OnQueryTextListener extends android.widget.SearchView.OnQueryTextListener {
    }

    public SearchView(Context context) {
        super(context);
        findViewById(context.getResources().getIdentifier("search_go_btn", "id", "android"))
                .setId(R.id.search_go_btn);
    }
}
