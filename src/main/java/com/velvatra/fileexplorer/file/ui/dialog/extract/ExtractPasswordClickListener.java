/*
 * Handles the two buttons of the extract password dialog by action code. Action 0 gives up: it
 * posts true to extractCancelled, clears the IS_RUNNING_EXTRACT preference flag and closes. Any
 * other action submits the password. An empty field only shows a toast and leaves the dialog open.
 * Otherwise the password goes on the default EventBus as a ListItem with code 40, FileService is
 * started with RUN_EXTRACT_SERVICE, the progress dialog is reopened for the same item, and this
 * dialog closes 300 ms later.
 */
package com.velvatra.fileexplorer.file.ui.dialog.extract;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.R;
import com.velvatra.fileexplorer.file.common.ListItem;
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.databinding.AbstractPasswordDialogBinding;
import com.velvatra.fileexplorer.file.service.FileService;
import com.velvatra.fileexplorer.file.ui.main.MainActivity;

public final class ExtractPasswordClickListener implements View.OnClickListener {
    public final int action;
    public final EnterPasswordDialog dialog;

    public ExtractPasswordClickListener(EnterPasswordDialog enterPasswordDialog, int i) {
        this.action = i;
        this.dialog = enterPasswordDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                EnterPasswordDialog this$0 = this.dialog;
                int i = EnterPasswordDialog.defaultCode;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500L);
                // This posts to extractCancelled, not to extractDismissed as the progress dialog
                // does, so observers can tell a refused password prompt from a closed progress
                // dialog.
                this$0.getMainViewModel().extractCancelled.postValue(Boolean.TRUE);
                SharedPreferences sharedPreferences = PreferencesHolder.preferences;
                // If preferences were never initialised, the exception is thrown after
                // extractCancelled was posted, and the dialog stays open.
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                sharedPreferences.edit().putBoolean("IS_RUNNING_EXTRACT", false).apply();
                this$0.dismiss();
                return;
            default:
                EnterPasswordDialog this$02 = this.dialog;
                int i2 = EnterPasswordDialog.defaultCode;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500L);
                // This is called before the text is read and before any return, so the
                // empty-password path also leaves it false.
                this$02.setPasswordShown(false);
                String obj = ((AbstractPasswordDialogBinding) this$02.getBinding()).passwordInput.getText().toString();
                if (obj.length() == 0) {
                    this$02.showToast(this$02.getString(R.string.password_empty));
                    // Unlike the name dialog, this empty case does not dismiss, so the user can
                    // type the password again.
                    return;
                }
                // The password is posted on the bus before the service is started. Default
                // EventBus delivers a non-sticky event only to subscribers registered at the time
                // of posting, so a later subscriber never receives it.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ListItem(40, obj));
                Intent intent = new Intent(this$02.requireContext(), FileService.class);
                intent.setAction("RUN_EXTRACT_SERVICE");
                this$02.requireContext().startService(intent);
                // The progress dialog, closed when the password was asked for, shows the retry
                // and receives its result.
                ((MainActivity) this$02.requireActivity()).showExtractFileDialog(this$02.getItem());
                // The handler is stored on the dialog through setHandler. The 300 ms delay lets
                // the progress dialog be shown before this one goes away.
                this$02.setHandler(new Handler(Looper.getMainLooper()));
                this$02.getHandler().postDelayed(() -> this$02.dismiss(), 300L);
                return;
        }
    }
}
