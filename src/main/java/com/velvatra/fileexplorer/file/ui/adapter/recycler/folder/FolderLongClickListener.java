/*
 * Handles long presses for three adapters. It keeps the owner as Object and casts it by the kind
 * each constructor sets: 0 for FolderAdapter, 1 for TrashListAdapter, 2 for TrashThumbAdapter. A
 * long press is reported only when that adapter is not already in selection mode: as onSelectClick
 * for folders and as onPositionDeselected for the trash adapters. Unlike the click listeners, it
 * does not disable the view.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.folder;

import android.view.View;

import com.velvatra.fileexplorer.file.interfaces.OnPositionSelectionListener;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.trash.TrashListAdapter;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.trash.TrashThumbAdapter;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class FolderLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final BaseBindingAdapter.BindingHolder holder;
    /**
     * Its runtime type must match kind, since onLongClick casts it without checking.
     */
    public final Object owner;

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                FolderAdapter adapter = (FolderAdapter) owner;
                if (!adapter.selectionMode) {
                    FolderAdapter.FolderActionListener itemListener = adapter.listener;
                    if (itemListener != null) {
                        itemListener.onSelectClick(holder.getAbsoluteAdapterPosition());
                    }
                }
                // Returning true consumes the press even when nothing was reported, so Android
                // fires no click for the same touch.
                return true;
            }
            case 1: {
                TrashListAdapter adapter = (TrashListAdapter) owner;
                // The trash adapters expose inSelectionMode and itemListener rather than
                // selectionMode and listener.
                if (!adapter.inSelectionMode) {
                    OnPositionSelectionListener itemListener = adapter.itemListener;
                    if (itemListener != null) {
                        itemListener.onPositionDeselected(holder.getAbsoluteAdapterPosition());
                    }
                }
                return true;
            }
            // Reached by kind 2, the only other value a constructor sets.
            default: {
                TrashThumbAdapter adapter = (TrashThumbAdapter) owner;
                if (!adapter.inSelectionMode) {
                    OnPositionSelectionListener itemListener = adapter.itemListener;
                    if (itemListener != null) {
                        itemListener.onPositionDeselected(holder.getAbsoluteAdapterPosition());
                    }
                }
                return true;
            }
        }
    }

    public FolderLongClickListener(FolderAdapter folderAdapter, BaseBindingAdapter.BindingHolder viewHolder) {
        this.kind = 0;
        this.owner = folderAdapter;
        this.holder = viewHolder;
    }

    public FolderLongClickListener(TrashListAdapter trashListAdapter, BaseBindingAdapter.BindingHolder viewHolder) {
        this.kind = 1;
        this.owner = trashListAdapter;
        this.holder = viewHolder;
    }

    public FolderLongClickListener(TrashThumbAdapter trashThumbAdapter, BaseBindingAdapter.BindingHolder viewHolder) {
        this.kind = 2;
        this.owner = trashThumbAdapter;
        this.holder = viewHolder;
    }
}
