/*
 * Routes a long press on a recycler row to the listener of the adapter that built it, for six
 * adapter types sharing one listener class. Each constructor pairs a numeric kind with one adapter
 * type and item type. onLongClick switches on that kind, casts owner and item back, and calls the
 * adapter's listener with the holder's current absolute position. File rows call onItemLongClick,
 * favourite rows call onItemDelete and folder grid rows call onMoreClick. The category list and
 * both favourite adapters skip the call while selectionMode is set, and every branch returns true.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileexplorer.file.data.model.ItemFavourite;
import com.velvatra.fileexplorer.file.data.model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.category.CategoryListAdapter;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.category.CategoryThumbAdapter;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.favourite.FavouriteListAdapter;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.favourite.FavouriteThumbAdapter;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderThumbAdapter;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class ItemLongClickListener implements View.OnLongClickListener {
    /**
     * Selects the branch in onLongClick; only the constructors set it, to 0 through 5, each
     * matching one adapter type, so it must stay in step with the casts there.
     */
    public final int kind;
    /**
     * Typed as Object so one field can hold any of the six adapters; its runtime class is fixed by
     * whichever constructor ran.
     */
    public final Object owner;
    /**
     * Captured at bind time; the position is read from it at click time rather than stored, so a
     * row that moved after binding reports its current index.
     */
    public final BaseBindingAdapter.BindingHolder holder;
    /**
     * Holds either a FileItem or a ItemFavourite, depending on kind; the casts in onLongClick rely
     * on that pairing.
     */
    public final Object item;

    // FileItem clicks
    public ItemLongClickListener(
            RecentFilesAdapter owner,
            BaseBindingAdapter.BindingHolder holder,
            FileItem item
    ) {
        // Kind 0 is recent-files rows, which are always forwarded as onItemLongClick.
        this.kind = 0;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    public ItemLongClickListener(
            CategoryListAdapter owner,
            BaseBindingAdapter.BindingHolder holder,
            FileItem item
    ) {
        // Kind 1 is category list rows, which are forwarded only outside selection mode.
        this.kind = 1;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    public ItemLongClickListener(
            CategoryThumbAdapter owner,
            BaseBindingAdapter.BindingHolder holder,
            FileItem item
    ) {
        // Kind 2 is category thumbnails, which are forwarded even during selection mode.
        this.kind = 2;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    // ItemFavourite clicks
    public ItemLongClickListener(
            FavouriteListAdapter owner,
            BaseBindingAdapter.BindingHolder holder,
            ItemFavourite item
    ) {
        // Kind 3 is favourite list rows, which are reported as onItemDelete outside selection
        // mode.
        this.kind = 3;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    public ItemLongClickListener(
            FavouriteThumbAdapter owner,
            BaseBindingAdapter.BindingHolder holder,
            ItemFavourite item
    ) {
        // Kind 4 is favourite thumbnails, with the same delete routing as kind 3.
        this.kind = 4;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    public ItemLongClickListener(
            FolderThumbAdapter owner,
            BaseBindingAdapter.BindingHolder holder,
            FileItem item
    ) {
        // Kind 5 is folder grid rows, which are handled by the default branch.
        this.kind = 5;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        // Each case casts owner and item back to the types its constructor accepted, so pairing a
        // kind with another owner type would throw ClassCastException here.
        switch (kind) {
            case 0: {
                final var adapter = (RecentFilesAdapter) owner;
                final var holder = (RecyclerView.ViewHolder) this.holder;
                final var item = (FileItem) this.item;
                // These checks throw before the listener is touched if any captured reference is
                // null.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");

                // The listener is read at press time, so one attached after binding is still used;
                // with none attached the press is consumed silently.
                final var listener = adapter.listener;
                if (listener != null) {
                    // getAbsoluteAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row
                    // has left the adapter, and that value is passed through unchanged.
                    listener.onItemLongClick(holder.getAbsoluteAdapterPosition(), item);
                }
                // Returning true marks the long press consumed, so the view does not go on to fire
                // its ordinary click, even when no listener ran.
                return true;
            }

            case 1: {
                final var adapter = (CategoryListAdapter) this.owner;
                final var holder = (RecyclerView.ViewHolder) this.holder;
                final var item = (FileItem) this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");
                // In selection mode the long press does nothing here but is still consumed.
                if (!adapter.selectionMode) {
                    final var listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemLongClick(holder.getAbsoluteAdapterPosition(), item);
                    }
                }
                return true;
            }

            case 2: {
                final var adapter = (CategoryThumbAdapter) this.owner;
                final var holder = (RecyclerView.ViewHolder) this.holder;
                final var item = (FileItem) this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");

                // Unlike the category list, this branch has no selectionMode check.
                final var listener = adapter.listener;
                if (listener != null) {
                    listener.onItemLongClick(holder.getAbsoluteAdapterPosition(), item);
                }
                return true;
            }

            case 3: {
                final var adapter = (FavouriteListAdapter) owner;
                final var holder = (RecyclerView.ViewHolder) this.holder;
                final var item = (ItemFavourite) this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");

                // For favourites the long press is reported as a delete request rather than a
                // long-click event.
                if (!adapter.selectionMode) {
                    final var listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemDelete(holder.getAbsoluteAdapterPosition(), item);
                    }
                }
                return true;
            }

            case 4: {
                final var adapter = (FavouriteThumbAdapter) owner;
                final var holder = (RecyclerView.ViewHolder) this.holder;
                final var item = (ItemFavourite) this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");

                if (!adapter.selectionMode) {
                    final var listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemDelete(holder.getAbsoluteAdapterPosition(), item);
                    }
                }
                return true;
            }

            // Every kind other than 0 to 4 lands here; only the FolderThumbAdapter constructor
            // sets 5, and any other owner would fail this cast.
            default: {
                final var adapter = (FolderThumbAdapter) owner;
                final var holder = (RecyclerView.ViewHolder) this.holder;
                final var item = (FileItem) this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");

                final var listener = adapter.listener;
                if (listener != null) {
                    // The grid's listeners start selection mode in onMoreClick.
                    listener.onMoreClick(holder.getAbsoluteAdapterPosition(), item);
                }
                return true;
            }
        }
    }
}
