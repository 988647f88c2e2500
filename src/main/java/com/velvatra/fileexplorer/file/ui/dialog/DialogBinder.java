package com.velvatra.fileexplorer.file.ui.dialog;

import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class DialogBinder {

    /**
     * Binds the click of a view to a specific action
     *
     * @param dialog The dialog instance that will
     *               handle the action of the click
     * @param action The action that will happen when clicked
     * @param textView The view that will be clicked
     * @return The dialog's binding
     */
    public static ViewDataBinding bindClick(OptionEditDialog dialog, int action, TextView textView) {
        // The dialog and action are captured so OptionClickListener can route the click; returning
        // the binding allows chaining.
        textView.setOnClickListener(new OptionClickListener(dialog, action));
        return dialog.getBinding();
    }

}
