package com.velvatra.fileexplorer.file.data.repository

import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.velvatra.fileexplorer.file.data.local.room.ItemDao
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.ui.main.category.base.BaseCategoryFragment
import com.velvatra.fileexplorer.file.utils.ArchiveUtils
import com.velvatra.fileexplorer.file.utils.FileUtils
import com.velvatra.fileexplorer.file.utils.OfficeFileTypes
import java.io.File

/**
 * The files the screens list (the seven categories and the recent files from MediaStore, one
 * folder from disk), favourites in Room, and renaming. Every call blocks, so callers run it on IO.
 */
class AppRepository(private val itemDao: ItemDao) {

    fun getAllImage(context: Context) = queryFiles(context) { FileUtils.isImageFile(it) }

    fun getAllVideo(context: Context) = queryFiles(context) { FileUtils.isVideoFile(it) }

    fun getAllMusic(context: Context) = queryFiles(context) { FileUtils.isAudioFile(it) }

    fun getAllApk(context: Context) = queryFiles(context) { FileUtils.isApkFile(it) }

    fun getAllArchive(context: Context) = queryFiles(context) { ArchiveUtils.isArchive(it) }

    // Word, PowerPoint, PDF, text and Excel files; archives have a category of their own.
    fun getAllDocument(context: Context) = queryFiles(context) {
        // Lowercased first, so an upper-case extension such as .PDF matches as well.
        val path = it.lowercase()
        OfficeFileTypes.isWord(path) || OfficeFileTypes.isPpt(path) ||
                OfficeFileTypes.isPdf(path) || OfficeFileTypes.isTxt(path) ||
                OfficeFileTypes.isExcel(path)
    }

    // Every file under the public Download folder, whatever its type.
    fun getAllDownload(context: Context): List<FileItem> {
        // The trailing slash keeps sibling folders out: /storage/emulated/0/Download/ does not
        // prefix /storage/emulated/0/Downloads2/a.txt.
        val downloads = File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_DOWNLOADS
        ).path + "/"
        return queryFiles(context) { it.startsWith(downloads) }
    }

    // The last modified files of any type, newest first.
    fun getListRecentFile(context: Context): List<FileItem> = queryFiles(
        context,
        "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC",
        RECENT_FILE_COUNT
    ) { true }

    /**
     * Folders and files directly inside path, hidden ones left out; a folder that cannot be read
     * gives an empty list.
     */
    fun listFolder(path: String): MutableList<FileItem> =
        File(path).listFiles()?.filter { !it.isHidden }?.map { it.toFileItem() }?.toMutableList()
            ?: mutableListOf()

    fun getAllFavourite(): MutableList<ItemFavourite> = itemDao.getAllFavourites().toMutableList()

    // Returns the row id Room gives the new favourite.
    fun insertFavourite(item: ItemFavourite): Long = itemDao.insertFavourite(item)

    fun deleteFavourite(path: String) = itemDao.deleteFavouriteByPath(path)

    /**
     * Renames on disk, through SAF where java.io may not write (SD card), and moves a favourite
     * along with its file. A different file already at newPath is left alone and false returned;
     * a change of letter case only is allowed.
     */
    fun renameFile(path: String, newPath: String, newName: String): Boolean {
        val file = File(path)
        val target = File(newPath)
        // On case-insensitive storage a rename from a.txt to A.TXT finds the target existing, so a
        // case-only match does not count as taken.
        val taken = target.exists() && !newPath.equals(path, ignoreCase = true)
        if (!file.exists() || taken) return false
        val renamed =
            file.renameTo(target) || FileUtils.getDocumentFile(file)?.renameTo(newName) == true
        // The favourite row follows only a rename that succeeded.
        if (renamed) itemDao.updateFavourite(path, newName, newPath)
        return renamed
    }

    /**
     * Paths of the external MediaStore files that accept takes, as items; hidden folders and rows
     * whose file is gone (moved or deleted since the last scan) are skipped. Without sortOrder they
     * come in the order of the category screen's A-to-Z sort.
     */
    private fun queryFiles(
        context: Context,
        sortOrder: String? = null,
        limit: Int = Int.MAX_VALUE,
        accept: (String) -> Boolean
    ): MutableList<FileItem> {
        val files = mutableListOf<FileItem>()
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(MediaStore.Files.FileColumns.DATA),
            null,
            null,
            sortOrder
        )?.use { cursor ->
            val dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            // A dataIndex of -1 means there is no DATA column, so nothing is read; limit counts
            // accepted files, not cursor rows.
            while (dataIndex > -1 && files.size < limit && cursor.moveToNext()) {
                // Rows without a path are skipped.
                val path = cursor.getString(dataIndex) ?: continue
                // A "/." segment marks a hidden file or a file inside a hidden folder, for example
                // /sdcard/.thumbnails/x.jpg.
                if (path.contains("/.") || !accept(path)) continue
                val file = File(path)
                // isFile drops both folders and rows whose file no longer exists.
                if (file.isFile) files.add(file.toFileItem())
            }
        }
        // A requested sortOrder keeps the MediaStore order; otherwise the list is sorted by name
        // here.
        if (sortOrder == null) files.sortWith(BaseCategoryFragment.NameAscendingComparator())
        return files
    }

    // A folder's item counts its direct children; its size is what File.length reports.
    private fun File.toFileItem() = FileItem(
        name,
        parentFile?.name ?: "",
        length(),
        FileUtils.getFileExtension(name),
        path,
        lastModified(),
        FileUtils.getStorageType(path),
        false,
        false,
        isDirectory,
        false,
        if (isDirectory) listFiles()?.size?.toLong() ?: 0L else 0L
    )

    companion object {
        // The maximum number of files getListRecentFile returns.
        const val RECENT_FILE_COUNT = 20
    }
}
