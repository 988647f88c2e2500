package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_option_multiple_file, the menu for several selected files. rootFrame is the
 * root; a tap on it closes the menu.
 */
public abstract class SelectedFilesMenuBinding extends ViewDataBinding {
    /**
     * rootFrame takes slot 0, the layout root, rather than a mapped id.
     */
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final TextView btnCompress;
    @NonNull
    public final TextView btnCopy;
    @NonNull
    public final TextView tvSelectedCount;
    @NonNull
    public final TextView btnMove;
    @NonNull
    public final TextView btnDelete;
    @NonNull
    public final TextView tvFavourite;
    @NonNull
    public final TextView btnShare;

    /**
     * The order is the one SelectedFilesMenuBindingImpl passes its slots in: root, compress, copy,
     * count, cut (move), delete, favourite, share.
     */
    public SelectedFilesMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout rootFrame, TextView btnCompress, TextView btnCopy, TextView tvSelectedCount,
            TextView btnMove, TextView btnDelete, TextView tvFavourite, TextView btnShare) {
        // _localFieldCount sizes the superclass's table of observed fields; a layout with nothing
        // observed passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.btnCompress = btnCompress;
        this.btnCopy = btnCopy;
        this.tvSelectedCount = tvSelectedCount;
        this.btnMove = btnMove;
        this.btnDelete = btnDelete;
        this.tvFavourite = tvFavourite;
        this.btnShare = btnShare;
    }
}
