/*
 * Handles taps on category list rows. Each tap disables the tapped view for 600 ms, then tells the
 * adapter's listener. With kind 0, a tap opens the item outside selection mode and reports a menu
 * click inside it; with any other kind, it reports a check, and only outside selection mode.
 * Owner, holder and item are captured at bind time, and the position is read when the tap arrives.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.category;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class CategoryClickListener implements View.OnClickListener {
    /**
     * 0 selects the open/menu branch; any other value selects the check branch, with no
     * validation.
     */
    public final int kind;
    public final CategoryListAdapter owner;
    public final BaseBindingAdapter.BindingHolder holder;
    public final FileItem item;

    public CategoryClickListener(
            CategoryListAdapter owner,
            BaseBindingAdapter.BindingHolder holder,
            FileItem item,
            int kind
    ) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                final var adapter = this.owner;
                final var holder = this.holder;
                final var item = this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");

                Intrinsics.checkNotNullExpressionValue(v, "v");
                // Disabling the view drops further taps until the re-enable runs; because that
                // runnable is posted before the listener call, it still runs if the listener
                // throws.
                v.setEnabled(false);

                // The delay counts from this post: a tap at 0 ms re-enables the view at about 600
                // ms, or right after the listener returns if that takes longer on the main thread.
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> v.setEnabled(true), // enable lại
                        600L
                );

                if (!adapter.selectionMode) {
                    // Chế độ bình thường
                    final var listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemClick(holder.getAbsoluteAdapterPosition(), item);
                    }
                } else {
                    // Chế độ chọn nhiều
                    final var listener = adapter.listener;
                    if (listener != null) {
                        // In selection mode the same position and item go to onItemMenuClick
                        // instead of onItemClick.
                        listener.onItemMenuClick(holder.getAbsoluteAdapterPosition(), item);
                    }
                }
                return;
            }


            default: {
                final var adapter = this.owner;
                final var holder = this.holder;
                final var item = this.item;

                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");

                Intrinsics.checkNotNullExpressionValue(v, "v");
                v.setEnabled(false);

                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> v.setEnabled(true), // enable lại
                        600L
                );

                // Taps in selection mode reach no listener here but still disable the view for 600
                // ms.
                if (!adapter.selectionMode) {
                    final var listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemChecked(holder.getAbsoluteAdapterPosition(), item);
                    }
                }
                return;
            }
        }
    }
}
