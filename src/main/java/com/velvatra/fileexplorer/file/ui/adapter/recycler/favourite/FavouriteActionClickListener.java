/*
 * Turns a tap on an entry of a FavouriteThumbAdapter into a call on that adapter's
 * FavouriteListener, with the action fixed by the kind passed to the constructor. Kind 0 reports
 * onMoreClick. Any other kind reports onItemClick, or onSelectionToggle while selectionMode is
 * set. Both paths disable the tapped view for 500 ms first, and report nothing when the adapter
 * has no listener.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.favourite;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.model.ItemFavourite;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class FavouriteActionClickListener implements View.OnClickListener {
    /**
     * 0 routes to the more action; every other value, not only 1, takes the default branch.
     */
    public final int kind;
    /**
     * Its listener and selectionMode are read on each tap, so values set after construction still
     * apply.
     */
    public final FavouriteThumbAdapter adapter;
    public final BaseBindingAdapter.BindingHolder listener;
    public final ItemFavourite item;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                // The lambda keeps the view, so the re-enable still runs 500 ms later even if the
                // row is rebound meanwhile.
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                FavouriteListAdapter.FavouriteListener itemListener = adapter.listener;
                if (itemListener != null) {
                    // The position is asked of the holder when the tap happens, while the item is
                    // the one captured in the constructor.
                    itemListener.onMoreClick(listener.getAbsoluteAdapterPosition(), item);
                }
                return;
            }
            default: {
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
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
        }
    }

    public FavouriteActionClickListener(FavouriteThumbAdapter favouriteThumbAdapter, BaseBindingAdapter.BindingHolder bindingHolder, ItemFavourite favouriteItem, int i) {
        this.kind = i;
        this.adapter = favouriteThumbAdapter;
        this.listener = bindingHolder;
        this.item = favouriteItem;
    }
}
