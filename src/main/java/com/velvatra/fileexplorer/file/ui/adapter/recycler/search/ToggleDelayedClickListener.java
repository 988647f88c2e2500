/*
 * Dispatches taps on a folder-search row to SearchFolderAdapter's listener. The constructor used
 * fixes the action: the (adapter, holder, item) form sets clickType 1 and reports an item click.
 * The (item, adapter, holder) form sets clickType 0, which reports onSelectClick for a directory
 * and onMoreClick for anything else. Every tap disables the tapped view and re-enables it 500 ms
 * later on the main looper.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.search;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class ToggleDelayedClickListener implements View.OnClickListener {

    // 0 handles the select/more button, 1 a click on the item
    public final int clickType;
    public final FileItem item;
    public final SearchFolderAdapter adapter;
    public final BaseBindingAdapter.BindingHolder holder;

    /**
     * Argument order alone tells the two constructors apart; passing the same three values in the
     * other order builds the other tap behaviour.
     */
    public ToggleDelayedClickListener(SearchFolderAdapter adapter, BaseBindingAdapter.BindingHolder holder, FileItem item) {
        this.clickType = 1;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                FileItem it = this.item;
                SearchFolderAdapter folderAdapter = this.adapter;
                RecyclerView.ViewHolder holder = this.holder;
                // Throws if the item, adapter, holder or view is null before anything else
                // happens.
                Intrinsics.checkNotNullParameter(it, "$it");
                Intrinsics.checkNotNullParameter(folderAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500L);
                // isDirectory is read at tap time, so from the same button a directory row gets
                // the select action and a file row gets the more menu.
                if (it.isDirectory()) {
                    SearchFolderAdapter.FolderItemListener folderItemListener = folderAdapter.listener;
                    if (folderItemListener != null) {
                        folderItemListener.onSelectClick(holder.getAbsoluteAdapterPosition(), it);
                        return;
                    }
                    return;
                }
                SearchFolderAdapter.FolderItemListener folderItemListener2 = folderAdapter.listener;
                if (folderItemListener2 != null) {
                    folderItemListener2.onMoreClick(holder.getAbsoluteAdapterPosition(), it);
                    return;
                }
                return;
            default:
                SearchFolderAdapter folderAdapter2 = this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                FileItem item = this.item;
                Intrinsics.checkNotNullParameter(folderAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500L);
                // The listener is fetched fresh on each tap; if it is null, the view is still
                // locked for 500 ms.
                SearchFolderAdapter.FolderItemListener folderItemListener3 = folderAdapter2.listener;
                if (folderItemListener3 != null) {
                    // The position is taken from the holder when tapped, not when the listener was
                    // built.
                    folderItemListener3.onItemClick(viewHolder.getAbsoluteAdapterPosition(), item);
                    return;
                }
                return;
        }
    }

    /**
     * Builds a listener for the select/more path by fixing clickType at 0.
     */
    public ToggleDelayedClickListener(FileItem fileItem, SearchFolderAdapter searchFolderAdapter, BaseBindingAdapter.BindingHolder viewHolder) {
        this.clickType = 0;
        this.item = fileItem;
        this.adapter = searchFolderAdapter;
        this.holder = viewHolder;
    }
}
