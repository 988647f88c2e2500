/*
 * Handles taps on a recent-search row for RecentSearchAdapter: clickType 0 reports the entry to
 * open, and any other value asks for it to be deleted. Unlike the file and folder listeners, it
 * locks the tapped view for 1000 ms rather than 500 ms. No item is captured; the entry is looked
 * up in the adapter's recentSearches list at tap time.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.search;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

/**
 * Keeps only the adapter and holder, since the searched entry is fetched by position when tapped.
 */
public final class SearchDelayedClickListener implements View.OnClickListener {

    // 0 opens the clicked recent search, any other value deletes it
    public final int clickType;
    public final RecentSearchAdapter adapter;
    public final BaseBindingAdapter.BindingHolder holder;

    public SearchDelayedClickListener(RecentSearchAdapter adapter, BaseBindingAdapter.BindingHolder holder, int clickType) {
        this.clickType = clickType;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0:
                RecentSearchAdapter recentSearchAdapter = this.adapter;
                RecyclerView.ViewHolder viewHolder = this.holder;
                // Throws if the adapter, holder or view is null, before the view is disabled.
                Intrinsics.checkNotNullParameter(recentSearchAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                // The re-enabling runnable captures the view; the one-second delay
                // is the window in which repeat taps are ignored.
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 1000L);
                RecentSearchAdapter.RecentSearchListener recentSearchListener = recentSearchAdapter.listener;
                if (recentSearchListener != null) {
                    // The same absolute position indexes recentSearches, so the listener gets the
                    // entry currently at that row; for example, a tap on row 2 passes position 2
                    // and recentSearches.get(2).
                    recentSearchListener.onItemClick(viewHolder.getAbsoluteAdapterPosition(), recentSearchAdapter.recentSearches.get(viewHolder.getAbsoluteAdapterPosition()));
                    return;
                }
                return;
            default:
                RecentSearchAdapter recentSearchAdapter2 = this.adapter;
                RecyclerView.ViewHolder viewHolder2 = this.holder;
                Intrinsics.checkNotNullParameter(recentSearchAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder2, "$holder");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 1000L);
                RecentSearchAdapter.RecentSearchListener recentSearchListener2 = recentSearchAdapter2.listener;
                if (recentSearchListener2 != null) {
                    // Delete passes only the position; this class does not change recentSearches
                    // itself.
                    recentSearchListener2.onDeleteClick(viewHolder2.getAbsoluteAdapterPosition());
                    return;
                }
                return;
        }
    }
}
