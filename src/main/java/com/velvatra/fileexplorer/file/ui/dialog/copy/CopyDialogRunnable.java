package com.velvatra.fileexplorer.file.ui.dialog.copy;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.velvatra.fileexplorer.file.data.model.FileItem;
import com.velvatra.fileexplorer.file.databinding.ProgressItemBaseBinding;
import com.velvatra.fileexplorer.file.ui.dialog.compress.CallbackObserver;

import java.io.File;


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
                    for (FileItem item : fragment.getPendingFiles()) {
                        // Directories are measured on disk recursively, so this loop can block for
                        // large trees; totalBytes accumulates, so running it twice doubles the
                        // total.
                        fragment.setTotalBytes(fragment.getTotalBytes() + (item.isDirectory() ? org.apache.commons.io.FileUtils.sizeOfDirectory(new File(item.getPath())) : item.getSize()));
                    }
                    fragment.updateCopyProgress();
                    LiveData confirmEvent = fragment.getMainViewModel().confirmEvent;
                    LifecycleOwner confirmOwner = fragment.getViewLifecycleOwner();
                    CopyDismissObserver confirmCallback = new CopyDismissObserver(fragment);
                    // Observers are bound to the view lifecycle, so they are removed when the
                    // dialog's view is destroyed.
                    confirmEvent.observe(confirmOwner, new CallbackObserver(confirmCallback));
                    // Clears any replace choice left from an earlier dialog before observing, so
                    // the new observer does not act on it.
                    fragment.getMainViewModel().replaceEvent.setValue(null);
                    LiveData replaceEvent = fragment.getMainViewModel().replaceEvent;
                    LifecycleOwner replaceOwner = fragment.getViewLifecycleOwner();
                    CopyResultLambda replaceCallback = new CopyResultLambda(fragment);
                    replaceEvent.observe(replaceOwner, new CallbackObserver(replaceCallback));
                    ((ProgressItemBaseBinding) fragment.getBinding()).btnAction.setOnClickListener(new ViewClickDispatcher(fragment));
                    Handler delayHandler = fragment.getHandler();
                    if (delayHandler != null) {
                        // Action 1 launches the copy job 200ms later, after the observers above
                        // are registered.
                        delayHandler.postDelayed(new CopyDialogRunnable(fragment, 1), 200L);
                    }
                    fragment.setProgressHandler(new Handler(Looper.getMainLooper()));
                    fragment.setProgressTicker(new ProgressCopyMoveBottomSheetDialog.ProgressTickRunnable(fragment));
                    // Progress polling starts 300ms in, after the copy job has been scheduled.
                    fragment.getProgressHandler().postDelayed(fragment.getProgressTicker(), 300L);
                }
                break;
            default:
                if (fragment.isAdded()) {
                    // The job is kept in launchedJobs so it can be tracked with the fragment's other
                    // jobs; CopyUpdateCoroutine runs the dialog's per-file loop.
                    fragment.getLaunchedJobs().add(kotlinx.coroutines.BuildersKt.launch(fragment.getCoroutineScope(), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new CopyUpdateCoroutine(fragment).invoke(continuation)));
                }
        }
    }
}
