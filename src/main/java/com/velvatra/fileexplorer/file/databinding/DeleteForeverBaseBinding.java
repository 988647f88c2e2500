package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_delete_forever. packFiles is the root frame; primaryText cancels and
 * secondaryText deletes for good.
 */
public abstract class DeleteForeverBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout packFiles;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    /**
     * The order root, cancel, delete forever, text, title is the order DeleteForeverDialogBinding
     * passes its slots in; the title and text are not kept.
     */
    public DeleteForeverBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout packFiles, TextView primaryText, TextView secondaryText, TextView tvText,
            TextView tvTitle) {
        // _localFieldCount goes to ViewDataBinding unchanged as the observed field count.
        super(_bindingComponent, _root, _localFieldCount);
        // Only three of the five view arguments are stored, so swapping tvText and tvTitle goes
        // unnoticed here.
        this.packFiles = packFiles;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
