/*
 * Restores every selected trashed item as one batch and updates the view model's category lists
 * once at the end. run keeps only the items whose selected flag is true, snapshots seven category
 * lists and the trash search list, then for each item moves the file from its trash path back to
 * its original path, asks the media scanner to index it, drops it from the trash search snapshot
 * and appends a FileItem to the matching category snapshot. After the loop each snapshot is posted
 * once, categories are reloaded and selection mode is switched on; the delay handler is reset
 * whether or not anything was selected.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.utils.ArchiveUtils
import com.velvatra.fileexplorer.file.utils.FileUtils
import java.io.File

class RestoreMultipleFilesCoroutine(
    val files: List<ItemTrash>,
    private val viewModel: MainViewModel,
    private val context: Context
) {
    suspend fun run() {
        // Set up front, so it is true even when no item turns out to be selected.
        App.getInstance().isDataChanged = true

        // Nothing is restored or posted when no item is selected
        files.groupBy { it.selected }[true]
            ?.toList()?.run {
                // Each list is read once, before the loop, from the LiveData's current value or a
                // new empty list; items are appended to these objects and the same objects are
                // posted afterwards, so observers get one update per list however many items are
                // restored.
                val imageList: MutableList<FileItem> =
                    (viewModel.imageFilesLiveData.value ?: mutableListOf()) as MutableList<FileItem>
                val videoList: MutableList<FileItem> =
                    (viewModel.videoFilesLiveData.value ?: mutableListOf()) as MutableList<FileItem>
                val musicList: MutableList<FileItem> =
                    (viewModel.musicFilesLiveData.value ?: mutableListOf()) as MutableList<FileItem>
                val archiveList: MutableList<FileItem> =
                    (viewModel.archiveFilesLiveData.value
                        ?: mutableListOf()) as MutableList<FileItem>
                val apkList: MutableList<FileItem> =
                    (viewModel.apkFilesLiveData.value ?: mutableListOf()) as MutableList<FileItem>
                val documentList: MutableList<FileItem> =
                    (viewModel.documentFilesLiveData.value
                        ?: mutableListOf()) as MutableList<FileItem>
                val downloadList: MutableList<FileItem> =
                    (viewModel.downloadFilesLiveData.value
                        ?: mutableListOf()) as MutableList<FileItem>
                // Holds ItemTrash entries rather than FileItems, and entries are only removed from
                // it, never added.
                val recentList: MutableList<ItemTrash> =
                    (viewModel.trashSearchLiveData.value
                        ?: mutableListOf()) as MutableList<ItemTrash>

                // Inside run, forEach walks the selected items in the order they had in files.
                forEach {
                    // Called with the trash path, before the file is moved.
                    viewModel.refreshFolder(it.pathTrash)
                    val trashFile = File(it.pathTrash)
                    val originalFile = File(it.pathOriginal)
                    when {
                        // isFile is true only for an existing regular file, so directories and
                        // paths that no longer exist take the moveFiles branch.
                        trashFile.isFile -> {
                            // The four cases split on whether the trash file is writable and
                            // whether the original location is on the SD card; for example a
                            // writable file bound for internal storage is just renamed, while the
                            // other three cases copy first.
                            val isInSdCard = FileUtils.isInSdCard(originalFile)
                            when {
                                // Unwritable trash file: copy through FileUtils and delete the
                                // trash copy only when the copy reports success, so a failed copy
                                // leaves the trashed file in place.
                                !trashFile.canWrite() && isInSdCard -> {
                                    val isCopied: Boolean =
                                        FileUtils.copyFile(context, trashFile, originalFile)
                                    if (isCopied) {
                                        FileUtils.deleteFile(trashFile)
                                    }
                                }
                                // Same copy-then-delete step when the destination is not on the SD
                                // card.
                                !trashFile.canWrite() && !isInSdCard -> {
                                    if (FileUtils.copyFile(context, trashFile, originalFile)) {
                                        FileUtils.deleteFile(trashFile)
                                    }
                                }
                                trashFile.canWrite() && isInSdCard -> {
                                    // On API 29 and above, the stdlib copyTo with overwrite false
                                    // throws FileAlreadyExistsException when the original path
                                    // already exists, and the rename then moves the trash file
                                    // onto that path; below 29 the copy-then-delete step is used
                                    // instead.
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        trashFile.copyTo(originalFile, false)
                                        trashFile.renameTo(originalFile)
                                    } else {
                                        if (FileUtils.copyFile(context, trashFile, originalFile)) {
                                            FileUtils.deleteFile(trashFile)
                                        }
                                    }
                                }
                                // Writable and not on the SD card: a single rename moves the file
                                // back.
                                trashFile.canWrite() && !isInSdCard -> {
                                    trashFile.renameTo(originalFile)
                                }
                            }
                        }
                        else -> {
                            // Directories, and anything else that is not a regular file, are
                            // handed to FileUtils.moveFiles as a whole.
                            FileUtils.moveFiles(context, trashFile, originalFile)
                        }
                    }
                    // Asks the media scanner to index the original path with a wildcard MIME type
                    // and no completion callback; this runs for every item, whichever branch moved
                    // it.
                    MediaScannerConnection.scanFile(
                        context,
                        arrayOf(it.pathOriginal),
                        arrayOf("*/*"),
                        null
                    )
                    // Removes the first trash-search entry with the same trash path; inside also,
                    // it refers to that found entry, not the loop item.
                    recentList.firstOrNull { file -> file.pathTrash == it.pathTrash }
                        ?.also { recentList.remove(it) }
                    when {
                        // The first check that accepts the original path decides the category, in
                        // the order image, video, audio, archive, APK, with everything else
                        // falling through to the last branch.
                        FileUtils.isImageFile(it.pathOriginal) -> {
                            imageList.add(
                                FileItem(
                                    it.fileName,
                                    it.folderName,
                                    it.size,
                                    it.fileType,
                                    it.pathOriginal,
                                    it.timeTrashed,

                                    it.storageType,
                                    isDirectory = it.isDirectory,
                                    itemCount = it.itemCount
                                )
                            )
                        }
                        FileUtils.isVideoFile(it.pathOriginal) -> {
                            videoList.add(
                                FileItem(
                                    it.fileName,
                                    it.folderName,
                                    it.size,
                                    it.fileType,
                                    it.pathOriginal,
                                    it.timeTrashed,

                                    it.storageType,
                                    isDirectory = it.isDirectory,
                                    itemCount = it.itemCount
                                )
                            )
                        }
                        FileUtils.isAudioFile(it.pathOriginal) -> {
                            musicList.add(
                                FileItem(
                                    it.fileName,
                                    it.folderName,
                                    it.size,
                                    it.fileType,
                                    it.pathOriginal,
                                    it.timeTrashed,

                                    it.storageType,
                                    isDirectory = it.isDirectory,
                                    itemCount = it.itemCount
                                )
                            )
                        }
                        ArchiveUtils.isArchive(it.pathOriginal) -> {
                            archiveList.add(
                                FileItem(
                                    it.fileName,
                                    it.folderName,
                                    it.size,
                                    it.fileType,
                                    it.pathOriginal,
                                    it.timeTrashed,

                                    it.storageType,
                                    isDirectory = it.isDirectory,
                                    itemCount = it.itemCount
                                )
                            )
                        }
                        FileUtils.isApkFile(it.pathOriginal) -> {
                            apkList.add(
                                FileItem(
                                    it.fileName,
                                    it.folderName,
                                    it.size,
                                    it.fileType,
                                    it.pathOriginal,
                                    it.timeTrashed,

                                    it.storageType,
                                    isDirectory = it.isDirectory,
                                    itemCount = it.itemCount
                                )
                            )
                        }
                        else -> {
                            // Unmatched paths are added to both the document and the download
                            // lists, as two separate FileItem objects.
                            documentList.add(
                                FileItem(
                                    it.fileName,
                                    it.folderName,
                                    it.size,
                                    it.fileType,
                                    it.pathOriginal,
                                    it.timeTrashed,

                                    it.storageType,
                                    isDirectory = it.isDirectory,
                                    itemCount = it.itemCount
                                )
                            )
                            downloadList.add(
                                FileItem(
                                    it.fileName,
                                    it.folderName,
                                    it.size,
                                    it.fileType,
                                    it.pathOriginal,
                                    it.timeTrashed,

                                    it.storageType,
                                    isDirectory = it.isDirectory,
                                    itemCount = it.itemCount
                                )
                            )
                        }
                    }
                }
                // Posts happen only after every selected item has been processed, so an exception
                // partway through the loop leaves all lists unposted.
                viewModel.imageFilesLiveData.postValue(imageList)
                viewModel.videoFilesLiveData.postValue(videoList)
                viewModel.musicFilesLiveData.postValue(musicList)
                viewModel.archiveFilesLiveData.postValue(archiveList)
                viewModel.apkFilesLiveData.postValue(apkList)
                viewModel.documentFilesLiveData.postValue(documentList)
                viewModel.downloadFilesLiveData.postValue(downloadList)
                // The trash search snapshot is posted with every restored entry removed.
                viewModel.trashSearchLiveData.postValue(recentList)
                // Categories reload only after all snapshots are posted, and selection mode is
                // turned on last inside the block.
                viewModel.loadCategoriesWithPermission(context)
                viewModel.loadAllCategories(context)
                viewModel.selectionMode.postValue(true)
            }
        // Outside the run block, so it executes even when no item is selected.
        viewModel.resetDelayHandler()
    }
}
