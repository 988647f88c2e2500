/*
 * Click handler for the storage overview that picks one of six StorageOverviewAdapter listener
 * callbacks by kind: 0 internal storage, 1 SD card, 2 video, 3 document, 4 application, and any
 * other value settings. Each branch first checks that the adapter and view are non-null. It then
 * disables the tapped view, schedules it to be re-enabled 600 ms later on the main thread, and
 * forwards to the adapter's listener if one is set. The listener is read at click time, so a
 * listener set after this handler is attached still takes effect.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Chooses the callback and is fixed at construction. Values above 4 all fall to the settings
   * branch.
   */
  public final int kind;

  /**
   * Owner whose listener field receives the callback. It must not be null when a click arrives.
   */
  public final StorageOverviewAdapter adapter;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
          StorageOverviewAdapter adapter = this.adapter;
          // Throws if the adapter is null, before the view is touched.
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "it");
          // Disable the view for a moment so repeated taps are ignored.
          view.setEnabled(false);
          // A fresh Handler bound to the main looper makes the re-enable run on the UI thread
          // without keeping a handler. The 600 ms here is longer than the 500 ms used by the other
          // recycler click listeners.
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600);
          StorageOverviewAdapter.StorageActionListener storageActionListener = adapter.listener;
          // With no listener the tap does nothing beyond the brief disable.
          if (storageActionListener != null) {
            storageActionListener.onInternalStorageClick();
          }
        return;
      }
      case 1: {
          StorageOverviewAdapter adapter = this.adapter;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "it");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600);
          StorageOverviewAdapter.StorageActionListener storageActionListener = adapter.listener;
          if (storageActionListener != null) {
            storageActionListener.onSdCardClick();
          }
        return;
      }
      case 2: {
          StorageOverviewAdapter adapter = this.adapter;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "it");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600);
          StorageOverviewAdapter.StorageActionListener storageActionListener = adapter.listener;
          if (storageActionListener != null) {
            storageActionListener.onVideoClick();
          }
        return;
      }
      case 3: {
          StorageOverviewAdapter adapter = this.adapter;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "it");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600);
          StorageOverviewAdapter.StorageActionListener storageActionListener = adapter.listener;
          if (storageActionListener != null) {
            storageActionListener.onDocumentClick();
          }
        return;
      }
      case 4: {
          StorageOverviewAdapter adapter = this.adapter;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600);
          StorageOverviewAdapter.StorageActionListener storageActionListener = adapter.listener;
          if (storageActionListener != null) {
            storageActionListener.onApplicationClick();
          }
        return;
      }
      // Reached for kind 5 and for any other value not matched above, including negatives.
      default: {
          StorageOverviewAdapter adapter = this.adapter;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600);
          StorageOverviewAdapter.StorageActionListener storageActionListener = adapter.listener;
          if (storageActionListener != null) {
            storageActionListener.onSettingsClick();
          }
        return;
      }
    }
  }

  public ActionClickListener(StorageOverviewAdapter adapter, int kind) {
    this.kind = kind;
    this.adapter = adapter;
  }
};
