package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of dialog_select_folder_compress. firstList holds the folders and secondList the path
 * crumbs; titleText is the done button and firstIcon goes back to the first folder; secondIcon and
 * subtitleText show an empty folder.
 */
public abstract class FolderListBinding extends ViewDataBinding {
    /**
     * A subclass must still pass the Guideline first and tvTitle last, since both keep their
     * positions in the call.
     */
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * The order is the one FolderListBindingImpl passes its slots in; the guideline and the title
     * are not kept.
     */
    public FolderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline guidline, ImageView firstIcon, ImageView secondIcon,
            LottieAnimationView animationView, RecyclerView firstList, RecyclerView secondList,
            TextView titleText, TextView subtitleText, TextView tvTitle) {
        // firstList and secondList are both RecyclerViews, and three parameters are TextViews, so
        // swapped slots still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.animationView = animationView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
