package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_rename. containerLayout is the dimmed root; firstText cancels and secondText
 * renames.
 */
public abstract class RenameDialogBaseBinding extends ViewDataBinding {
    /**
     * This is the root view itself, not a child, because the subclass passes bindings[0].
     */
    @NonNull
    public final FrameLayout containerLayout;
    /**
     * firstText gets tv_cancel and secondText gets tv_rename from the subclass.
     */
    @NonNull
    public final TextView firstText;
    @NonNull
    public final EditText inputText;
    @NonNull
    public final TextView secondText;

    /**
     * The root frame comes first, then the views in name order.
     */
    public RenameDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout containerLayout, TextView firstText, EditText inputText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.firstText = firstText;
        this.inputText = inputText;
        this.secondText = secondText;
    }
}
