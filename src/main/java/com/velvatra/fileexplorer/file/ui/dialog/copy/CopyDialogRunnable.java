package com.velvatra.fileexplorer.file.ui.dialog.copy;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import com.velvatra.fileexplorer.file.databinding.ProgressItemBaseBinding;

import java.io.File;

import kotlinx.coroutines.n0;

public final class CopyDialogRunnable implements Runnable {
    public final ProgressCopyMoveBottomSheetDialog fragment;
    public final int action;

    public CopyDialogRunnable(ProgressCopyMoveBottomSheetDialog fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                if (fragment.isAdded()) {
                    // Sum up the size of all items; folders are measured on disk
                    for (FileItem item : fragment.files) {
                        // Directories are measured on disk recursively, so this loop can block for
                        // large trees; totalSize accumulates, so running it twice doubles the
                        // total.
                        fragment.totalSize += item.isDirectory ? org.apache.commons.io.a.a(new File(item.path)) : item.size;
                    }
                    fragment.onTotalSizeComputed();
                    LiveData confirmEvent = fragment.getMainViewModel().confirmEvent;
                    LifecycleOwner confirmOwner = fragment.getViewLifecycleOwner();
                    ConfirmEventCallback confirmCallback = new ConfirmEventCallback(fragment);
                    // Observers are bound to the view lifecycle, so they are removed when the
                    // dialog's view is destroyed.
                    confirmEvent.observe(confirmOwner, new ProgressCopyMoveBottomSheetDialog.LiveDataObserver(confirmCallback));
                    LiveData replaceEvent = fragment.getMainViewModel().replaceEvent;
                    LifecycleOwner replaceOwner = fragment.getViewLifecycleOwner();
                    ReplaceEventCallback replaceCallback = new ReplaceEventCallback(fragment);
                    replaceEvent.observe(replaceOwner, new ProgressCopyMoveBottomSheetDialog.LiveDataObserver(replaceCallback));
                    // Clears any replace choice left from an earlier dialog so the new observer
                    // does not act on it.
                    fragment.getMainViewModel().replaceEvent.postValue(null);
                    ((ProgressItemBaseBinding) fragment.getBinding()).btnAction.setOnClickListener(new CopyActionClickListener(fragment));
                    Handler delayHandler = fragment.delayHandler;
                    if (delayHandler != null) {
                        // Action 1 launches the copy job 200ms later, after the observers above
                        // are registered.
                        delayHandler.postDelayed(new CopyDialogRunnable(fragment, 1), 200L);
                    }
                    fragment.progressHandler = new Handler(Looper.getMainLooper());
                    fragment.progressUpdater = new ProgressCopyMoveBottomSheetDialog.ProgressUpdater(fragment);
                    // Progress polling starts 300ms in, after the copy job has been scheduled.
                    fragment.progressHandler.postDelayed(fragment.progressUpdater, 300L);
                }
                break;
            default:
                if (fragment.isAdded()) {
                    // The job is kept in jobs so it can be tracked with the fragment's other jobs.
                    fragment.jobs.add(com.airbnb.lottie.parser.moshi.d.t(fragment.scope, n0.c_3, 0, new ProgressCopyMoveBottomSheetDialog.CopyProgressTask(fragment, null), 2, null));
                }
        }
    }
}
