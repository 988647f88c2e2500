/*
 * Forwards taps on a file row in search results to SearchFileAdapter's listener. Its clickType
 * mapping is the reverse of FolderDelayedClickListener: 0 sends onMoreClick and any other value
 * sends onItemClick, so callers building both must not share the constants. Each tap disables the
 * view for 500 ms via a main-looper post to drop rapid repeats.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.search;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

/**
 * Holds the adapter, holder and item captured at bind time; only the position is recomputed when
 * the tap arrives.
 */
public final class ModelDelayedClickListener implements View.OnClickListener {

    // 0 reports a click on the "more" button, any other value a click on the item
    public final int clickType;
    public final SearchFileAdapter adapter;
    public final BaseBindingAdapter.BindingHolder holder;
    public final FileItem item;

    public ModelDelayedClickListener(SearchFileAdapter adapter, BaseBindingAdapter.BindingHolder holder, FileItem item, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                SearchFileAdapter fileAdapter = this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                FileItem item = this.item;
                // Throws on a null adapter, holder, item or view before the view is touched.
                Intrinsics.checkNotNullParameter(fileAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500L);
                // With no listener set the tap is swallowed, but the view stays disabled until the
                // delayed re-enable runs.
                SearchFileAdapter.FileItemListener fileItemListener = fileAdapter.listener;
                if (fileItemListener != null) {
                    fileItemListener.onMoreClick(viewHolder.getAbsoluteAdapterPosition(), item);
                    return;
                }
                return;
            default:
                SearchFileAdapter fileAdapter2 = this.adapter;
                RecyclerView.ViewHolder viewHolder2 = this.holder;
                FileItem item2 = this.item;
                Intrinsics.checkNotNullParameter(fileAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder2, "$holder");
                Intrinsics.checkNotNullParameter(item2, "$it");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500L);
                SearchFileAdapter.FileItemListener fileItemListener2 = fileAdapter2.listener;
                if (fileItemListener2 != null) {
                    // The absolute adapter position is taken at tap time, so it can differ from
                    // the bind-time position if rows have moved since.
                    fileItemListener2.onItemClick(viewHolder2.getAbsoluteAdapterPosition(), item2);
                    return;
                }
                return;
        }
    }
}
