/*
 * Handles taps on category thumbnail cells with a 500 ms debounce and three kinds. Kinds 0 and 1
 * open the item outside selection mode and report a menu click inside it. Any other kind reports
 * onItemChecked whatever the selection mode. Each branch disables the view, posts its re-enable to
 * the main looper, then calls the adapter's listener with the holder's absolute position if a
 * listener is attached.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.category;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter;

public final class CategoryDelayedClickListener implements View.OnClickListener {
    /**
     * 0 and 1 run identical branches; any other value reaches the check branch.
     */
    public final int kind;
    public final CategoryThumbAdapter owner;
    public final BaseBindingAdapter.BindingHolder holder;
    public final FileItem item;

    public CategoryDelayedClickListener(
            CategoryThumbAdapter owner,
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
                // Throws on a null view before the view is disabled.
                Intrinsics.checkNotNullExpressionValue(v, "v");

                // Disable click tạm thời
                v.setEnabled(false);

                // Enable lại click sau 500ms
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> v.setEnabled(true),
                        500L
                );

                // selectionMode is read on each tap, so switching it on the adapter changes the
                // routing without rebinding.
                if (!adapter.selectionMode) {
                    // Chế độ bình thường: gọi onItemClick
                    final var listener = adapter.listener;
                    if (listener != null) {
                        // Example: a tap at 0 ms disables the view and makes this call at once; a
                        // second tap at 200 ms is dropped, and taps are accepted again at about
                        // 500 ms.
                        listener.onItemClick(holder.getAbsoluteAdapterPosition(), item);
                    }
                } else {
                    // Chế độ chọn nhiều: gọi onItemMenuClick
                    final var listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemMenuClick(holder.getAbsoluteAdapterPosition(), item);
                    }
                }
                break;
            }

            // Kind 1 repeats kind 0 step for step, so a change to one has to be made to both for
            // the two to stay alike.
            case 1: {
                final var adapter = this.owner;
                final var holder = this.holder;
                final var item = this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");
                Intrinsics.checkNotNullExpressionValue(v, "v");

                // Disable click tạm thời
                v.setEnabled(false);

                // Enable lại click sau 500ms
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> v.setEnabled(true),
                        500L
                );

                if (!adapter.selectionMode) {
                    // Chế độ bình thường: gọi onItemClick
                    final var listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemClick(holder.getAbsoluteAdapterPosition(), item);
                    }
                } else {
                    // Chế độ chọn nhiều: gọi onItemMenuClick
                    final var listener = adapter.listener;
                    if (listener != null) {
                        listener.onItemMenuClick(holder.getAbsoluteAdapterPosition(), item);
                    }
                }
                break;
            }

            // Unlike the list listener's check branch, this one has no selectionMode test, so a
            // check is reported in both modes.
            default: {
                final var adapter = this.owner;
                final var holder = this.holder;
                final var item = this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(item, "$it");
                Intrinsics.checkNotNullExpressionValue(v, "v");

                // Disable click tạm thời
                v.setEnabled(false);

                // Enable lại click sau 500ms
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> v.setEnabled(true),
                        500L
                );

                // Gọi onItemChecked
                final var listener = adapter.listener;
                if (listener != null) {
                    // The position is read now, so if earlier rows were removed it gives the
                    // shifted index, not the one from bind time.
                    listener.onItemChecked(holder.getAbsoluteAdapterPosition(), item);
                }
                break;
            }
        }
    }
}
