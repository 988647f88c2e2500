package com.velvatra.fileexplorer.file.ui.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.velvatra.fileexplorer.file.R;
import com.velvatra.fileexplorer.file.databinding.DialogExtentionSameFileBinding;

/**
 * Handles the buttons of SameFileDialog: action 0 confirms, 1 replaces, 3 replaces for all, and
 * any other toggles replaceAllowed and its tick.
 */
public final class SameFileButtonListener implements View.OnClickListener {

    public final int action;
    public final SameFileDialog dialog;

    public SameFileButtonListener(SameFileDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Confirm and close the dialog
                int defaultReplaceMode = SameFileDialog.DEFAULT_REPLACE_MODE;
                // Disable the view to prevent multiple clicks
                view.setEnabled(false);

                // The view is re-enabled after 500ms by the posted runnable, which blocks double
                // taps while the dialog closes.
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);

                // Post confirm = true to the view model's confirm event and dismiss dialog
                dialog.getMainViewModel().confirmEvent.postValue(Boolean.TRUE);
                dialog.dismiss();
                // The return keeps the confirm branch from falling into case 3.
                return;
            // Must stay directly above case 1 with no return, since it relies on falling through.
            case 3:
                // Replace all: replace as below, and the answer holds as with the tick on.
                dialog.replaceAllowed = true;
            case 1:
                // Send the replace choice and close the dialog
                defaultReplaceMode = SameFileDialog.DEFAULT_REPLACE_MODE;

                // Disable the view to prevent multiple clicks
                view.setEnabled(false);

                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);

                // Tell the waiting copy, rename or compression to replace, then dismiss dialog
                MutableLiveData<Boolean> replaceEvent = dialog.getMainViewModel().replaceEvent;
                // setValue, not postValue: observers receive TRUE at once, before a possible reset
                // to null; two quick posts would deliver only the null.
                replaceEvent.setValue(Boolean.TRUE);
                // With the checkbox (toggled by the default branch below) on, the answer stays
                // in replaceEvent, where a paste finds it at its later clashes; else it is
                // cleared.
                if (!dialog.replaceAllowed) replaceEvent.setValue(null);
                dialog.dismiss();
                return;
            // The dialog stays open here; only the flag and the tick change.
            default:
                defaultReplaceMode = SameFileDialog.DEFAULT_REPLACE_MODE;
                // disable view and post its delayed task after 0.5 seconds
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500);
                /** reverse replaceAllowed attribute*/
                dialog.replaceAllowed = !dialog.replaceAllowed;
                /** check value of replaceAllowed make drawable_start's tvTick show*/
                if (dialog.replaceAllowed) {
                    ((DialogExtentionSameFileBinding) dialog.getBinding()).tvTick.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tick_done, 0, 0, 0);
                } else {
                    ((DialogExtentionSameFileBinding) dialog.getBinding()).tvTick.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tick, 0, 0, 0);
                }
        }
    }
}
