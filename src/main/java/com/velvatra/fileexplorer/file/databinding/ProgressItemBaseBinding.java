package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_progress_copy_move: the copy or move title, the copied/total text, the bar and
 * its action button.
 */
public abstract class ProgressItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAction;
    @NonNull
    public final ProgressBar progressIndicator;
    @NonNull
    public final TextView tvCapacity;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public ProgressItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnAction, ProgressBar progressIndicator, TextView tvCapacity, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAction = btnAction;
        this.progressIndicator = progressIndicator;
        this.tvCapacity = tvCapacity;
        this.tvTitle = tvTitle;
    }
}
