/*
 * Base binding for a toast layout; the text view argument is accepted but not kept in a field.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unused")
public abstract class ToastBinding extends ViewDataBinding {

    public ToastBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
    }
}
