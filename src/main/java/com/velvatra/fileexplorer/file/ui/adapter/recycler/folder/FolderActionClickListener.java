/*
 * Handles taps on an entry of a FolderThumbAdapter, with the kind fixed by which constructor was
 * used. Kind 0 depends on selectionMode and the item. Outside selection, a directory reports
 * onSelectClick and a file reports onItemLongClick; in selection mode, any item reports
 * onThumbClick. Kind 1 reports onItemClick only outside selection mode. Every tap disables the
 * view for 500 ms first, and no call is made when the adapter's listener is null.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.folder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class FolderActionClickListener implements View.OnClickListener {
    /**
     * Set only by the two constructors, to 0 or 1.
     */
    public final int kind;
    public final BaseBindingAdapter.BindingHolder holder;
    public final FileItem item;
    /**
     * Supplies selectionMode and listener, both read at tap time rather than copied in.
     */
    public final FolderThumbAdapter owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                // Example: with selectionMode false and item.isDirectory() true, the result is
                // onSelectClick; the same directory in selection mode gives onThumbClick.
                if (!owner.selectionMode) {
                    if (item.isDirectory()) {
                        FolderThumbAdapter.FolderThumbActionListener itemListener = owner.listener;
                        if (itemListener != null) {
                            itemListener.onSelectClick(holder.getAbsoluteAdapterPosition(), item);
                        }
                    } else {
                        FolderThumbAdapter.FolderThumbActionListener itemListener = owner.listener;
                        if (itemListener != null) {
                            itemListener.onItemLongClick(holder.getAbsoluteAdapterPosition(), item);
                        }
                    }
                } else {
                    FolderThumbAdapter.FolderThumbActionListener itemListener = owner.listener;
                    if (itemListener != null) {
                        itemListener.onThumbClick(holder.getAbsoluteAdapterPosition(), item);
                    }
                }
                return;
            }
            default: {
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                // In selection mode this kind reports nothing; the tap only disables the view for
                // 500 ms.
                if (!owner.selectionMode) {
                    FolderThumbAdapter.FolderThumbActionListener itemListener = owner.listener;
                    if (itemListener != null) {
                        itemListener.onItemClick(holder.getAbsoluteAdapterPosition(), item);
                    }
                }
                return;
            }
        }
    }

    /**
     * Item-before-holder order yields kind 0; only the argument order tells the two constructors
     * apart.
     */
    public FolderActionClickListener(FolderThumbAdapter folderThumbAdapter, FileItem fileItem, BaseBindingAdapter.BindingHolder viewHolder) {
        this.kind = 0;
        this.owner = folderThumbAdapter;
        this.item = fileItem;
        this.holder = viewHolder;
    }

    /**
     * Holder-before-item order yields kind 1, the onItemClick path.
     */
    public FolderActionClickListener(FolderThumbAdapter folderThumbAdapter, BaseBindingAdapter.BindingHolder viewHolder, FileItem fileItem) {
        this.kind = 1;
        this.owner = folderThumbAdapter;
        this.holder = viewHolder;
        this.item = fileItem;
    }
}
