/*
 * Restores one trashed item and brings the view model's lists up to date around it. run asks the
 * trash repository to put the item back, drops it by trash path from the trash search and trash
 * file lists, then appends a FileItem built from the trash record to exactly one category list
 * chosen by the original path. It ends by reloading categories and switching selection mode on.
 * Every list change goes through postValue, so observers see it only once the main thread handles
 * the post, and several posts to one LiveData before that collapse into the last.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.content.Context
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.utils.ArchiveUtils
import com.velvatra.fileexplorer.file.utils.FileUtils
import timber.log.Timber

class RestoreFileCoroutine(
    private val viewModel: MainViewModel,
    private val context: Context,
    private val itemTrash: ItemTrash
) {
    suspend fun run() {
        // Set before any other step, so the rest of the app sees the data as changed even if a
        // later step throws.
        App.getInstance().isDataChanged = true
        // The file itself is moved back by the repository; the code after this only adjusts
        // in-memory lists and does not look at any result of this call.
        viewModel.trashRepository.restoreFile(context, itemTrash)
        // Skipped while the trash search list has no value; otherwise every entry with this trash
        // path is removed, so duplicates sharing the path all go, and the filtered copy is posted.
        viewModel.trashSearchLiveData.value?.let { list ->
            val newList = list.filter { it.pathTrash != itemTrash.pathTrash }.toList()
            // refreshFolder receives the trash path, not the original path.
            viewModel.refreshFolder(itemTrash.pathTrash)
            viewModel.trashSearchLiveData.postValue(newList)
        }
        // Same filtering for the full trash list; refreshFolder runs again with the same path, so
        // it is called once for each of the two lists that holds a value.
        viewModel.trashFilesLiveData.value?.let { list ->
            val newList = list.filter { it.pathTrash != itemTrash.pathTrash }.toList()
            viewModel.refreshFolder(itemTrash.pathTrash)
            viewModel.trashFilesLiveData.postValue(newList)
        }
        when {
            // The first check that accepts the original path wins: a path accepted by both the
            // video and the audio check lands only in the video list, and one that no check
            // accepts goes to documents.
            FileUtils.isImageFile(itemTrash.pathOriginal) -> {

                // Takes the list the LiveData holds now, or a new empty list when none is set,
                // appends the rebuilt item to that same list and posts it back; the trash time is
                // passed right after the original path.
                val currentList: MutableList<FileItem> =
                    (viewModel.imageFilesLiveData.value ?: mutableListOf()) as MutableList<FileItem>
                currentList.add(
                    FileItem(
                        itemTrash.fileName,
                        itemTrash.folderName,
                        itemTrash.size,
                        itemTrash.fileType,
                        itemTrash.pathOriginal,
                        itemTrash.timeTrashed,
                        itemTrash.storageType,
                        isDirectory = itemTrash.isDirectory,
                        itemCount = itemTrash.itemCount
                    )
                )
                viewModel.imageFilesLiveData.postValue(currentList)
            }

            FileUtils.isVideoFile(itemTrash.pathOriginal) -> {

                val currentList: MutableList<FileItem> =
                    (viewModel.videoFilesLiveData.value ?: mutableListOf()) as MutableList<FileItem>
                currentList.add(
                    FileItem(
                        itemTrash.fileName,
                        itemTrash.folderName,
                        itemTrash.size,
                        itemTrash.fileType,
                        itemTrash.pathOriginal,
                        itemTrash.timeTrashed,
                        itemTrash.storageType,
                        isDirectory = itemTrash.isDirectory,
                        itemCount = itemTrash.itemCount
                    )
                )
                Timber.d(
                    "devuser: update list video"
                )
                viewModel.videoFilesLiveData.postValue(currentList)
            }

            FileUtils.isAudioFile(itemTrash.pathOriginal) -> {

                val currentList: MutableList<FileItem> =
                    (viewModel.musicFilesLiveData.value
                        ?: mutableListOf()) as MutableList<FileItem>
                currentList.add(
                    FileItem(
                        itemTrash.fileName,
                        itemTrash.folderName,
                        itemTrash.size,
                        itemTrash.fileType,
                        itemTrash.pathOriginal,
                        itemTrash.timeTrashed,
                        itemTrash.storageType,
                        isDirectory = itemTrash.isDirectory,
                        itemCount = itemTrash.itemCount
                    )
                )
                viewModel.musicFilesLiveData.postValue(currentList)
            }

            ArchiveUtils.isArchive(itemTrash.pathOriginal) -> {

                val currentList: MutableList<FileItem> =
                    (viewModel.archiveFilesLiveData.value
                        ?: mutableListOf()) as MutableList<FileItem>
                currentList.add(
                    FileItem(
                        itemTrash.fileName,
                        itemTrash.folderName,
                        itemTrash.size,
                        itemTrash.fileType,
                        itemTrash.pathOriginal,
                        itemTrash.timeTrashed,

                        itemTrash.storageType,
                        isDirectory = itemTrash.isDirectory,
                        itemCount = itemTrash.itemCount
                    )
                )
                viewModel.archiveFilesLiveData.postValue(currentList)
            }

            FileUtils.isApkFile(itemTrash.pathOriginal) -> {

                val currentList: MutableList<FileItem> =
                    (viewModel.apkFilesLiveData.value ?: mutableListOf()) as MutableList<FileItem>
                currentList.add(
                    FileItem(
                        itemTrash.fileName,
                        itemTrash.folderName,
                        itemTrash.size,
                        itemTrash.fileType,
                        itemTrash.pathOriginal,
                        itemTrash.timeTrashed,

                        itemTrash.storageType,
                        isDirectory = itemTrash.isDirectory,
                        itemCount = itemTrash.itemCount
                    )
                )
                viewModel.apkFilesLiveData.postValue(currentList)
            }
            else -> {

                // Fallback for any original path that none of the checks above accepts.
                val currentList: MutableList<FileItem> =
                    (viewModel.documentFilesLiveData.value
                        ?: mutableListOf()) as MutableList<FileItem>
                currentList.add(
                    FileItem(
                        itemTrash.fileName,
                        itemTrash.folderName,
                        itemTrash.size,
                        itemTrash.fileType,
                        itemTrash.pathOriginal,
                        itemTrash.timeTrashed,

                        itemTrash.storageType,
                        isDirectory = itemTrash.isDirectory,
                        itemCount = itemTrash.itemCount
                    )
                )
                viewModel.documentFilesLiveData.postValue(currentList)
            }
        }
        // Categories are reloaded only after the restore and all the list posts above have been
        // issued.
        viewModel.loadCategoriesWithPermission(context)
        viewModel.loadAllCategories(context)
        // Selection mode is set to true after the restore, and the delay handler is reset as the
        // final step.
        viewModel.selectionMode.postValue(true)
        viewModel.resetDelayHandler()
    }
}
