/*
 * Click handler for RecentFilesAdapter rows that reports to the adapter's OnFileActionListener:
 * onItemLongClick for kind 0, onItemChecked for any other kind. It captures the holder and the
 * FileItem when built. On click it null-checks them, disables the view for 500 ms on the main
 * looper, and passes the holder's current absolute position together with the captured item.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.interfaces.OnFileActionListener;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class ItemActionClickListener implements View.OnClickListener {
  public final BaseBindingAdapter.BindingHolder holder;
  /**
   * Captured at construction and sent unchanged. The position, by contrast, comes from the holder
   * at click time, so the two values are read at different moments.
   */
  public final FileItem item;
  /**
   * 0 forwards to onItemLongClick; every other value forwards to onItemChecked.
   */
  public final int kind;

  public final RecentFilesAdapter adapter;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
          RecentFilesAdapter adapter = this.adapter;
          BaseBindingAdapter.BindingHolder holder = this.holder;
          FileItem item = this.item;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullParameter(holder, "$holder");
          // Adapter, holder and item must each be non-null, or the click throws before the view is
          // disabled.
          Intrinsics.checkNotNullParameter(item, "$it");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          // Disable the view for a moment so repeated taps are ignored.
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          OnFileActionListener fileActionListener = adapter.listener;
          // A null listener skips the callback, but the view is still disabled for 500 ms.
          if (fileActionListener != null) {
            fileActionListener.onItemLongClick(holder.getAbsoluteAdapterPosition(), item);
          }
        return;
      }
      default: {
          RecentFilesAdapter adapter = this.adapter;
          BaseBindingAdapter.BindingHolder holder = this.holder;
          FileItem item = this.item;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullParameter(holder, "$holder");
          Intrinsics.checkNotNullParameter(item, "$it");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          OnFileActionListener fileActionListener = adapter.listener;
          if (fileActionListener != null) {
            fileActionListener.onItemChecked(holder.getAbsoluteAdapterPosition(), item);
          }
        return;
      }
    }
  }

  public ItemActionClickListener(RecentFilesAdapter adapter, BaseBindingAdapter.BindingHolder holder, FileItem item, int kind) {
    this.kind = kind;
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
  }
};
