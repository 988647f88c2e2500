/*
 * Handles the cancel and confirm buttons of a CreateFolderDialog whose layout is a
 * RenameDialogBinding. Action 0 only closes the dialog. Any other action reads the typed name and,
 * if it is not empty, posts it to the view model's newName before closing. The dialog closes in
 * every case, so an empty name ends with a toast and the user cannot retry.
 */
package com.velvatra.fileexplorer.file.ui.dialog.extract;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.velvatra.fileexplorer.file.R;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.databinding.RenameDialogBinding;

public final class ExtractNameClickListener implements View.OnClickListener {
    public final int action;
    public final CreateFolderDialog dialog;


    public ExtractNameClickListener(CreateFolderDialog baseFragment, int i) {
        this.action = i;
        this.dialog = baseFragment;
    }


    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                DialogFragment dialogFragment = this.dialog;
                int i2 = CreateFolderDialog.defaultCode;
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                // The cancel button stays disabled for 600 ms and the confirm button below for 500
                // ms. In either case a repeat tap in that window does nothing.
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600);
                dialogFragment.dismiss();
                return;
            }
            default: {
                CreateFolderDialog createFolderDialog = this.dialog;
                int i = CreateFolderDialog.defaultCode;
                Intrinsics.checkNotNullParameter(createFolderDialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                // The text is used as typed, with no trimming, so only a zero-length string counts
                // as empty. A name made only of spaces goes on to newName.
                String obj = ((RenameDialogBinding) createFolderDialog.getBinding()).nameInput.getText().toString();
                if (obj.length() == 0) {
                    createFolderDialog.showToast(createFolderDialog.getString(R.string.name_empty));
                    createFolderDialog.dismiss();
                    return;
                }
                // postValue passes the name to newName's observers on the main thread, not at
                // once, and the dismiss below runs before they see it.
                createFolderDialog.getMainViewModel().newName.postValue(obj);
                createFolderDialog.dismiss();
                return;

            }
        }
    }
}
