/*
 * One click listener serves all buttons of DeleteForeverDialog, with actionId choosing the
 * behaviour. Ids 0 and 1 only dismiss. Any other id shows the activity's loading overlay, asks the
 * view model to delete dialog.trashItems and then dismisses.
 */
package com.velvatra.fileexplorer.file.ui.dialog.delete

import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class DeleteDialogClickListener(
    private val dialog: DeleteForeverDialog,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // Every branch disables the tapped view and re-enables it with a main-looper post
                // after 500 ms, so repeat taps in that window are ignored.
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
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        view.isEnabled = true
                    },
                    500L
                )
                // The cast throws unless the dialog is attached to a MainActivity.
                val activity = dialog.requireActivity() as MainActivity
                activity.binding.layoutLoading.visibility = View.VISIBLE
                val viewModel = dialog.mainViewModel
                viewModel.deleteAllFiles(
                    context = dialog.requireContext(),
                    listTrash = dialog.trashItems
                )
                dialog.dismiss()
            }
        }
    }
}
