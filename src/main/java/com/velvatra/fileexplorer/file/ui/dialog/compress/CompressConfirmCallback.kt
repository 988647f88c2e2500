/*
 * Handles the replace answer that arrives on replaceEvent while the compress dialog is open. On
 * true it deletes the existing archive at the chosen path, then starts compression with the same
 * steps as the compress button. Any non-null answer, true or false, is then cleared.
 */
package com.velvatra.fileexplorer.file.ui.dialog.compress

import android.content.Intent
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.model.FileBundle
import com.velvatra.fileexplorer.file.service.FileService
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import java.io.File

class CompressConfirmCallback(private val dialog: CompressFileDialog) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        // Null means no answer yet or one already cleared; ignoring it stops the reset below from
        // being handled again.
        if (it != null) {
            if (it) {
                // Remove the existing archive before compressing again under the same name
                try {
                    // The target is outputPath/fileName.fileType, e.g. name photos, type zip and
                    // folder /storage/emulated/0 give /storage/emulated/0/photos.zip.
                    File(dialog.outputPath + "/" + dialog.fileName + "." + dialog.fileType).delete()
                } catch (e: Exception) {
                    File(dialog.outputPath + "/" + dialog.fileName + "." + dialog.fileType).deleteRecursively()
                }
                val fileBundle = FileBundle(
                    dialog.selectedFiles,
                    dialog.fileName,
                    dialog.fileType,
                    dialog.password,
                    dialog.outputPath
                )
                EventBus.getDefault().post(ListItem(25, fileBundle))
                val intent = Intent(dialog.requireContext(), FileService::class.java)
                intent.setAction("RUN_COMPRESS_SERVICE")
                dialog.requireContext().startService(intent)
                (dialog.requireActivity() as MainActivity).showLoadingCompressDialog(
                    fileBundle
                )
                dialog.dismiss()
            }
            // Clearing the value keeps LiveData from replaying this answer to a later observer,
            // such as the next time the dialog registers.
            dialog.mainViewModel.replaceEvent.postValue(null)
        }
    }

}
