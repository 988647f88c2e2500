/*
 * Keeps the six views of the compress dialog as final fields, set once from constructor arguments.
 * Finding the views is left to a subclass, which must cast its mapped slots into the parameter
 * order.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_compress_file: archive name, optional password, format and output folder.
 */
public abstract class DialogCompressFileBinding extends ViewDataBinding {
    /**
     * This field comes first only because the parameters run in name order, so
     * CompressDialogBinding passes slot 3 here.
     */
    @NonNull
    public final Spinner archiveFormatSpinner;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView compressText;
    @NonNull
    public final EditText fileNameEdit;
    @NonNull
    public final TextView folderNameText;
    @NonNull
    public final EditText passwordEdit;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public DialogCompressFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Spinner archiveFormatSpinner, TextView cancelText, TextView compressText,
            EditText fileNameEdit, TextView folderNameText, EditText passwordEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.archiveFormatSpinner = archiveFormatSpinner;
        this.cancelText = cancelText;
        this.compressText = compressText;
        // fileNameEdit and passwordEdit are both EditText, so swapping them would compile;
        // CompressDialogBinding keeps them apart as slots 1 and 2.
        this.fileNameEdit = fileNameEdit;
        this.folderNameText = folderNameText;
        this.passwordEdit = passwordEdit;
    }
}
