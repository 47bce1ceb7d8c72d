/*
 * Stand-in for AndroidX RecyclerView's LinearLayoutManager (AAR, not on Maven Central): the rows
 * of the stand-in RecyclerView are stacked vertically; reverse layout is not drawn.
 */
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    /** The last row whose top lies above the bottom of the scrolled view, or NO_POSITION. */
    public int findLastVisibleItemPosition() {
        if (view != null) {
            for (int i = view.list.getChildCount() - 1; i >= 0; i--) {
                if (view.list.getChildAt(i).getTop() < view.getScrollY() + view.getHeight()) {
                    return i;
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
