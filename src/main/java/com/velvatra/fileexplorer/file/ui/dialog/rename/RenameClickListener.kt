/*
 * Handles the rename dialog's buttons, choosing the action by callbackType. Types 0 and 1 only
 * dismiss, and any other type confirms the rename. Every click disables the view for 500 ms to
 * absorb repeated taps. Confirming checks the typed name, builds the target in the same parent
 * folder (files keep their extension), and stops when the path is unchanged or the target already
 * exists. Otherwise it sets App.isFileChanged, renames through mainViewModel, posts
 * triggerRefresh, shows MainActivity's loading overlay and dismisses. A source file that cannot be
 * written goes through MainActivity.requestSdCardAccess first.
 */
package com.velvatra.fileexplorer.file.ui.dialog.rename

import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import java.io.File

// Click listener for the buttons of the rename dialog.
class RenameClickListener(val dialog: RenameDialog, val callbackType: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (callbackType) {
            0 -> {
                // The view is re-enabled on the main looper after 500 ms, whatever the click led
                // to.
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v.isEnabled = true
                }, 500L)
                dialog.dismiss()
            }

            1 -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v.isEnabled = true
                }, 500L)
                dialog.dismiss()
            }

            else -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v.isEnabled = true
                }, 500L)
                val fileName = dialog.binding.inputText.text
                val item = dialog.item
                // isNullOrBlank covers null text as well as text of only spaces, such as "   ".
                if (fileName.isNullOrBlank()) {
                    dialog.showToast(dialog.getString(R.string.name_empty))
                } else if (fileName.startsWith(".")) {
                    dialog.showToast(dialog.getString(R.string.name_must_not_dot))
                } else if (item != null) {
                    val file = File(item.path)
                    val parent = file.parentFile
                    val newFileName = StringBuffer(fileName.toString())
                    // Directories take the typed name as it is; for example, "docs" renamed to
                    // "docs2" becomes parent/docs2.
                    val newFile = if (item.isDirectory) {
                        File(parent, newFileName.toString())
                    } else {
                        // Files keep their extension; the user edits only the base name. Example:
                        // "a.txt" renamed to "b" becomes "b.txt". A file with no extension gets no
                        // suffix.
                        if (file.extension.isNotEmpty()) newFileName.append(".").append(file.extension)
                        File(parent, newFileName.toString())
                    }

                    val fileNameStr = newFile.name
                    // Nothing changed, so the dialog just closes. For example, "a.txt" with the
                    // input "a" rebuilds to the same path.
                    if (newFile.path == file.path) {
                        dialog.dismiss()
                        return
                    }
                    // An existing target is never overwritten here; MainActivity receives only the
                    // new name to show.
                    if (newFile.exists()) {
                        (dialog.requireActivity() as MainActivity).showSameFileDialog(fileNameStr)
                        return
                    }

                    // The flag is set before the write check, so it is set even when the branch
                    // below only requests access.
                    App.getInstance().isFileChanged = true
                    // canWrite is checked on the source file, not on the target.
                    if (file.canWrite()) {
                        dialog.mainViewModel.renameFile(dialog.requireContext(), file, newFile)
                        dialog.mainViewModel.triggerRefresh.postValue(true)
                        (dialog.requireActivity() as MainActivity).binding.layoutLoading.setVisibility(
                            View.VISIBLE)
                        dialog.dismiss()
                    } else {
                        // With no stored SD card tree URI, access is only requested and no rename
                        // happens. With a stored URI, access is requested and the rename goes
                        // ahead.
                        if (App.getInstance().sdCardTreeUri == null) {
                            (dialog.requireActivity() as MainActivity).requestSdCardAccess()
                        } else {
                            (dialog.requireActivity() as MainActivity).requestSdCardAccess()
                            dialog.mainViewModel.renameFile(dialog.requireContext(), file, newFile)
                            dialog.mainViewModel.triggerRefresh.postValue(true)
                            (dialog.requireActivity() as MainActivity).binding.layoutLoading.setVisibility(
                                View.VISIBLE)
                            dialog.dismiss()
                        }
                    }
                }
            }
        }
    }
}
