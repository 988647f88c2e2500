package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_enter_password, asked for before a protected archive is extracted.
 */
public abstract class AbstractPasswordDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final TextView okButton;
    /**
     * The only editable view in the dialog.
     */
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public AbstractPasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancelButton, TextView errorText, TextView okButton, EditText passwordInput,
            TextView titleText) {
        // The field count is the number of observed fields this binding tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.errorText = errorText;
        this.okButton = okButton;
        this.passwordInput = passwordInput;
        this.titleText = titleText;
    }
}
