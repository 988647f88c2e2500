/*
 * Loads the image of the detail fragment's current file item when run. It does nothing if the
 * fragment is no longer added, or if the item or its path is null.
 */
package com.velvatra.fileexplorer.file.ui.main.image.image;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import kotlin.jvm.internal.Intrinsics;

public final class DetailImageUpdater implements Runnable {
    /**
     * Every mode value, 0 or otherwise, runs the same steps, so mode does not change the result.
     */
    public final int mode;
    public final DetailImageFragment fragment;

    public DetailImageUpdater(DetailImageFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String path;
        switch (this.mode) {
            case 0:
                DetailImageFragment imageFragment = this.fragment;
                int initialIndex = DetailImageFragment.initialIndex;
                Intrinsics.checkNotNullParameter(imageFragment, "this$0");
                // Checking isAdded stops a delayed run from loading into a fragment that has been
                // removed from its activity.
                if (imageFragment.isAdded()) {
                    FileItem fileItem = imageFragment.getItem();
                    // The path is read inside the condition, so a null item or a null path ends
                    // the run without loading.
                    if (!(fileItem == null || (path = fileItem.getPath()) == null)) {
                        imageFragment.loadImage(path);
                        return;
                    }
                    return;
                }
                return;
            default:
                DetailImageFragment imageFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(imageFragment2, "this$0");
                if (imageFragment2.isAdded()) {
                    FileItem fileItem2 = imageFragment2.getItem();
                    if (!(fileItem2 == null || (path = fileItem2.getPath()) == null)) {
                        imageFragment2.loadImage(path);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
