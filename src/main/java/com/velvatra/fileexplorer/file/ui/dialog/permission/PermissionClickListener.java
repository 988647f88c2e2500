/*
 * Handles two buttons of the permission request dialog by action code. Action 0 asks for storage
 * access in a way that depends on the Android version. Any other value opens the system usage
 * access settings. Both paths disable the tapped view and re-enable it 500 ms later, so repeat
 * taps in that window do nothing.
 */
package com.velvatra.fileexplorer.file.ui.dialog.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class PermissionClickListener implements View.OnClickListener {
    public final int action;
    public final RequestPermissionDialog dialog;

    public PermissionClickListener(RequestPermissionDialog requestPermissionDialog, int i) {
        this.action = i;
        this.dialog = requestPermissionDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RequestPermissionDialog this$0 = this.dialog;
                int i = RequestPermissionDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "v");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500L);
                // From API 30 on, all-files access is granted only in a settings screen. The
                // app-specific page is launched through the dialog's settings callback with a URI
                // of "package:" followed by the package name.
                if ((Build.VERSION.SDK_INT >= 30 ? 1 : 0) != 0) {
                    try {
                        Intent putExtras = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION").addCategory("android.intent.category.DEFAULT");
                        String format = String.format("package:%s", Arrays.copyOf(new Object[]{this$0.requireContext().getPackageName()}, 1));
                        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                        Intent data = putExtras.setData(Uri.parse(format));
                        this$0.getSettingsCallback().launch(data);
                        return;
                    } catch (Exception unused) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                        this$0.getSettingsCallback().launch(intent);
                        return;
                    }
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(this$0.requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    Context requireContext = this$0.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent2.setData(Uri.fromParts("package", requireContext.getPackageName(), null));
                    requireContext.startActivity(intent2);
                    return;
                } else {
                    // In the remaining case, the runtime WRITE_EXTERNAL_STORAGE request is
                    // launched through the dialog's permission callback.
                    this$0.getPermissionCallback().launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    return;
                }
            default:
                RequestPermissionDialog this$02 = this.dialog;
                int i2 = RequestPermissionDialog.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                view.setEnabled(false);
                new Handler(Looper.getMainLooper()).postDelayed(() -> view.setEnabled(true), 500L);
                // This uses a plain startActivity with no callback, so the dialog is not told when
                // the user returns from usage access settings.
                this$02.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                return;
        }
    }
}
