/*
 * Dispatches taps for two unrelated adapters through one class. It stores the owner and item as
 * Object and casts them back according to kind. Kind 0 comes with a ChooseFolderAdapter and a
 * FileItem and reports onFolderRenamed. Kind 1 comes with a SearchTrashAdapter and an ItemTrash
 * and reports onRestoreClick. Only the constructors set kind, and each pairs it with the owner and
 * item types that the casts expect. Both branches disable the view for 500 ms and skip the call
 * when the adapter's listener is null.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.folder;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import com.velvatra.fileexplorer.file.data.model.ItemTrash;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.SearchTrashAdapter;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class FolderClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * A FileItem for kind 0, an ItemTrash for kind 1.
     */
    public final Object item;
    public final BaseBindingAdapter.BindingHolder listener;
    /**
     * A ChooseFolderAdapter for kind 0 or a SearchTrashAdapter for kind 1; a mismatch with kind
     * would throw ClassCastException in onClick.
     */
    public final Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ChooseFolderAdapter adapter = (ChooseFolderAdapter) owner;
                FileItem fileItem = (FileItem) item;
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                ChooseFolderAdapter.FolderChooseListener itemListener = adapter.listener;
                if (itemListener != null) {
                    // Passes the file name of the item, not the item itself.
                    itemListener.onFolderRenamed(listener.getAbsoluteAdapterPosition(), fileItem.getFileName());
                }
                return;
            }
            default: {
                // Kind 1 is only set by the SearchTrashAdapter constructor, which also stores a
                // ItemTrash.
                SearchTrashAdapter adapter = (SearchTrashAdapter) owner;
                ItemTrash trashItem = (ItemTrash) item;
                // Ignore repeated taps until the delayed task runs
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                SearchTrashAdapter.TrashItemListener itemListener = adapter.listener;
                if (itemListener != null) {
                    // The position is read from the holder at tap time, and the whole trash item
                    // is passed on.
                    itemListener.onRestoreClick(listener.getAbsoluteAdapterPosition(), trashItem);
                }
                return;
            }
        }
    }

    /**
     * Sets kind 0, so onClick casts owner to ChooseFolderAdapter and item to FileItem.
     */
    public FolderClickListener(ChooseFolderAdapter chooseFolderAdapter, BaseBindingAdapter.BindingHolder bindingHolder, FileItem fileItem) {
        this.kind = 0;
        this.owner = chooseFolderAdapter;
        this.listener = bindingHolder;
        this.item = fileItem;
    }

    /**
     * Sets kind 1, matching the casts in the default branch.
     */
    public FolderClickListener(SearchTrashAdapter searchTrashAdapter, BaseBindingAdapter.BindingHolder bindingHolder, ItemTrash trashItem) {
        this.kind = 1;
        this.owner = searchTrashAdapter;
        this.listener = bindingHolder;
        this.item = trashItem;
    }
}
