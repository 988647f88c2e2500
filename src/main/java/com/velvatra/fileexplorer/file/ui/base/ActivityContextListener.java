/*
 * Injects a HiltActivity the first time a context becomes available, by casting its generated
 * component to ResultCallback and passing the activity, as a BaseActivity, to onResult.
 */
package com.velvatra.fileexplorer.file.ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityContextListener implements OnContextAvailableListener {
    public final HiltActivity activity;

    public ActivityContextListener(HiltActivity hiltActivity) {
        this.activity = hiltActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public void onContextAvailable(Context context) {
        HiltActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            // The flag is set before injecting so later context callbacks skip it.
            hiltActivity.injected = true;
            ((ResultCallback) hiltActivity.generatedComponent()).onResult((BaseActivity) hiltActivity);
        }
    }
}
