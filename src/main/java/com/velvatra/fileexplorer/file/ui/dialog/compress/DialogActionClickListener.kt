/*
 * Handles the compress dialog's buttons by action code. Code 0 reads the form, then either reports
 * an empty name, opens the name-clash sheet or starts compression. Code 1 dismisses the sheet, and
 * any other code opens the storage chooser for the output folder. Every branch disables the tapped
 * view for half a second.
 */
package com.velvatra.fileexplorer.file.ui.dialog.compress

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.model.FileBundle
import com.velvatra.fileexplorer.file.service.FileService
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import java.io.File

class DialogActionClickListener(private val dialog: CompressFileDialog, private val action: Int) :
    View.OnClickListener {
    companion object {
        private const val COMPRESS = 0
        private const val CANCEL = 1
    }

    override fun onClick(v: View) {
        when (action) {
            COMPRESS -> {
                // The view is re-enabled after 500 ms on the main thread, so repeat taps within
                // that window are dropped.
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v.isEnabled = true
                }, 500)
                // The form is copied into the dialog's fields first, because the clash path and
                // CompressConfirmCallback later read them from there.
                dialog.fileName = dialog.binding.fileNameEdit.text.toString()
                dialog.outputPath = dialog.binding.folderNameText.text.toString()
                dialog.password = dialog.binding.passwordEdit.text.toString()
                // Example: name photos, type tar.gz and folder /storage/emulated/0 check
                // /storage/emulated/0/photos.tar.gz; if it exists, the user is asked about
                // replacing instead.
                if (dialog.fileName.isEmpty()) {
                    dialog.showToast(dialog.getString(R.string.name_empty))
                } else if (File("${dialog.outputPath}/${dialog.fileName}.${dialog.fileType}").exists()) {
                    (dialog.requireActivity() as MainActivity).showSameFileDialog("${dialog.fileName}.${dialog.fileType}")
                } else {
                    val fileBundle = FileBundle(
                        dialog.selectedFiles,
                        dialog.fileName,
                        dialog.fileType,
                        dialog.password,
                        dialog.outputPath
                    )
                    // Posts the bundle under item code 25 before starting FileService with
                    // RUN_COMPRESS_SERVICE; CompressConfirmCallback repeats this sequence after a
                    // replace.
                    EventBus.getDefault().post(ListItem(25, fileBundle))
                    val intent = Intent(dialog.requireContext(), FileService::class.java)
                    intent.setAction("RUN_COMPRESS_SERVICE")
                    dialog.requireContext().startService(intent)
                    (dialog.requireActivity() as MainActivity).showLoadingCompressDialog(fileBundle)
                    dialog.dismiss()
                }
            }

            CANCEL -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v.isEnabled = true
                }, 500)
                dialog.dismiss()
            }

            else -> {
                // Any other code opens the storage chooser; the dialog observes selectedFolderPath
                // for the folder it returns.
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v.isEnabled = true
                }, 500)
                (dialog.requireActivity() as MainActivity).showChooseStorageDialog(
                    0,
                    -1,
                    dialog.selectedFiles
                )
            }
        }
    }
}
