/*
 * Handles taps on the sort dialog's options, with the behaviour chosen by the option number given
 * at construction. Each tap first disables the tapped view and re-enables it after a short delay
 * on the main thread, so rapid repeat taps are ignored. Option 0 only closes the dialog. Options
 * 1, 2 and 3, and any other number, post a ListItem with first value 6 and second value 0, 1, 2 or
 * 3 to the main view model's actionEvent, then close the dialog.
 */
package com.velvatra.fileexplorer.file.ui.dialog.sort;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.common.ListItem;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class SortOptionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 takes the default branch, which
     * posts second value 3.
     */
    public final int option;
    public final SortDialog dialog;

    public SortOptionClickListener(SortDialog dialog, int option) {
        this.option = option;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.option) {
            case 0:
                BottomSheetDialogFragment bottomSheet = this.dialog;
                int defaultSortType = SortDialog.DEFAULT_SORT_TYPE;
                // Kotlin's null check throws NullPointerException if the dialog is null, before
                // any view state changes.
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                // Re-enabling after 600 ms means a second tap within that window reaches a
                // disabled view and is ignored.
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600);
                bottomSheet.dismiss();
                return;
            case 1:
                SortDialog sortDialog = this.dialog;
                int defaultSortType2 = SortDialog.DEFAULT_SORT_TYPE;
                Intrinsics.checkNotNullParameter(sortDialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                // Option 1 posts second value 0; options 2, 3 and the default repeat this step
                // with 1, 2 and 3, so a new option needs its own case and value here.
                sortDialog.getMainViewModel().actionEvent.postValue(new ListItem(6, 0));
                sortDialog.dismiss();
                return;
            case 2:
                SortDialog sortDialog2 = this.dialog;
                int defaultSortType3 = SortDialog.DEFAULT_SORT_TYPE;
                Intrinsics.checkNotNullParameter(sortDialog2, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                sortDialog2.getMainViewModel().actionEvent.postValue(new ListItem(6, 1));
                sortDialog2.dismiss();
                return;
            case 3:
                SortDialog sortDialog3 = this.dialog;
                int defaultSortType4 = SortDialog.DEFAULT_SORT_TYPE;
                Intrinsics.checkNotNullParameter(sortDialog3, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                sortDialog3.getMainViewModel().actionEvent.postValue(new ListItem(6, 2));
                sortDialog3.dismiss();
                return;
            default:
                SortDialog sortDialog4 = this.dialog;
                int defaultSortType5 = SortDialog.DEFAULT_SORT_TYPE;
                Intrinsics.checkNotNullParameter(sortDialog4, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                sortDialog4.getMainViewModel().actionEvent.postValue(new ListItem(6, 3));
                sortDialog4.dismiss();
                return;
        }
    }
}
