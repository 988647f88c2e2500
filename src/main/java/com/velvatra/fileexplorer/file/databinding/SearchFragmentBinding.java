/*
 * Base binding for a search screen. It exposes the back and empty-state images, the loading
 * animation, the result and recent-search lists, the search view and two text views to the code
 * that drives the screen.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

@SuppressWarnings("unused")
public abstract class SearchFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageBack;
    @NonNull
    public final ImageView imageNoFile;
    @NonNull
    public final LottieAnimationView lottieLoading;
    @NonNull
    public final RecyclerView rcListResultSearch;
    @NonNull
    public final RecyclerView rcRecentSearch;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final TextView tvNoFile;
    @NonNull
    public final TextView tvSearch;

    /**
     * The CardView argument is not kept in a field; the other eight views each go to the field of
     * matching type, in argument order.
     */
    public SearchFragmentBinding(Object obj, View view, int i, CardView cardView, ImageView imageView,
                                 ImageView imageView2, LottieAnimationView lottieAnimationView,
                                 RecyclerView recyclerView, RecyclerView recyclerView2, SearchView searchView,
                                 TextView textView, TextView textView2) {
        // Passes the binding component, root view and observed field count up to ViewDataBinding.
        super(obj, view, i);
        this.imageBack = imageView;
        this.imageNoFile = imageView2;
        this.lottieLoading = lottieAnimationView;
        this.rcListResultSearch = recyclerView;
        this.rcRecentSearch = recyclerView2;
        this.searchView = searchView;
        this.tvNoFile = textView;
        this.tvSearch = textView2;
    }
}
