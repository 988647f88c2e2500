package com.velvatra.fileexplorer.file.ui.dialog.rename

import android.view.View
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.utils.FileUtils
import java.io.File

// Handler for the confirmation to replace an existing file with the renamed one.
class RenameConfirmHandler(val dialog: RenameDialog) : (Boolean?) -> Unit {
    override fun invoke(shouldDelete: Boolean?) {
        if (shouldDelete == null) return

        // The target path must be rebuilt the same way as in RenameDialog, or the wrong file is
        // deleted.
        if (shouldDelete) {
            val item = dialog.item
            if (item != null) {
                val file = File(item.path)
                val parent = file.parentFile
                // The field holds the whole new name, extension included.
                val newFile = File(parent, dialog.binding.inputText.text.toString().trim())

                // Delete the existing file that has the target name
                FileUtils.deleteFile(newFile)
                App.getInstance().isFileChanged = true
                dialog.mainViewModel.renameFile(dialog.requireContext(), file, newFile)
                (dialog.requireActivity() as MainActivity).binding.layoutLoading.setVisibility(View.VISIBLE)
            }
        }

        // Refresh and dismiss run on either answer, so declining also closes the dialog.
        dialog.mainViewModel.triggerRefresh.postValue(true)
        dialog.mainViewModel.getRefreshFloatingActionsParam.postValue(null)
        dialog.dismiss()
    }
}
