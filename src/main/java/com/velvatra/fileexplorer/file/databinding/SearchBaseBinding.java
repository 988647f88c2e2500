/*
 * Abstract holder for the eight views of the search screen, stored as public final fields;
 * SearchScreenBinding finds them from the root and passes them in through the single constructor,
 * and nothing else happens here.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of fragment_search_all_file.xml: the search bar, the recent and result lists, the
 * empty state and the loading indicator.
 */
public abstract class SearchBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView backButton;
    @NonNull
    public final SearchView searchView;
    /**
     * Bound to the view with id search_text_button, not to search_view.
     */
    @NonNull
    public final TextView searchButton;
    @NonNull
    public final RecyclerView recentSearchList;
    @NonNull
    public final RecyclerView resultSearchList;
    @NonNull
    public final ImageView noFileImage;
    @NonNull
    public final TextView searchLabel;
    @NonNull
    public final ProgressBar loadingView;

    /**
     * The view parameters follow the slot order 1 to 8 that SearchScreenBinding uses, while obj,
     * view and i go unchanged to ViewDataBinding as the binding component, root and local field
     * count.
     */
    public SearchBaseBinding(Object obj, View view, int i, TextView backButton, SearchView searchView,
                             TextView searchButton, RecyclerView recentSearchList,
                             RecyclerView resultSearchList, ImageView noFileImage, TextView searchLabel,
                             ProgressBar loadingView) {
        super(obj, view, i);
        this.backButton = backButton;
        this.searchView = searchView;
        this.searchButton = searchButton;
        this.recentSearchList = recentSearchList;
        this.resultSearchList = resultSearchList;
        this.noFileImage = noFileImage;
        this.searchLabel = searchLabel;
        this.loadingView = loadingView;
    }
}
