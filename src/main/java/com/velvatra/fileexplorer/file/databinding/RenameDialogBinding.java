package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_create_folder: the new folder name and its two buttons.
 */
public abstract class RenameDialogBinding extends ViewDataBinding {
    /**
     * These are final and set only by the constructor. The subclass fills them from tv_cancel,
     * tv_create and edt_name, so grantButton is tv_create.
     */
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView grantButton;
    @NonNull
    public final EditText nameInput;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public RenameDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancelButton, TextView grantButton, EditText nameInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.grantButton = grantButton;
        this.nameInput = nameInput;
    }
}
