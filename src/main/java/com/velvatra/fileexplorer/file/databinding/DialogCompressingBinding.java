package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_compressing, shared by the compress and the extract progress dialogs.
 * actionButton hides the dialog and lets the work go on.
 */
public abstract class DialogCompressingBinding extends ViewDataBinding {
    @NonNull
    public final TextView actionButton;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView statusText;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public DialogCompressingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionButton, TextView cancelButton, TextView nameText, TextView percentText,
            ProgressBar progress, TextView sizeText, TextView statusText) {
        // _localFieldCount goes to ViewDataBinding unchanged as the observed field count.
        super(_bindingComponent, _root, _localFieldCount);
        // Six of the seven view parameters are TextViews, so a swapped pair still compiles and
        // binds the wrong view. Only progress is told apart by type.
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.nameText = nameText;
        this.percentText = percentText;
        this.progress = progress;
        this.sizeText = sizeText;
        this.statusText = statusText;
    }
}
