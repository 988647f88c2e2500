/*
 * Searches under a folder for a query, ignoring case: folders come from walking the disk, and
 * files come from the lists the view model already holds.
 */
package com.velvatra.fileexplorer.file.ui.main

import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.repository.SearchFilePredicate
import com.velvatra.fileexplorer.file.utils.FileUtils
import java.io.File

class ListFolderSearch(private val model: MainViewModel, private val path: String, private val query: String) {
    operator fun invoke(): List<FileItem> {
        val result = mutableListOf<FileItem>()
        // Walks every entry below path, the root included, and keeps those that
        // SearchFilePredicate accepts.
        File(path).walk()
            .filter(SearchFilePredicate)
            .forEach {
                result.add(
                    FileItem(
                        fileName = it.name,
                        folderName = it.parentFile?.name ?: "",
                        size = it.length(),
                        fileType = FileUtils.getFileExtension(it.absolutePath),
                        path = it.absolutePath,
                        timeAdded = it.lastModified(),
                        storageType = FileUtils.getStorageType(it.absolutePath),
                        false,
                        false,
                        isDirectory = true,
                        false,
                        itemCount = it.listFiles()?.size?.toLong() ?: 0
                    )
                )
            }

        // The query is matched against the whole absolute path, so the query docs matches
        // /sd/Docs/a through its parent folder.
        val resultFileFolder =
            result.filter { it.isDirectory && it.path.uppercase().contains(query.uppercase()) }
        // A list with no value yet adds nothing, and the path test is a substring test, so path
        // /sd/a also keeps /sd/ab/x.
        val resultFile = listOf(
            model.imageFilesLiveData.value ?: listOf(),
            model.videoFilesLiveData.value ?: listOf(),
            model.documentFilesLiveData.value ?: listOf(),
            model.musicFilesLiveData.value ?: listOf(),
            model.apkFilesLiveData.value ?: listOf(),
            model.downloadFilesLiveData.value ?: listOf(),
            model.archiveFilesLiveData.value ?: listOf()
        ).flatten().filter { it.path.contains(path) }
            .filter { it.fileName.uppercase().contains(query.uppercase()) }

        // Folders come before files; a file in two lists (a category and the downloads) shows once.
        return (resultFileFolder + resultFile).distinctBy { it.path }
    }
}
