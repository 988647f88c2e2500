package com.velvatra.fileexplorer.file.ui.adapter.recycler.folder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import com.velvatra.fileexplorer.file.data.model.TrashItem;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.SearchTrashAdapter;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

/**
 * One listener class for two unrelated adapters; kind decides how owner and item are cast, so kind
 * must match the constructor used.
 */
public final class FolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object item;
    public final BaseBindingAdapter.BindingHolder listener;
    public final Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The casts hold only because the constructor that set kind 0 also stored a
                // ChooseFolderAdapter and FileItem.
                ChooseFolderAdapter adapter = (ChooseFolderAdapter) owner;
                FileItem fileItem = (FileItem) item;
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.c(view), 500);
                ChooseFolderAdapter.OnItemListener itemListener = adapter.itemListener;
                if (itemListener != null) {
                    // Passes the file of the item, not the item itself.
                    itemListener.onFolderClick(listener.getAbsoluteAdapterPosition(), fileItem.file);
                }
                return;
            }
            default: {
                // Kind 1 is only set by the SearchTrashAdapter constructor, which also stores a
                // TrashItem.
                SearchTrashAdapter adapter = (SearchTrashAdapter) owner;
                TrashItem trashItem = (TrashItem) item;
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.c(view), 500);
                SearchTrashAdapter.OnItemListener itemListener = adapter.itemListener;
                if (itemListener != null) {
                    itemListener.onItemClick(listener.getAbsoluteAdapterPosition(), trashItem);
                }
                return;
            }
        }
    }

    /**
     * Sets kind 0 for the choose-folder adapter.
     */
    public FolderClickListener(ChooseFolderAdapter chooseFolderAdapter, BaseBindingAdapter.BindingHolder bindingHolder, FileItem fileItem) {
        this.kind = 0;
        this.owner = chooseFolderAdapter;
        this.listener = bindingHolder;
        this.item = fileItem;
    }

    /**
     * Sets kind 1 for the trash search adapter.
     */
    public FolderClickListener(SearchTrashAdapter searchTrashAdapter, BaseBindingAdapter.BindingHolder bindingHolder, TrashItem trashItem) {
        this.kind = 1;
        this.owner = searchTrashAdapter;
        this.listener = bindingHolder;
        this.item = trashItem;
    }
}
