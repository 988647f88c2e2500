package com.velvatra.fileexplorer.file.ui.main

import android.content.Context
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.utils.FileUtils
import java.io.File

class DeleteFilesForeverTask(
    private val viewModel: MainViewModel,
    private val files: List<ItemTrash>,
    context: Context
) {
    private val context2 = context

    operator fun invoke() {
        App.getInstance().isDataChanged = true

        // Copies of the current lists (empty when unset), so removals below change nothing
        // visible until the posts.
        val trashFileList = viewModel.trashFilesLiveData.value?.toMutableList() ?: mutableListOf()
        val fileList = viewModel.trashSearchLiveData.value?.toMutableList() ?: mutableListOf()

        var deletedAll = true
        files.forEach { trashFile ->
            val file = File(trashFile.pathTrash)
            // Database row and cached entries are removed only when the file itself was deleted;
            // failed deletions stay listed.
            val isDeleted = FileUtils.deleteFile(file)
            if (isDeleted) {
                viewModel.trashDao.deleteTrashByPath(trashFile.pathTrash)
                trashFileList.find { it.pathTrash == trashFile.pathTrash }
                    ?.let { deleteTrashFile ->
                        trashFileList.remove(deleteTrashFile)
                    }

                fileList.find { it.pathTrash == trashFile.pathTrash }
                    ?.let { deleteTrashFile ->
                        fileList.remove(deleteTrashFile)
                    }
            } else deletedAll = false
        }
        // Categories reload before the trimmed lists are posted.
        viewModel.loadAllCategories(context2)
        // The trimmed copies are new instances, so observers see a changed list.
        viewModel.trashFilesLiveData.postValue(trashFileList)
        viewModel.trashSearchLiveData.postValue(fileList)
        // true only when every file was deleted
        viewModel.toggleState.postValue(deletedAll)
        viewModel.resetDelayHandler()
    }
}
