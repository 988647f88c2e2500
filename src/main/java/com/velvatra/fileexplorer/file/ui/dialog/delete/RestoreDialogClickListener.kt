/*
 * Performs the action chosen on DeleteRestoreDialog by actionId, after disabling the tapped view
 * for 500 ms. Id 0 only dismisses. Id 1 posts selectedFile to fileDetailLiveData and opens the
 * information screen. Id 2 shows the activity's loading overlay and restores selectedFile. Any
 * other id opens DeleteForeverDialog for selectedFile. Each branch ends by dismissing the sheet.
 */
package com.velvatra.fileexplorer.file.ui.dialog.delete

import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class RestoreDialogClickListener(
    private val restoreDialog: DeleteRestoreDialog,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        view.isEnabled = true
                    },
                    500L
                )
                restoreDialog.dismiss()
            }
            1 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        view.isEnabled = true
                    },
                    500L
                )
                // Posted rather than set, so observers receive the value on the main thread
                // afterwards.
                restoreDialog.mainViewModel.fileDetailLiveData.postValue(restoreDialog.selectedFile)
                val activity = restoreDialog.requireActivity() as MainActivity
                // navController is nullable; when it is null, navigation is skipped but the sheet
                // still closes.
                activity.navController?.navigate(R.id.fragment_information)
                restoreDialog.dismiss()
            }
            2 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        view.isEnabled = true
                    },
                    500L
                )
                val activity = restoreDialog.requireActivity() as MainActivity
                activity.binding.layoutLoading.visibility = View.VISIBLE
                restoreDialog.selectedFile?.let {
                    restoreDialog.mainViewModel.restoreFile(
                        restoreDialog.requireContext(),
                        it
                    )
                }
                restoreDialog.dismiss()
            }
            else -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        view.isEnabled = true
                    },
                    500L
                )
                // A null selectedFile leaves this list empty, and the confirmation dialog still
                // opens with no items.
                val listTrash = mutableListOf<ItemTrash>()
                restoreDialog.selectedFile?.let { listTrash.add(it) }
                val mainFragment = restoreDialog.requireActivity() as MainActivity
                // The timestamp lives on MainActivity, so the debounce spans sheets. A second
                // request 600 ms after the last one skips opening the confirmation and only
                // dismisses.
                if (System.currentTimeMillis() - mainFragment.lastDeleteForeverTime >= 1000) {
                    mainFragment.lastDeleteForeverTime = System.currentTimeMillis()
                    // Keeps one DeleteForeverDialog on the activity. It first adopts an instance
                    // already in the fragment manager under the class-name tag, and creates a new
                    // one only if none exists.
                    if (mainFragment.deleteConfirmDialog == null) {
                        mainFragment.deleteConfirmDialog =
                            if (mainFragment.supportFragmentManager.findFragmentByTag(DeleteForeverDialog::class.java.name) is DeleteForeverDialog) {
                                mainFragment.supportFragmentManager.findFragmentByTag(DeleteForeverDialog::class.java.name) as DeleteForeverDialog
                            } else {
                                DeleteForeverDialog()
                            }
                    }
                    mainFragment.deleteConfirmDialog?.trashItems = listTrash
                    // If that dialog is already visible and not being removed, show is not called
                    // again; the list assigned above still reaches it.
                    if (mainFragment.deleteConfirmDialog?.dialog != null
                        && mainFragment.deleteConfirmDialog?.dialog?.isShowing == true
                        && mainFragment.deleteConfirmDialog?.isRemoving == false
                    ) {
                        restoreDialog.dismiss()
                        return
                    } else {
                        mainFragment.deleteConfirmDialog?.show(
                            mainFragment.supportFragmentManager,
                            DeleteForeverDialog::class.java.name
                        )
                    }
                }
                restoreDialog.dismiss()
            }
        }
    }
}
