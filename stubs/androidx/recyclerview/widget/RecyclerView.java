/*
 * Stand-in for AndroidX RecyclerView (AAR, not on Maven Central): a ScrollView over a
 * LinearLayout that holds one bound holder per item. notifyDataSetChanged() binds every item
 * again, keeping a holder while its position keeps its view type. No recycling, no animations.
 * Scrolling reports the scroll state DRAGGING when it starts and IDLE when no scroll has come for
 * 100 ms (or on stopScroll()).
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ScrollView {

    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    final LinearLayout list;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final Runnable settle = () -> setScrollState(SCROLL_STATE_IDLE);
    private Adapter adapter;
    private LayoutManager layoutManager;
    private int scrollState = SCROLL_STATE_IDLE;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.view = null;
        }
        removeAllViews();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.view = this;
            bindAll();
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    // A null manager throws NullPointerException here, whereas RecyclerView accepts null and then
    // lays out no rows.
    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.view = this;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void stopScroll() {
        fling(0);
        removeCallbacks(settle);
        setScrollState(SCROLL_STATE_IDLE);
    }

    /** Drops every row and holder; the next notifyDataSetChanged() builds them again. */
    @Override
    public void removeAllViews() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        list.removeAllViews();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Any scroll change, whether from a touch, a fling or a scroll made in code, reports
        // DRAGGING here; RecyclerView reports DRAGGING only for touch drags and SETTLING for
        // flings and smooth scrolls.
        setScrollState(SCROLL_STATE_DRAGGING);
        removeCallbacks(settle);
        postDelayed(settle, 100);
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    void bindAll() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                if (holder != null) {
                    holder.position = NO_POSITION;
                    holders.remove(i);
                    list.removeViewAt(i);
                }
                holder = adapter.onCreateViewHolder(list, type);
                holder.viewType = type;
                holders.add(i, holder);
                list.addView(holder.itemView, i);
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) {
            holders.remove(count).position = NO_POSITION;
            list.removeViewAt(count);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView view;

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            if (view != null) {
                view.bindAll();
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int position = NO_POSITION;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The item's position as last bound, NO_POSITION once its row is gone. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView view;
    }

    // Only onScrollStateChanged exists here; RecyclerView's listener also has
    // onScrolled(recyclerView, dx, dy), called as the list scrolls, which this stub never calls.
    public abstract static class OnScrollListener {

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    }
}
