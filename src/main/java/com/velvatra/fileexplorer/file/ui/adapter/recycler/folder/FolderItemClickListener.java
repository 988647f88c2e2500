/*
 * Handles taps on an entry of a FolderAdapter. Unlike the thumbnail listener, these listener calls
 * pass only the position, not the item. Kind 0 comes from the adapter-first constructor: it
 * reports onThumbClick in selection mode, and otherwise onItemClick for a directory or
 * onItemLongClick for a file. Kind 1 comes from the item-first constructor: it reports onItemClick
 * for directories whatever the selection mode, and ignores files. Each tap disables the view for
 * 500 ms beforehand.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.folder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class FolderItemClickListener implements View.OnClickListener {
    public final int kind;
    public final FileItem item;
    /**
     * Supplies selectionMode and listener, both read when the tap happens.
     */
    public final FolderAdapter owner;
    public final BaseBindingAdapter.BindingHolder listener;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                // Example: with selectionMode false, a directory tap yields onItemClick(position)
                // and a file tap yields onItemLongClick(position).
                if (!owner.selectionMode) {
                    if (item.isDirectory()) {
                        FolderAdapter.FolderActionListener itemListener = owner.listener;
                        if (itemListener != null) {
                            itemListener.onItemClick(listener.getAbsoluteAdapterPosition());
                        }
                    } else {
                        FolderAdapter.FolderActionListener itemListener = owner.listener;
                        if (itemListener != null) {
                            itemListener.onItemLongClick(listener.getAbsoluteAdapterPosition());
                        }
                    }
                } else {
                    FolderAdapter.FolderActionListener itemListener = owner.listener;
                    if (itemListener != null) {
                        itemListener.onThumbClick(listener.getAbsoluteAdapterPosition());
                    }
                }
                return;
            }
            default: {
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                // There is no selection check here, so a directory tap reports onItemClick even in
                // selection mode, while a file tap reports nothing.
                if (item.isDirectory()) {
                    FolderAdapter.FolderActionListener itemListener = owner.listener;
                    if (itemListener != null) {
                        itemListener.onItemClick(listener.getAbsoluteAdapterPosition());
                    }
                }
                return;
            }
        }
    }

    /**
     * Item-first argument order selects kind 1, the directory-only path.
     */
    public FolderItemClickListener(FileItem fileItem, FolderAdapter folderAdapter, BaseBindingAdapter.BindingHolder bindingHolder) {
        this.kind = 1;
        this.item = fileItem;
        this.owner = folderAdapter;
        this.listener = bindingHolder;
    }

    /**
     * Adapter-first order selects kind 0, the selection-aware path.
     */
    public FolderItemClickListener(FolderAdapter folderAdapter, FileItem fileItem, BaseBindingAdapter.BindingHolder bindingHolder) {
        this.kind = 0;
        this.owner = folderAdapter;
        this.item = fileItem;
        this.listener = bindingHolder;
    }
}
