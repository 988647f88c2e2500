/*
 * Handles the two buttons of the extract progress dialog, picked by the action code given at
 * construction. Action 0 cancels the running extraction and any other value moves it to a
 * notification. Both paths start FileService with an action string, post true to the view model's
 * extractDismissed so observers learn the dialog is gone, and then dismiss the dialog. Only the
 * cancel path also clears the IS_RUNNING_EXTRACT preference flag.
 */
package com.velvatra.fileexplorer.file.ui.dialog.extract;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.velvatra.fileexplorer.file.data.local.PreferencesHolder;
import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.service.FileService;

public final class ExtractCancelClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 means cancel, and every other value, not only 1, takes the
     * default branch.
     */
    public final int action;
    public final ExtractProgressDialog dialog;

    public ExtractCancelClickListener(ExtractProgressDialog extractProgressDialog, int i) {
        this.action = i;
        this.dialog = extractProgressDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ExtractProgressDialog this$0 = this.dialog;
                int i = ExtractProgressDialog.defaultCode;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The view stays disabled until the main-thread handler re-enables it 600 ms
                // later, so a quick second tap in that window is ignored and sends no second
                // intent.
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600L);
                Intent intent = new Intent(this$0.requireContext(), FileService.class);
                intent.setAction("CANCEL_EXTRACT_SERVICE");
                this$0.requireContext().startService(intent);
                this$0.getMainViewModel().extractDismissed.postValue(Boolean.TRUE);
                // PreferencesHolder.preferences must be set before this runs; if it is still null,
                // Kotlin's uninitialized-property exception is thrown, so the flag stays unchanged
                // and the dialog is not dismissed, though the intent and the extractDismissed post
                // have already gone out.
                SharedPreferences sharedPreferences = PreferencesHolder.preferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                sharedPreferences.edit().putBoolean("IS_RUNNING_EXTRACT", false).apply();
                this$0.dismiss();
                return;
            default:
                ExtractProgressDialog this$02 = this.dialog;
                int i2 = ExtractProgressDialog.defaultCode;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 600L);
                Intent intent2 = new Intent(this$02.requireContext(), FileService.class);
                // This path leaves IS_RUNNING_EXTRACT as it is, so the flag still reads true while
                // the extraction continues.
                intent2.setAction("SHOW_NOTI_EXTRACT_SERVICE");
                this$02.requireContext().startService(intent2);
                this$02.getMainViewModel().extractDismissed.postValue(Boolean.TRUE);
                this$02.dismiss();
                return;
        }
    }
}
