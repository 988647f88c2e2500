package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_request_permission: one card for all-files access and one for usage access, each
 * with its grant button and done icon.
 */
public abstract class PermissionCardsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView doneDataUsageIcon;
    @NonNull
    public final ImageView doneManageAllIcon;
    @NonNull
    public final TextView setDataUsageText;
    @NonNull
    public final TextView setManageAllFileText;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public PermissionCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView doneDataUsageIcon, ImageView doneManageAllIcon, TextView setDataUsageText,
            TextView setManageAllFileText) {
        // PermissionCardsBindingImpl passes 0 as the local field count. Its slots arrive as 4, 2,
        // 3, 1, because the ids were put in a different order from these parameters.
        super(_bindingComponent, _root, _localFieldCount);
        this.doneDataUsageIcon = doneDataUsageIcon;
        this.doneManageAllIcon = doneManageAllIcon;
        this.setDataUsageText = setDataUsageText;
        this.setManageAllFileText = setManageAllFileText;
    }
}
