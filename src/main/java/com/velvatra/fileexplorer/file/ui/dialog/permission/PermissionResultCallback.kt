/*
 * Handles the results of the two launchers that RequestPermissionDialog registers. The callback
 * type picks the branch: SETTINGS_CALLBACK_TYPE is a return from the all-files-access settings
 * screen, and any other value is a runtime permission answer. When storage access is granted and
 * usage-stats access is also held, it posts ListItem(1) to mainViewModel.singleLiveEvent. When
 * only storage access is held, it marks the storage card as done. A denial with no rationale to
 * show sends the user to the app's details settings.
 */
package com.velvatra.fileexplorer.file.ui.dialog.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityCompat
import com.velvatra.fileexplorer.file.common.ListItem

// Adapter for permission result handling.
class PermissionResultCallback<T>(val dialog: RequestPermissionDialog, val callbackType: Int) :
    ActivityResultCallback<T> {

    override fun onActivityResult(result: T) {
        when (callbackType) {
            RequestPermissionDialog.SETTINGS_CALLBACK_TYPE -> {
                // Environment.isExternalStorageManager exists only from API 30, so on older
                // versions a settings result is ignored here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // The launcher's result is not read; the grant is checked directly instead.
                    val hasPermission = Environment.isExternalStorageManager()
                    if (hasPermission) {
                        if (dialog.hasUsageStatsPermission()) {
                            dialog.mainViewModel.singleLiveEvent.postValue(ListItem(1))
                        } else {
                            // The dialog stays open: the storage card only switches to its done
                            // icon, because usage-stats access is still missing.
                            dialog.binding.doneManageAllIcon.setVisibility(View.VISIBLE)
                            dialog.binding.setManageAllFileText.setVisibility(View.INVISIBLE)
                        }
                    }
                }
            }

            else -> {
                // The RequestPermission contract delivers a Boolean, so this cast holds for that
                // launcher. A result of any other type would throw ClassCastException.
                val accepted = result as Boolean
                if (accepted) {
                    if (dialog.hasUsageStatsPermission()) {
                        dialog.mainViewModel.singleLiveEvent.postValue(ListItem(1))
                    } else {
                        dialog.binding.doneManageAllIcon.setVisibility(View.VISIBLE)
                        dialog.binding.setManageAllFileText.setVisibility(View.INVISIBLE)
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(dialog.requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Denied with no rationale to show: the user said "don't ask again", and the
                    // request is refused at once from now on, so only the app's settings screen
                    // can grant it.
                    dialog.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", dialog.requireContext().packageName, null)))
                }
            }
        }
    }
}
