package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_extention_same_file, shown when a pasted or extracted file already exists.
 * tvTick carries the tick drawable.
 */
public abstract class DialogExtentionSameFileBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView replaceAllButton;
    @NonNull
    public final TextView replaceButton;
    @NonNull
    public final TextView tvTick;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public DialogExtentionSameFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancelButton, TextView messageText, TextView replaceAllButton,
            TextView replaceButton, TextView tvTick) {
        // All five views are TextViews, so a subclass that swaps two of them still compiles but
        // wires the wrong button.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.replaceAllButton = replaceAllButton;
        this.replaceButton = replaceButton;
        this.tvTick = tvTick;
    }
}
