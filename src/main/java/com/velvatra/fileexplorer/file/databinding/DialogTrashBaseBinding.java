package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_move_to_trash. rootLayout is the dimmed root; a tap on it closes the dialog.
 */
public abstract class DialogTrashBaseBinding extends ViewDataBinding {
    /**
     * DialogMoveToTrashBinding casts slot 0 to FrameLayout, so the layout root must stay one.
     */
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Both buttons are TextViews, so swapping them in a subclass call compiles but reverses the
     * actions.
     */
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView moveToTrashButton;

    /**
     * The root frame comes first, then the buttons in name order.
     */
    public DialogTrashBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout rootLayout, TextView cancelButton, TextView moveToTrashButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.moveToTrashButton = moveToTrashButton;
    }
}
