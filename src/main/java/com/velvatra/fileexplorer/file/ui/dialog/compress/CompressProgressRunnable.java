/*
 * Runs deferred work for the compress progress dialog: action 0 finishes a successful compression,
 * and any other action resets the progress bar to zero.
 */
package com.velvatra.fileexplorer.file.ui.dialog.compress;

import com.velvatra.fileexplorer.file.R;
import com.velvatra.fileexplorer.file.databinding.DialogCompressingBinding;
import com.velvatra.fileexplorer.file.ui.base.BaseFragment;

public final class CompressProgressRunnable implements Runnable {

    public final LoadingCompressFileDialog dialog;
    public final int action;

    public CompressProgressRunnable(LoadingCompressFileDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                LoadingCompressFileDialog dialog = this.dialog;
                int defaultCode = LoadingCompressFileDialog.defaultCode;
                // The isAdded check skips the toast and dismiss when the dialog was removed before
                // this runnable ran; dismissAllowingStateLoss still works after the host has saved
                // its state.
                if (dialog.isAdded()) {
                    dialog.showToast(dialog.getString(R.string.compress_success));
                    dialog.getMainViewModel().finishEvent.postValue(Boolean.TRUE);
                    dialog.dismissAllowingStateLoss();
                }
                break;
            default:
                BaseFragment fragment = this.dialog;
                defaultCode = LoadingCompressFileDialog.defaultCode;
                ((DialogCompressingBinding) fragment.getBinding()).progress.setProgress(0);
        }
    }
}
