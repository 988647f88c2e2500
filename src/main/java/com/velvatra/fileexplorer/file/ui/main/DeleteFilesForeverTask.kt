package com.velvatra.fileexplorer.file.ui.main

import android.content.Context
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.data.model.TrashItem
import com.velvatra.fileexplorer.file.utils.FileUtils
import java.io.File

class DeleteFilesForeverTask(
    private val viewModel: MainViewModel,
    private val files: List<TrashItem>,
    context: Context
) {
    private val context2 = context

    operator fun invoke() {
        App.getInstance().isDataChanged = true

        // Null LiveData values fall back to fresh empty lists, so removals below change nothing
        // visible until the posts.
        val trashFileList = viewModel.trashFilesLiveData.value ?: mutableListOf()
        val fileList = viewModel.trashSearchLiveData.value ?: mutableListOf()

        files.forEach { trashFile ->
            val file = File(trashFile.pathTrash)
            // Database row and cached entries are removed only when the file itself was deleted;
            // failed deletions stay listed.
            val isDeleted = FileUtils.deleteFile(file)
            if (isDeleted) {
                viewModel.trashDao.deleteByPath(trashFile.pathTrash)
                trashFileList.find { it.pathTrash == trashFile.pathTrash }
                    ?.let { deleteTrashFile ->
                        trashFileList.remove(deleteTrashFile)
                    }

                fileList.find { it.pathTrash == trashFile.pathTrash }
                    ?.let { deleteTrashFile ->
                        fileList.remove(deleteTrashFile)
                    }
            }
        }
        // Categories reload before the trimmed lists are posted.
        viewModel.loadAllCategories(context2)
        // The same list instances are mutated and reposted, so observers may receive an unchanged
        // reference.
        viewModel.trashFilesLiveData.postValue(trashFileList)
        viewModel.trashSearchLiveData.postValue(fileList)
        viewModel.toggleState.postValue(true)
        viewModel.resetDelayHandler()
    }
}
