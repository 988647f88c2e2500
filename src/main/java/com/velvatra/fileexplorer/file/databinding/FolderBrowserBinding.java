/*
 * Keeps thirteen views as public final fields that a subclass fills from its mapped slots. It
 * holds no dirty flag or rebind logic of its own.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_folder_paste, the folder browser where copied or cut files are pasted.
 * menuButton switches between folderList and folderThumbList; homeTitle and folderTextList show
 * the path.
 */
public abstract class FolderBrowserBinding extends ViewDataBinding {
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final TextView copyText;
    @NonNull
    public final RecyclerView folderList;
    @NonNull
    public final RecyclerView folderTextList;
    @NonNull
    public final RecyclerView folderThumbList;
    @NonNull
    public final TextView homeTitle;
    @NonNull
    public final ProgressBar loadingAnimation;
    @NonNull
    public final ImageView menuButton;
    @NonNull
    public final ImageView noFileImage;
    @NonNull
    public final TextView noFileText;
    @NonNull
    public final TextView pasteView;
    @NonNull
    public final TextView sortText;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public FolderBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView backButton, TextView cancelView, TextView copyText, RecyclerView folderList,
            RecyclerView folderTextList, RecyclerView folderThumbList, TextView homeTitle,
            ProgressBar loadingAnimation, ImageView menuButton, ImageView noFileImage,
            TextView noFileText, TextView pasteView, TextView sortText) {
        // The three leading arguments go to ViewDataBinding as binding component, root view and
        // local field count, before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter lands in the field of the same name. FolderBrowserBindingImpl supplies
        // them in this name order but draws them from its slots in a different order. Adding a
        // view means changing this parameter list, that call and its id table together.
        this.backButton = backButton;
        this.cancelView = cancelView;
        this.copyText = copyText;
        this.folderList = folderList;
        this.folderTextList = folderTextList;
        this.folderThumbList = folderThumbList;
        this.homeTitle = homeTitle;
        this.loadingAnimation = loadingAnimation;
        this.menuButton = menuButton;
        this.noFileImage = noFileImage;
        this.noFileText = noFileText;
        this.pasteView = pasteView;
        this.sortText = sortText;
    }
}
