/*
 * Forwards taps on a favourite row in search results to the owning SearchFavouriteAdapter's
 * listener, as either an item click or a "more" click depending on clickType. Each tap first
 * disables the tapped view and posts a main-looper task that re-enables it 500 ms later, so
 * repeated taps inside that window are dropped.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.search;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileexplorer.file.data.model.ItemFavourite;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

/**
 * One instance is bound to a single holder and item; the position is read from the holder at tap
 * time rather than stored, so it reflects moves made after binding.
 */
public final class FolderDelayedClickListener implements View.OnClickListener {

    // 0 reports a click on the item, any other value a click on the "more" button
    public final int clickType;
    public final SearchFavouriteAdapter adapter;
    public final BaseBindingAdapter.BindingHolder holder;
    public final ItemFavourite item;

    public FolderDelayedClickListener(SearchFavouriteAdapter adapter, BaseBindingAdapter.BindingHolder holder, ItemFavourite item, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                SearchFavouriteAdapter favouriteAdapter = this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                ItemFavourite item = this.item;
                // These checks throw if the adapter, holder, item or clicked view is null, before
                // any state changes.
                Intrinsics.checkNotNullParameter(favouriteAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                // Disabling happens even when no listener is set, so the view is still locked for
                // 500 ms with nothing reported.
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500L);
                // The listener is read from the adapter on every tap, so one set or cleared after
                // binding takes effect on the next click.
                SearchFavouriteAdapter.FavouriteItemListener favouriteItemListener = favouriteAdapter.listener;
                if (favouriteItemListener != null) {
                    favouriteItemListener.onItemClick(viewHolder.getAbsoluteAdapterPosition(), item);
                    return;
                }
                return;
            default:
                SearchFavouriteAdapter favouriteAdapter2 = this.adapter;
                RecyclerView.ViewHolder viewHolder2 = this.holder;
                ItemFavourite item2 = this.item;
                Intrinsics.checkNotNullParameter(favouriteAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder2, "$holder");
                Intrinsics.checkNotNullParameter(item2, "$it");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                // Same debounce as the item branch; only the tapped view is disabled, not the rest
                // of the row.
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500L);
                SearchFavouriteAdapter.FavouriteItemListener favouriteItemListener2 = favouriteAdapter2.listener;
                if (favouriteItemListener2 != null) {
                    favouriteItemListener2.onMoreClick(viewHolder2.getAbsoluteAdapterPosition(), item2);
                    return;
                }
                return;
        }
    }
}
