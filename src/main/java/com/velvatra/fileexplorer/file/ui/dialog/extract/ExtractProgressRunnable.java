/*
 * Runs one of two deferred updates on the extract progress dialog, chosen by the action code.
 * Action 0 resets the progress bar to 0. Any other value finishes a completed extraction: it shows
 * the success toast, posts true to extractDismissed and dismisses the dialog.
 */
package com.velvatra.fileexplorer.file.ui.dialog.extract;

import com.velvatra.fileexplorer.file.R;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.databinding.DialogCompressingBinding;

public final class ExtractProgressRunnable implements Runnable {
    public final int action;
    public final ExtractProgressDialog dialog;

    public ExtractProgressRunnable(ExtractProgressDialog extractProgressDialog, int i) {
        this.action = i;
        this.dialog = extractProgressDialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ExtractProgressDialog this$0 = this.dialog;
                int i = ExtractProgressDialog.defaultCode;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                ((DialogCompressingBinding) this$0.getBinding()).progress.setProgress(0);
                return;
            default:
                ExtractProgressDialog this$02 = this.dialog;
                int i2 = ExtractProgressDialog.defaultCode;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // getString and the dismiss need the fragment attached, so a detached dialog skips
                // the whole step without a toast or a post. dismissAllowingStateLoss lets the
                // close go through even after the host's state has been saved.
                if (this$02.isAdded()) {
                    this$02.showToast(this$02.getString(R.string.extract_success));
                    this$02.getMainViewModel().extractDismissed.postValue(Boolean.TRUE);
                    this$02.dismissAllowingStateLoss();
                    return;
                }
                return;
        }
    }
}
