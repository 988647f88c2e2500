package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_folder, the folder tab's list of storages: internal, extra (sd card) and other
 * (USB), each with its free/total text.
 */
public abstract class FragmentMemoryBinding extends ViewDataBinding {
    @NonNull
    public final CardView extraCard;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final CardView internalCard;
    @NonNull
    public final TextView internalText;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final CardView otherCard;
    @NonNull
    public final TextView otherText;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public FragmentMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView extraCard, TextView extraText, CardView internalCard, TextView internalText,
            ProgressBar loadingView, CardView otherCard, TextView otherText) {
        // Name order puts extra before internal: HomeStorageBinding passes slots 3, 4, 1, 2, 7, 5,
        // 6, so bindings[3], card_extra, becomes extraCard.
        super(_bindingComponent, _root, _localFieldCount);
        this.extraCard = extraCard;
        this.extraText = extraText;
        // Cards and texts alternate, so passing a TextView slot as a CardView fails its cast,
        // while swapping two cards does not.
        this.internalCard = internalCard;
        this.internalText = internalText;
        this.loadingView = loadingView;
        this.otherCard = otherCard;
        this.otherText = otherText;
    }
}
