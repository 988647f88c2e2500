/*
 * Handles the three buttons of MoveToTrashDialog by actionId: ids 0 and 1 close it, and any other
 * id moves the dialog's trashItems to the trash. Before moving it posts true to loadingState. The
 * move goes ahead when the first item is writable or an SD card tree URI is stored. It then calls
 * moveFileTrash, shows the activity's loading dialog, refreshes the file list and dismisses.
 */
package com.velvatra.fileexplorer.file.ui.dialog.delete

import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import java.io.File

class MoveToTrashClickListener(
    private val dialog: MoveToTrashDialog,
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
                dialog.dismiss()
            }
            1 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        view.isEnabled = true
                    },
                    500L
                )
                dialog.dismiss()
            }
            else -> {
                // Disabled for 500 ms and re-enabled by a main-looper post, so quick repeat taps
                // are ignored.
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        view.isEnabled = true
                    },
                    500L
                )
                dialog.mainViewModel.loadingState.postValue(true)
                // With an empty list nothing further happens: loadingState has already been posted
                // true and the dialog stays open.
                if (dialog.trashItems.size > 0) {
                    // Only the first item's path decides the route for the whole list; a list
                    // whose first item is writable takes this branch even if later items are not.
                    val file = File(dialog.trashItems[0].path)
                    if (file.canWrite()) {
                        dialog.mainViewModel
                            .moveFileTrash(dialog.requireContext(), trashItems = dialog.trashItems)
                        val activity = dialog.requireActivity() as MainActivity
                        activity.showLoadingTrashDialog()
                        activity.refreshFiles()
                        dialog.dismiss()
                    } else {
                        // Without a stored tree URI it only requests SD card access and leaves the
                        // dialog open. With one, it requests access again and still proceeds with
                        // the move.
                        if (App.getInstance().sdCardTreeUri == null) {
                            val activity = dialog.requireActivity() as MainActivity
                            activity.requestSdCardAccess()
                        } else {
                            val activity = dialog.requireActivity() as MainActivity
                            activity.requestSdCardAccess()
                            dialog.mainViewModel
                                .moveFileTrash(
                                    context = dialog.requireContext(),
                                    trashItems = dialog.trashItems
                                )
                            activity.showLoadingTrashDialog()
                            activity.refreshFiles()
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}
