/*
 * Click handler for a LanguageAdapter row. It reports the row's position and the matching entry of
 * adapter.languages to the adapter's listener, unless that position is already the selected one.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionClickListener implements View.OnClickListener {
  /**
   * Fixed at construction and used directly as the index into languages.
   */
  public final int position;

  public final LanguageAdapter adapter;

  @Override
  public final void onClick(View view) {
    int position = this.position;
    LanguageAdapter adapter = this.adapter;
    Intrinsics.checkNotNullParameter(adapter, "this$0");
    // Taps on the already selected entry are ignored.
    if (position != adapter.selectedPosition) {
      LanguageAdapter.OnLanguageSelectedListener onLanguageSelectedListener = adapter.listener;
      if (onLanguageSelectedListener != null) {
        onLanguageSelectedListener.onLanguageSelected(position, adapter.languages.get(position));
      }
    }
  }

  public PositionClickListener(int position, LanguageAdapter adapter) {
    this.position = position;
    this.adapter = adapter;
  }
};
