/*
 * Checks that a text view is non-null, has the sort dialog tint the target view for its selected
 * state, then returns the dialog's binding.
 */
package com.velvatra.fileexplorer.file.ui.dialog.sort;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SortDialogBinder {

    public static ViewDataBinding applySelection(TextView textView, String message, SortDialog dialog, TextView target, boolean selected) {
        Intrinsics.checkNotNullExpressionValue(textView, message);
        dialog.applyDrawableTint(target, selected);
        return dialog.getBinding();
    }
}
