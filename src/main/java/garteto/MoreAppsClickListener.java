package garteto;

import android.view.View;

import kotlin.sequences.MainActivity;

/**
 * A more-apps row of the category screen: opens the store page of the promoted app that the row
 * shows (the rows after the categories and ads are the adapter's contentItems).
 */
public class MoreAppsClickListener implements View.OnClickListener {
    public final AdsCategoryAdapter.MoreAppsViewHolder holder;

    public MoreAppsClickListener(AdsCategoryAdapter.MoreAppsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = (MainActivity) v.getContext();
        AdsCategoryAdapter adapter = activity.adapter;
        NativeItem item = adapter.contentItems.get(holder.getAdapterPosition() - adapter.mixedItems.size());
        Helpers.openStorePage(activity, item.getPackageName());
    }
}
