package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_infor_image, the details of a file. folderNameView, separatorView and pathView
 * make up the location line, hidden for trashed files; imageView, tvResolutionTitle and
 * dimensionView only apply to images and videos.
 */
public abstract class FileDetailsBaseBinding extends ViewDataBinding {
    /**
     * Eleven of the fourteen view parameters are stored. The three skipped ones still hold their
     * positions, so subclasses must fill them.
     */
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView separatorView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView tvResolutionTitle;
    @NonNull
    public final TextView dimensionView;
    @NonNull
    public final TextView pathView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView folderNameView;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView typeView;

    /**
     * The order is the one FileDetailsBinding passes its slots in; the location, size and date
     * labels are not kept.
     */
    public FileDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, ImageView backButton, TextView separatorView, TextView dateView,
            TextView tvDateCreated, TextView tvResolutionTitle, TextView dimensionView,
            TextView pathView, TextView tvLocation, TextView nameView, TextView folderNameView,
            TextView sizeView, TextView tvSizeNumber, TextView typeView) {
        // Most parameters are TextViews, so a slot passed one place off compiles but shows text in
        // the wrong view.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments skip tvDateCreated, tvLocation and tvSizeNumber even though these sit
        // between kept views in the parameter list.
        this.imageView = imageView;
        this.backButton = backButton;
        this.separatorView = separatorView;
        this.dateView = dateView;
        this.tvResolutionTitle = tvResolutionTitle;
        this.dimensionView = dimensionView;
        this.pathView = pathView;
        this.nameView = nameView;
        this.folderNameView = folderNameView;
        this.sizeView = sizeView;
        this.typeView = typeView;
    }
}
