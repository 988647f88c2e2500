package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_choose_storage, the storage picker sheet. storageUsb wraps the sd card and USB
 * rows, and shadowSdCard covers the sd card row while its size loads.
 */
public abstract class StorageBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final LinearLayout bgInternalStorage;
    /**
     * bgSdCard is a FrameLayout, unlike the LinearLayout rows. StorageBinding casts slot 5 to
     * FrameLayout, so the two must change together.
     */
    @NonNull
    public final FrameLayout bgSdCard;
    @NonNull
    public final LinearLayout bgUsb;
    /**
     * shadowSdCard is a plain View; slot 7 is cast to View, not TextView.
     */
    @NonNull
    public final View shadowSdCard;
    @NonNull
    public final LinearLayout storageUsb;
    @NonNull
    public final TextView tvMemoryInternalStorage;
    @NonNull
    public final TextView tvMemorySdCard;
    @NonNull
    public final TextView tvMemoryUsb;
    @NonNull
    public final TextView tvTitle;

    /**
     * The root frame comes first, then the views in name order.
     */
    public StorageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout rootFrame, LinearLayout bgInternalStorage, FrameLayout bgSdCard,
            LinearLayout bgUsb, View shadowSdCard, LinearLayout storageUsb,
            TextView tvMemoryInternalStorage, TextView tvMemorySdCard, TextView tvMemoryUsb,
            TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootFrame = rootFrame;
        this.bgInternalStorage = bgInternalStorage;
        this.bgSdCard = bgSdCard;
        this.bgUsb = bgUsb;
        this.shadowSdCard = shadowSdCard;
        this.storageUsb = storageUsb;
        this.tvMemoryInternalStorage = tvMemoryInternalStorage;
        this.tvMemorySdCard = tvMemorySdCard;
        this.tvMemoryUsb = tvMemoryUsb;
        this.tvTitle = tvTitle;
    }
}
