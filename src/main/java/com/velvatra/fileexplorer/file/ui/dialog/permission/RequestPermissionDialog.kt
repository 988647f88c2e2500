/*
 * Dialog that asks for two grants, storage access and usage-stats access, and closes itself once
 * both are held. Both activity-result launchers are registered when the fragment is constructed,
 * and each one hands its result to a PermissionResultCallback. onResume checks both grants again
 * on every resume, including a return from a settings screen. It then either posts ListItem(1) to
 * mainViewModel.singleLiveEvent and dismisses, or updates the two cards to show which grant is
 * done.
 */
package com.velvatra.fileexplorer.file.ui.dialog.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.app.AppOpsManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.databinding.PermissionCardsBinding
import com.velvatra.fileexplorer.file.ui.base.BaseFragment

class RequestPermissionDialog : BaseFragment<PermissionCardsBinding>() {

    /**
     * SETTINGS_CALLBACK_TYPE shares the value 0 with DEFAULT_FLAGS. PermissionResultCallback
     * treats every value other than SETTINGS_CALLBACK_TYPE as a permission result.
     */
    companion object {
        const val DEFAULT_FLAGS = 0
        const val SETTINGS_CALLBACK_TYPE = 0
        const val PERMISSION_CALLBACK_TYPE = 1
    }

    /**
     * The AndroidX Activity Result API requires registration before the fragment is created, so
     * both launchers are property initializers rather than being set up in initViews.
     */
    val settingsCallback =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this,
            SETTINGS_CALLBACK_TYPE))
    val permissionCallback =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this,
            PERMISSION_CALLBACK_TYPE))

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // The listener receives this fragment and an index: 0 for the storage card's text and 1
        // for the usage card's text.
        binding.setManageAllFileText.setOnClickListener(PermissionClickListener(this, 0))
        binding.setDataUsageText.setOnClickListener(PermissionClickListener(this, 1))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prevent dismissing dialog by touching outside or pressing back.
        isCancelable = false
    }

    // Whether the app is allowed to read usage statistics.
    fun hasUsageStatsPermission(): Boolean {
        val context = requireContext()
        // checkOpNoThrow returns a mode for the app's own uid. Only MODE_ALLOWED counts, so modes
        // such as MODE_DEFAULT or MODE_IGNORED give false.
        return try {
            val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid,
                applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED
        } catch (e: PackageManager.NameNotFoundException) {
            // If the app's own package cannot be looked up, the grant is treated as missing.
            false
        }
    }

    override fun onResume() {
        super.onResume()
        val hasDataUsagePermission = hasUsageStatsPermission()

        if (hasDataUsagePermission) {
            binding.doneDataUsageIcon.setVisibility(View.VISIBLE)
            binding.setDataUsageText.setVisibility(View.INVISIBLE)

            // From API 30, storage access means all-files access. Below that it means the
            // READ_EXTERNAL_STORAGE runtime permission, and below API 23 that permission is
            // granted at install, so the check is true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val hasManageAllFile = Environment.isExternalStorageManager()
                if (hasManageAllFile) {
                    // The event is posted before dismiss, in both version branches.
                    mainViewModel.singleLiveEvent.postValue(ListItem(1))
                    dismiss()
                }
            } else {
                val hasReadExternal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requireContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED
                } else {
                    true
                }
                if (hasReadExternal) {
                    mainViewModel.singleLiveEvent.postValue(ListItem(1))
                    dismiss()
                }
            }
        } else {
            // Without usage-stats access the dialog stays open, but the storage card can still
            // show as done.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    binding.doneManageAllIcon.setVisibility(View.VISIBLE)
                    binding.setManageAllFileText.setVisibility(View.INVISIBLE)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_request_permission
    }
}
