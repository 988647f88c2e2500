/*
 * Reacts to global layout passes for one of six targets, chosen by the constructor used and stored
 * as a type number. For the five search fragments, it measures how far the visible window frame
 * falls short of the root view's height. If that gap is more than 15 percent of the height, it
 * passes true to a flag setter on the fragment, otherwise false. For the c target, it records the
 * view's screen position, measured size and visibility into fields of the c object, or clears them
 * when the view is detached.
 */
package com.velvatra.fileexplorer.file.ui.main.search;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.ui.main.search.base.BaseSearchCategoryFragment;
import com.velvatra.fileexplorer.file.ui.main.search.favourite.FavouriteSearchFragment;
import com.velvatra.fileexplorer.file.ui.main.search.folder.FolderSearchFragment;
import com.velvatra.fileexplorer.file.ui.main.search.trash.TrashSearchFragment;
import com.unity3d.mediation.utilities.c;

import java.util.concurrent.atomic.AtomicReference;

public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The constructor sets this to 0 for SearchAllFileFragment, 1 BaseSearchCategoryFragment, 2
     * FavouriteSearchFragment, 3 FolderSearchFragment, 4 TrashSearchFragment and 5 c.
     * onGlobalLayout casts target by it, so the two must match.
     */
    public final int type;
    public final Object target;

    public LayoutChangeListener(SearchAllFileFragment searchAllFileFragment) {
        this.type = 0;
        this.target = searchAllFileFragment;
    }

    public LayoutChangeListener(BaseSearchCategoryFragment baseSearchCategoryFragment) {
        this.type = 1;
        this.target = baseSearchCategoryFragment;
    }

    public LayoutChangeListener(FavouriteSearchFragment favouriteSearchFragment) {
        this.type = 2;
        this.target = favouriteSearchFragment;
    }

    public LayoutChangeListener(FolderSearchFragment folderSearchFragment) {
        this.type = 3;
        this.target = folderSearchFragment;
    }

    public LayoutChangeListener(TrashSearchFragment trashSearchFragment) {
        this.type = 4;
        this.target = trashSearchFragment;
    }

    public LayoutChangeListener(c tracker) {
        this.type = 5;
        this.target = tracker;
    }

    @Override
    public final void onGlobalLayout() {
        // Starts true and is cleared only when the gap is small, so each fragment branch passes
        // true exactly when the gap exceeds 15 percent.
        boolean z = true;
        switch (this.type) {
            case 0:
                SearchAllFileFragment searchAllFileFragment = (SearchAllFileFragment) this.target;
                int defaultState = SearchAllFileFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(searchAllFileFragment, "this$0");
                Rect rect = new Rect();
                // getWindowVisibleDisplayFrame fills rect with the part of the window left visible
                // by system decorations; rect.bottom rises less far when an on-screen keyboard
                // covers the bottom.
                searchAllFileFragment.getBinding().getRoot().getWindowVisibleDisplayFrame(rect);
                int height = searchAllFileFragment.getBinding().getRoot().getRootView().getHeight();
                // Example: root height 2000 and visible bottom 1400 give a gap of 600, above 300,
                // so true is passed; a bottom of 1900 gives 100, at most 300, so false.
                if (((double) (height - rect.bottom)) <= ((double) height) * 0.15d) {
                    z = false;
                }
                searchAllFileFragment.setKeyboardVisible(z);
                return;
            case 1:
                BaseSearchCategoryFragment baseSearchCategoryFragment = (BaseSearchCategoryFragment) this.target;
                int defaultCategory = BaseSearchCategoryFragment.DEFAULT_CATEGORY;
                Intrinsics.checkNotNullParameter(baseSearchCategoryFragment, "this$0");
                Rect rect2 = new Rect();
                baseSearchCategoryFragment.getBinding().getRoot().getWindowVisibleDisplayFrame(rect2);
                int height2 = baseSearchCategoryFragment.getBinding().getRoot().getRootView().getHeight();
                if (((double) (height2 - rect2.bottom)) <= ((double) height2) * 0.15d) {
                    z = false;
                }
                // Same test as case 0; here the result goes to setOverlay.
                baseSearchCategoryFragment.setOverlay(z);
                return;
            case 2:
                FavouriteSearchFragment favouriteSearchFragment = (FavouriteSearchFragment) this.target;
                int defaultState2 = FavouriteSearchFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(favouriteSearchFragment, "this$0");
                Rect rect3 = new Rect();
                favouriteSearchFragment.getBinding().getRoot().getWindowVisibleDisplayFrame(rect3);
                int height3 = favouriteSearchFragment.getBinding().getRoot().getRootView().getHeight();
                if (((double) (height3 - rect3.bottom)) <= ((double) height3) * 0.15d) {
                    z = false;
                }
                favouriteSearchFragment.setKeyboardVisible(z);
                return;
            case 3:
                FolderSearchFragment folderSearchFragment = (FolderSearchFragment) this.target;
                int defaultFlag = FolderSearchFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(folderSearchFragment, "this$0");
                Rect folderRect = new Rect();
                folderSearchFragment.getBinding().getRoot().getWindowVisibleDisplayFrame(folderRect);
                int height4 = folderSearchFragment.getBinding().getRoot().getRootView().getHeight();
                if (((double) (height4 - folderRect.bottom)) <= ((double) height4) * 0.15d) {
                    z = false;
                }
                // Same test; the result goes to setNavigateBackOnClose.
                folderSearchFragment.setNavigateBackOnClose(z);
                return;
            case 4:
                TrashSearchFragment trashSearchFragment = (TrashSearchFragment) this.target;
                int defaultState3 = TrashSearchFragment.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(trashSearchFragment, "this$0");
                Rect rect4 = new Rect();
                trashSearchFragment.getBinding().getRoot().getWindowVisibleDisplayFrame(rect4);
                int height5 = trashSearchFragment.getBinding().getRoot().getRootView().getHeight();
                if (((double) (height5 - rect4.bottom)) <= ((double) height5) * 0.15d) {
                    z = false;
                }
                trashSearchFragment.setKeyboardVisible(z);
                return;
            default:
                c tracker = (c) this.target;
                // Defaults to GONE, which stays when the view is detached or its visibility is
                // neither 0 nor 4.
                c.b visibility = c.b.GONE;
                AtomicReference<c.b> visibilityRef = tracker.c_3;
                // When attached, the position comes from getLocationOnScreen as x and y, and the
                // size from the last measure pass.
                if (tracker.a.isAttachedToWindow()) {
                    int[] location = new int[2];
                    tracker.a.getLocationOnScreen(location);
                    tracker.b_3.set(new c.a(location[0], location[1]));
                    tracker.d.set(tracker.a.getMeasuredWidth());
                    tracker.e.set(tracker.a.getMeasuredHeight());
                    int viewVisibility = tracker.a.getVisibility();
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE; View.GONE (8) and any other
                    // value leave GONE.
                    if (viewVisibility == 0) {
                        visibility = c.b.VISIBLE;
                    } else if (viewVisibility == 4) {
                        visibility = c.b.INVISIBLE;
                    }
                } else {
                    // A detached view has no screen position, so the position is set to null and
                    // both sizes to 0.
                    tracker.b_3.set(null);
                    tracker.d.set(0);
                    tracker.e.set(0);
                }
                // The visibility is written last, after position and size, in both the attached
                // and the detached case.
                visibilityRef.set(visibility);
                return;
        }
    }
}
