/*
 * Handles clicks on the compress progress dialog. Action 0 sends FileService the
 * EVENT_CANCEL_COMPRESS action and clears the IS_RUNNING_COMPRESS preference; any other action
 * sends SHOW_NOTI_COMPRESS_SERVICE instead. Both paths post true to the view model's finishEvent
 * and dismiss the dialog.
 */
package com.velvatra.fileexplorer.file.ui.dialog.compress;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.velvatra.fileexplorer.file.data.local.PreferencesHolder;
import com.velvatra.fileexplorer.file.service.FileService;

public final class CompressButtonListener implements View.OnClickListener {

    public final int action;
    public final LoadingCompressFileDialog dialog;

    public CompressButtonListener(LoadingCompressFileDialog loadingCompressFileDialog, int action) {
        this.action = action;
        this.dialog = loadingCompressFileDialog;
    }

    @Override
    public final void onClick(View it) {
        Intent intent;
        MutableLiveData mutableLiveData;
        LoadingCompressFileDialog dialog;
        switch (this.action) {
            case 0:
                dialog = this.dialog;
                int defaultCode = LoadingCompressFileDialog.defaultCode;
                // The button stays disabled for 600ms, so a double tap cannot send a second intent
                // to FileService before the dialog is gone.
                it.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> it.setEnabled(true), 100 + 500);
                intent = new Intent(dialog.requireContext(), FileService.class);
                intent.setAction("EVENT_CANCEL_COMPRESS");
                dialog.requireContext().startService(intent);
                mutableLiveData = dialog.getMainViewModel().finishEvent;
                Object value = Boolean.TRUE;
                // postValue hands the value to the main thread later, so observers see it after
                // dismiss has already run.
                mutableLiveData.postValue(value);
                // Only the cancel path resets the running flag; on the notification path it keeps
                // its current value.
                value = PreferencesHolder.preferences;
                ((SharedPreferences) value).edit().putBoolean("IS_RUNNING_COMPRESS", false).apply();
                dialog.dismiss();
                break;
            default:
                dialog = this.dialog;
                defaultCode = LoadingCompressFileDialog.defaultCode;
                it.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> it.setEnabled(true), 100 + 500);
                intent = new Intent(dialog.requireContext(), FileService.class);
                intent.setAction("SHOW_NOTI_COMPRESS_SERVICE");
                dialog.requireContext().startService(intent);
                mutableLiveData = dialog.getMainViewModel().finishEvent;
                value = Boolean.TRUE;
                mutableLiveData.postValue(value);
                dialog.dismiss();
        }
    }
}
