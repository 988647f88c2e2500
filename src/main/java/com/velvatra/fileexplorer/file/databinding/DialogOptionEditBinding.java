package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_opttion_edit, the menu for one file. rootFrame is the root; a tap on it closes
 * the menu.
 */
public abstract class DialogOptionEditBinding extends ViewDataBinding {
    /**
     * rootFrame is the first view parameter. Every other parameter is a TextView, so a subclass
     * that swaps two actions compiles but wires the wrong one.
     */
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final TextView compress;
    @NonNull
    public final TextView copy;
    @NonNull
    public final TextView cut;
    @NonNull
    public final TextView delete;
    @NonNull
    public final TextView extract;
    @NonNull
    public final TextView favourite;
    @NonNull
    public final TextView information;
    @NonNull
    public final TextView openWith;
    @NonNull
    public final TextView rename;
    @NonNull
    public final TextView share;

    /**
     * The order is the one FileActionsMenuBindingImpl passes its slots in: root, then the actions
     * by name.
     */
    public DialogOptionEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout rootFrame, TextView compress, TextView copy, TextView cut, TextView delete,
            TextView extract, TextView favourite, TextView information, TextView openWith,
            TextView rename, TextView share) {
        // _localFieldCount goes straight to ViewDataBinding, which sizes its observed-field
        // tracking from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.compress = compress;
        this.copy = copy;
        this.cut = cut;
        this.delete = delete;
        this.extract = extract;
        this.favourite = favourite;
        this.information = information;
        this.openWith = openWith;
        this.rename = rename;
        this.share = share;
    }
}
