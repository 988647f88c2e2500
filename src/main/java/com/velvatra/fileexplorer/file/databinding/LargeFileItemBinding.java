package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of item_capacity_file_large.xml, the storage overview card with the personal
 * videos hint, the two largest files and the application data total. LargeFilesBinding fills them
 * in this parameter order.
 */
public abstract class LargeFileItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView firstThumbnailContainer;
    @NonNull
    public final CardView secondThumbnailContainer;
    /**
     * Card of the personal videos hint, shown when there are large videos.
     */
    @NonNull
    public final CardView upToLayout;
    @NonNull
    public final ImageView firstFavouriteIcon;
    @NonNull
    public final ImageView secondFavouriteIcon;
    @NonNull
    public final ImageView firstFileIcon;
    @NonNull
    public final ImageView secondFileIcon;
    /**
     * Menu button of the first file row.
     */
    @NonNull
    public final ImageView shareButton;
    /**
     * Menu button of the second file row.
     */
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView firstThumbnail;
    @NonNull
    public final ImageView secondThumbnail;
    @NonNull
    public final ConstraintLayout firstFileClickArea;
    @NonNull
    public final ConstraintLayout secondFileClickArea;
    /**
     * Group holding the two file rows.
     */
    @NonNull
    public final ConstraintLayout largeFilesGroup;
    /**
     * Row that leads to the rest of the large files, shown from three files on.
     */
    @NonNull
    public final ConstraintLayout thirdFileLayout;
    @NonNull
    public final CardView firstItemDivider;
    @NonNull
    public final CardView secondItemDivider;
    @NonNull
    public final TextView upToText;
    @NonNull
    public final TextView firstFileSize;
    @NonNull
    public final TextView secondFileSize;
    @NonNull
    public final TextView firstFileName;
    @NonNull
    public final TextView secondFileName;
    /**
     * "See more" button of the large files section.
     */
    @NonNull
    public final TextView cleanupButton;
    @NonNull
    public final TextView foundText;
    @NonNull
    public final TextView applicationsSizeText;
    @NonNull
    public final TextView largeFilesSizeText;
    /**
     * Line under the application data total, shown when no application is listed.
     */
    @NonNull
    public final View noAppsView;

    /**
     * The parameters are named after the layout ids. The section titles, the inner layout of the
     * videos card and the loading animation are accepted but not stored.
     */
    public LargeFileItemBinding(Object obj, View view, int i, CardView cvImagePreview,
                                CardView cvImagePreviewSecond, CardView cvReviewPersonalVideos,
                                ImageView imFavorite, ImageView imFavoriteSecond, ImageView imFile,
                                ImageView imFileSecond, ImageView imMenu, ImageView imMenuSecond,
                                ImageView imPreview, ImageView imPreviewSecond,
                                ConstraintLayout layoutItemFirstLarge, ConstraintLayout layoutItemSecondLarge,
                                ConstraintLayout layoutReviewPersonalVideo, ConstraintLayout layoutRoot,
                                ConstraintLayout layoutRootSecond, LottieAnimationView lottieLoading,
                                CardView shadowItemRecent, CardView shadowItemRecentSecond,
                                TextView tvApplicationData, TextView tvContentReviewPersonalVideo,
                                TextView tvDate, TextView tvDateSecond, TextView tvLargeFile,
                                TextView tvName, TextView tvNameSecond, TextView tvReviewPersonalVideo,
                                TextView tvSeeMore, TextView tvSumLargeFile,
                                TextView tvSumStorageApplicationData, TextView tvSumStorageLargeFile,
                                View viewPersonalVideo) {
        // Many parameters share a type, so a reordered call still compiles and binds the wrong
        // views. The caller's order must match this list exactly.
        super(obj, view, i);
        // Field names differ from parameter names. Each field takes the parameter on its right, so
        // rename fields and parameters separately.
        this.firstThumbnailContainer = cvImagePreview;
        this.secondThumbnailContainer = cvImagePreviewSecond;
        this.upToLayout = cvReviewPersonalVideos;
        this.firstFavouriteIcon = imFavorite;
        this.secondFavouriteIcon = imFavoriteSecond;
        this.firstFileIcon = imFile;
        this.secondFileIcon = imFileSecond;
        // shareButton and deleteButton take imMenu and imMenuSecond. Nothing else here is set from
        // a menu view.
        this.shareButton = imMenu;
        this.deleteButton = imMenuSecond;
        this.firstThumbnail = imPreview;
        this.secondThumbnail = imPreviewSecond;
        this.firstFileClickArea = layoutItemFirstLarge;
        this.secondFileClickArea = layoutItemSecondLarge;
        // largeFilesGroup takes layoutRoot and thirdFileLayout takes layoutRootSecond, not the two
        // item layouts.
        this.largeFilesGroup = layoutRoot;
        this.thirdFileLayout = layoutRootSecond;
        this.firstItemDivider = shadowItemRecent;
        this.secondItemDivider = shadowItemRecentSecond;
        this.upToText = tvContentReviewPersonalVideo;
        // The size fields take the views named tvDate and tvDateSecond.
        this.firstFileSize = tvDate;
        this.secondFileSize = tvDateSecond;
        this.firstFileName = tvName;
        this.secondFileName = tvNameSecond;
        this.cleanupButton = tvSeeMore;
        // foundText takes tvSumLargeFile, while largeFilesSizeText takes tvSumStorageLargeFile.
        // Both are TextViews, so they swap without any error.
        this.foundText = tvSumLargeFile;
        this.applicationsSizeText = tvSumStorageApplicationData;
        this.largeFilesSizeText = tvSumStorageLargeFile;
        // noAppsView is a plain View taken from viewPersonalVideo.
        this.noAppsView = viewPersonalVideo;
    }
}
