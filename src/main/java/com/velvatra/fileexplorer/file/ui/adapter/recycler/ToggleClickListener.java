/*
 * Click handler that flips one of SearchResultAdapter's five expanded flags, chosen by kind: 0
 * documents, 1 images, 2 videos, 3 apps, and any other value others. After flipping, it calls
 * notifyDataSetChanged so every bound row is redrawn against the new flag. The view is disabled
 * and re-enabled 500 ms later on the main looper. This keeps a quick double tap from flipping the
 * flag twice and leaving the section unchanged.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {
  /**
   * Fixed at construction. Values other than 0 to 3 all toggle othersExpanded.
   */
  public final int kind;

  public final SearchResultAdapter adapter;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
          SearchResultAdapter adapter = this.adapter;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          // Disable the view for a moment so repeated taps are ignored.
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          // Toggles rather than sets: a first tap on false makes it true, and a second tap 500 ms
          // or more later makes it false again.
          adapter.documentsExpanded = !adapter.documentsExpanded;
          // A full data change is signalled, so the item count is queried again and all rows are
          // rebound.
          adapter.notifyDataSetChanged();
        return;
      }
      case 1: {
          SearchResultAdapter adapter = this.adapter;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          adapter.imagesExpanded = !adapter.imagesExpanded;
          adapter.notifyDataSetChanged();
        return;
      }
      case 2: {
          SearchResultAdapter adapter = this.adapter;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          adapter.videosExpanded = !adapter.videosExpanded;
          adapter.notifyDataSetChanged();
        return;
      }
      case 3: {
          SearchResultAdapter adapter = this.adapter;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          adapter.appsExpanded = !adapter.appsExpanded;
          adapter.notifyDataSetChanged();
        return;
      }
      default: {
          SearchResultAdapter adapter = this.adapter;
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullExpressionValue(view, "v");
          view.setEnabled(false);
          new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
          adapter.othersExpanded = !adapter.othersExpanded;
          adapter.notifyDataSetChanged();
        return;
      }
    }
  }

  public ToggleClickListener(SearchResultAdapter adapter, int kind) {
    this.kind = kind;
    this.adapter = adapter;
  }
};
