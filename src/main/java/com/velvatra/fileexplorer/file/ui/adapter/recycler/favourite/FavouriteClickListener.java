/*
 * Forwards a tap on an entry of a FavouriteListAdapter to that adapter's FavouriteListener,
 * choosing the call from the kind set at construction. Kind 0 reports onItemClick, or
 * onSelectionToggle while selectionMode is on. Any other kind reports onMoreClick, which is the
 * reverse of the mapping in FavouriteActionClickListener. Each tap disables the view for 500 ms,
 * and nothing is reported when no listener is set.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.favourite;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.model.ItemFavourite;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class FavouriteClickListener implements View.OnClickListener {
    /**
     * 0 is the item tap; any other value falls to the more action.
     */
    public final int kind;
    public final FavouriteListAdapter adapter;
    public final BaseBindingAdapter.BindingHolder listener;
    public final ItemFavourite item;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                // Checked on every tap: for example, with selectionMode true the same row reports
                // onSelectionToggle instead of onItemClick.
                if (!adapter.selectionMode) {
                    FavouriteListAdapter.FavouriteListener itemListener = adapter.listener;
                    if (itemListener != null) {
                        itemListener.onItemClick(listener.getAbsoluteAdapterPosition(), item);
                    }
                } else {
                    FavouriteListAdapter.FavouriteListener itemListener = adapter.listener;
                    if (itemListener != null) {
                        itemListener.onSelectionToggle(listener.getAbsoluteAdapterPosition(), item);
                    }
                }
                return;
            }
            default: {
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                FavouriteListAdapter.FavouriteListener itemListener = adapter.listener;
                if (itemListener != null) {
                    // The position comes from the holder at tap time; the item is the one captured
                    // when this listener was built.
                    itemListener.onMoreClick(listener.getAbsoluteAdapterPosition(), item);
                }
                return;
            }
        }
    }

    /**
     * kind is taken from the last argument; the adapter supplies both the listener and the
     * selection flag read later.
     */
    public FavouriteClickListener(FavouriteListAdapter favouriteListAdapter, BaseBindingAdapter.BindingHolder bindingHolder, ItemFavourite favouriteItem, int i) {
        this.kind = i;
        this.adapter = favouriteListAdapter;
        this.listener = bindingHolder;
        this.item = favouriteItem;
    }
}
