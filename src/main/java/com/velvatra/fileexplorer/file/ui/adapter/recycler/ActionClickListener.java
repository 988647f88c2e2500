package com.velvatra.fileexplorer.file.ui.adapter.recycler;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.repository.NullChecks;

/**
 * One click handler for the storage overview actions, picked by kind: 0 storage, 1 analyze, 2
 * clean, 3 recent, 4 see all, and any other value settings.
 */
public final class ActionClickListener implements View.OnClickListener {
  public final int kind;

  public final StorageOverviewAdapter adapter;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
          StorageOverviewAdapter adapter = this.adapter;
          NullChecks.checkNotNullParameter(adapter, "this$0");
          NullChecks.checkNotNullExpressionValue(view, "it");
          // Disable the view for a moment so repeated taps are ignored.
          view.setEnabled(false);
          // Turns the view back on after 600 ms; until then the disabled view takes no more
          // clicks, so a double tap fires only once.
          new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.c(view), 600);
          StorageOverviewAdapter.StorageActionListener storageActionListener = adapter.listener;
          // The listener may be unset; the tap is then dropped, though the view is still disabled
          // for 600 ms.
          if (storageActionListener != null) {
            storageActionListener.onStorageClick();
          }
        return;
      }
      case 1: {
          StorageOverviewAdapter adapter = this.adapter;
          NullChecks.checkNotNullParameter(adapter, "this$0");
          NullChecks.checkNotNullExpressionValue(view, "it");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.c(view), 600);
          StorageOverviewAdapter.StorageActionListener storageActionListener = adapter.listener;
          if (storageActionListener != null) {
            storageActionListener.onAnalyzeClick();
          }
        return;
      }
      case 2: {
          StorageOverviewAdapter adapter = this.adapter;
          NullChecks.checkNotNullParameter(adapter, "this$0");
          NullChecks.checkNotNullExpressionValue(view, "it");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.c(view), 600);
          StorageOverviewAdapter.StorageActionListener storageActionListener = adapter.listener;
          if (storageActionListener != null) {
            storageActionListener.onCleanClick();
          }
        return;
      }
      case 3: {
          StorageOverviewAdapter adapter = this.adapter;
          NullChecks.checkNotNullParameter(adapter, "this$0");
          NullChecks.checkNotNullExpressionValue(view, "it");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.c(view), 600);
          StorageOverviewAdapter.StorageActionListener storageActionListener = adapter.listener;
          if (storageActionListener != null) {
            storageActionListener.onRecentClick();
          }
        return;
      }
      case 4: {
          StorageOverviewAdapter adapter = this.adapter;
          NullChecks.checkNotNullParameter(adapter, "this$0");
          NullChecks.checkNotNullExpressionValue(view, "v");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.c(view), 600);
          StorageOverviewAdapter.StorageActionListener storageActionListener = adapter.listener;
          if (storageActionListener != null) {
            storageActionListener.onSeeAllClick();
          }
        return;
      }
      // Any kind outside 0 to 4 opens settings.
      default: {
          StorageOverviewAdapter adapter = this.adapter;
          NullChecks.checkNotNullParameter(adapter, "this$0");
          NullChecks.checkNotNullExpressionValue(view, "v");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.c(view), 600);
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
