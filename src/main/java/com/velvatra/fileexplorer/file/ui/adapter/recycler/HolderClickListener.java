/*
 * One click handler shared by six list adapters. The constructor overload sets kind, which decides
 * the adapter and holder types that the two Object fields are cast back to at click time. Each
 * branch null-checks the captured adapter, holder and view, disables the view and re-enables it
 * 500 ms later on the main looper, then reads the holder's current position and passes it to the
 * adapter's listener. The position is read at click time rather than captured when bound, so it
 * follows items that moved after binding. The text list requires a minimum item count, and both
 * trash adapters branch on selection mode.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.interfaces.OnPositionSelectionListener;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.ChooseFolderAdapter;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderAdapter;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.TextListFolderAdapter;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.trash.TrashListAdapter;
import com.velvatra.fileexplorer.file.ui.adapter.recycler.trash.TrashThumbAdapter;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class HolderClickListener implements View.OnClickListener {
  /**
   * Typed Object because it holds any of the six adapters. Only the matching constructor sets it,
   * so the cast in each branch agrees with kind.
   */
  public final Object adapter;
  /**
   * Ranges from 0 to 5, one value per constructor; the default branch handles 5.
   */
  public final int kind;

  /**
   * Holder whose position is read on click: a plain RecyclerView.ViewHolder for kind 0 and a
   * BaseBindingAdapter.BindingHolder for the rest.
   */
  public final Object holder;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
          // The casts hold because kind and the field contents are set together by one
          // constructor.
          StorageOverviewAdapter storageAdapter = (StorageOverviewAdapter) this.adapter;
          RecyclerView.ViewHolder storageHolder = (RecyclerView.ViewHolder) this.holder;
          Intrinsics.checkNotNullParameter(storageAdapter, "this$0");
          Intrinsics.checkNotNullParameter(storageHolder, "$holder");
          Intrinsics.checkNotNullExpressionValue(view, "it");
          // Disable the view for a moment so repeated taps are ignored.
          view.setEnabled(false);
          // Re-enabling goes through a new main-looper Handler, so it lands on the UI thread, and
          // the posted lambda keeps the view reference.
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          StorageOverviewAdapter.StorageActionListener storageActionListener = storageAdapter.listener;
          // For example, absolute adapter position 5 is passed on as 2.
          if (storageActionListener != null) {
            // The first three rows are headers.
            storageActionListener.onLargeFileClick(storageHolder.getAbsoluteAdapterPosition() - 3);
          }
        return;
      case 1:
          ChooseFolderAdapter chooseFolderAdapter = (ChooseFolderAdapter) this.adapter;
          BaseBindingAdapter.BindingHolder chooseFolderHolder = (BaseBindingAdapter.BindingHolder) this.holder;
          Intrinsics.checkNotNullParameter(chooseFolderAdapter, "this$0");
          Intrinsics.checkNotNullParameter(chooseFolderHolder, "$holder");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          ChooseFolderAdapter.FolderChooseListener folderChooseListener = chooseFolderAdapter.listener;
          if (folderChooseListener != null) {
            // Unlike kind 0, the absolute position is passed through with no offset.
            folderChooseListener.onItemClick(chooseFolderHolder.getAbsoluteAdapterPosition());
          }
        return;
      case 2:
          FolderAdapter folderAdapter = (FolderAdapter) this.adapter;
          BaseBindingAdapter.BindingHolder folderHolder = (BaseBindingAdapter.BindingHolder) this.holder;
          Intrinsics.checkNotNullParameter(folderAdapter, "this$0");
          Intrinsics.checkNotNullParameter(folderHolder, "$holder");
          Intrinsics.checkNotNullExpressionValue(view, "it");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          FolderAdapter.FolderActionListener folderActionListener = folderAdapter.listener;
          if (folderActionListener != null) {
            // Passes the unshifted position to onMoreClick. No item is captured, so the listener
            // works from the position alone.
            folderActionListener.onMoreClick(folderHolder.getAbsoluteAdapterPosition());
          }
        return;
      case 3:
          TextListFolderAdapter textListAdapter = (TextListFolderAdapter) this.adapter;
          BaseBindingAdapter.BindingHolder textListHolder = (BaseBindingAdapter.BindingHolder) this.holder;
          Intrinsics.checkNotNullParameter(textListAdapter, "this$0");
          Intrinsics.checkNotNullParameter(textListHolder, "$holder");
          Intrinsics.checkNotNullExpressionValue(view, "it");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          // Clicks are dropped unless the list holds at least two items. With one item nothing is
          // forwarded; with two or more the tap goes through.
          if (textListAdapter.items.size() > 1) {
            TextListFolderAdapter.TextItemListener textItemListener = textListAdapter.listener;
            if (textItemListener != null) {
              // Uses getAdapterPosition rather than the absolute position read in every other
              // branch.
              textItemListener.onItemClick(textListHolder.getAdapterPosition());
            }
          }
        return;
      case 4:
          TrashListAdapter trashListAdapter = (TrashListAdapter) this.adapter;
          BaseBindingAdapter.BindingHolder trashListHolder = (BaseBindingAdapter.BindingHolder) this.holder;
          Intrinsics.checkNotNullParameter(trashListAdapter, "this$0");
          Intrinsics.checkNotNullParameter(trashListHolder, "$holder");
          Intrinsics.checkNotNullExpressionValue(view, "it");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          // Outside selection mode a tap goes to onPositionSelected, and inside it to
          // onPositionChanged. Both calls go through the same itemListener.
          if (!trashListAdapter.inSelectionMode) {
            OnPositionSelectionListener selectionListener = trashListAdapter.itemListener;
            if (selectionListener != null) {
              selectionListener.onPositionSelected(trashListHolder.getAbsoluteAdapterPosition());
            }
          } else {
            OnPositionSelectionListener selectionListener = trashListAdapter.itemListener;
            if (selectionListener != null) {
              selectionListener.onPositionChanged(trashListHolder.getAbsoluteAdapterPosition());
            }
          }
        return;
      default:
          // Same selection-mode split as kind 4, applied to TrashThumbAdapter.
          TrashThumbAdapter trashThumbAdapter = (TrashThumbAdapter) this.adapter;
          BaseBindingAdapter.BindingHolder trashThumbHolder = (BaseBindingAdapter.BindingHolder) this.holder;
          Intrinsics.checkNotNullParameter(trashThumbAdapter, "this$0");
          Intrinsics.checkNotNullParameter(trashThumbHolder, "$holder");
          Intrinsics.checkNotNullExpressionValue(view, "it");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          if (!trashThumbAdapter.inSelectionMode) {
            OnPositionSelectionListener selectionListener = trashThumbAdapter.itemListener;
            if (selectionListener != null) {
              selectionListener.onPositionSelected(trashThumbHolder.getAbsoluteAdapterPosition());
            }
          } else {
            OnPositionSelectionListener selectionListener = trashThumbAdapter.itemListener;
            if (selectionListener != null) {
              selectionListener.onPositionChanged(trashThumbHolder.getAbsoluteAdapterPosition());
            }
          }
        return;
    }
  }

  /**
   * Each overload fixes kind to match its adapter type, so a caller cannot pair an adapter with
   * the wrong branch.
   */
  public HolderClickListener(StorageOverviewAdapter adapter, RecyclerView.ViewHolder holder) {
    this.kind = 0;
    this.adapter = adapter;
    this.holder = holder;
  }

  public HolderClickListener(ChooseFolderAdapter adapter, BaseBindingAdapter.BindingHolder holder) {
    this.kind = 1;
    this.adapter = adapter;
    this.holder = holder;
  }

  public HolderClickListener(FolderAdapter adapter, BaseBindingAdapter.BindingHolder holder) {
    this.kind = 2;
    this.adapter = adapter;
    this.holder = holder;
  }

  public HolderClickListener(TextListFolderAdapter adapter, BaseBindingAdapter.BindingHolder holder) {
    this.kind = 3;
    this.adapter = adapter;
    this.holder = holder;
  }

  public HolderClickListener(TrashListAdapter adapter, BaseBindingAdapter.BindingHolder holder) {
    this.kind = 4;
    this.adapter = adapter;
    this.holder = holder;
  }

  public HolderClickListener(TrashThumbAdapter adapter, BaseBindingAdapter.BindingHolder holder) {
    this.kind = 5;
    this.adapter = adapter;
    this.holder = holder;
  }
};
