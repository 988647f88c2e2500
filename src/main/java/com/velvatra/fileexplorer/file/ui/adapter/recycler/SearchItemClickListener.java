/*
 * Click handler for search result rows that sends the captured FileItem and the holder's current
 * absolute position to a SearchFileAdapter.FileItemListener. Kind 0 calls onItemClick and any
 * other kind calls onMoreClick. Each click checks that holder, item and view are non-null, then
 * disables the view and re-enables it 500 ms later on the main looper before calling out.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.SearchFileAdapter;

public final class SearchItemClickListener implements View.OnClickListener {
  /**
   * Held directly rather than read from an adapter, so the listener given at construction is the
   * one used. If it is null, clicks only disable the view briefly.
   */
  public final SearchFileAdapter.FileItemListener listener;
  public final int kind;

  /**
   * A SearchResultAdapter holder, handled here as a plain RecyclerView.ViewHolder to read its
   * position.
   */
  public final SearchResultAdapter.ItemViewHolder holder;
  public final FileItem item;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
          SearchFileAdapter.FileItemListener fileItemListener = this.listener;
          RecyclerView.ViewHolder holder = this.holder;
          FileItem item = this.item;
          // Unlike the holder and item, the listener is not null-checked here; its null case is
          // handled by the test below.
          Intrinsics.checkNotNullParameter(holder, "$holder");
          Intrinsics.checkNotNullParameter(item, "$it");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          // Disable the view for a moment so repeated taps are ignored.
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          if (fileItemListener != null) {
            fileItemListener.onItemClick(holder.getAbsoluteAdapterPosition(), item);
          }
        return;
      }
      default: {
          SearchFileAdapter.FileItemListener fileItemListener = this.listener;
          RecyclerView.ViewHolder holder = this.holder;
          FileItem item = this.item;
          Intrinsics.checkNotNullParameter(holder, "$holder");
          Intrinsics.checkNotNullParameter(item, "$it");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          if (fileItemListener != null) {
            fileItemListener.onMoreClick(holder.getAbsoluteAdapterPosition(), item);
          }
        return;
      }
    }
  }

  public SearchItemClickListener(SearchFileAdapter.FileItemListener listener, SearchResultAdapter.ItemViewHolder holder, FileItem item, int kind) {
    this.kind = kind;
    this.listener = listener;
    this.holder = holder;
    this.item = item;
  }
};
