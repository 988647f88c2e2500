package com.velvatra.fileexplorer.file.data.repository

import android.content.Context
import android.media.MediaScannerConnection
import com.velvatra.fileexplorer.file.data.local.room.ItemDao
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.utils.FileUtils
import java.io.File

/**
 * The trash: its rows in Room and the folder trashed files are moved into. Every call blocks, so
 * callers run it on IO.
 */
class AppConfigRepository(val itemDao: ItemDao) {

    // Removes rows by trash path.
    private val trashRows = FileRepository2(itemDao)

    fun getAllTrash(): List<ItemTrash> = itemDao.getAllTrash()

    fun insert(item: ItemTrash): Long = itemDao.insertTrash(item)

    fun deleteTrash(path: String): Boolean = trashRows.deleteFile(path)

    /**
     * Moves the item's file or folder into the trash folder under a free name and returns its row,
     * not yet stored; null when the file is gone or could not be moved.
     */
    fun moveToTrash(context: Context, item: FileItem): ItemTrash? {
        val source = File(item.path)
        if (!source.exists()) return null
        // Files from different folders can share a name in the single trash folder, so a free name
        // is picked there.
        val target = FileUtils.getUniqueFile(File(trashFolder(context), source.name))
        if (!moveFile(context, source, target)) return null
        // Lets MediaStore drop the old path, so the category lists stop showing the file.
        MediaScannerConnection.scanFile(context, arrayOf(item.path), null, null)
        // The third field is true only for storageType 0.
        return ItemTrash(
            item.storageType,
            item.isDirectory,
            item.storageType == 0,
            item.fileName,
            item.folderName,
            item.fileType,
            item.size,
            target.path,
            item.path,
            System.currentTimeMillis(),
            item.timeAdded,
            item.itemCount
        )
    }

    /**
     * Moves a trashed item back to its original path (under a free name if something else took
     * that path meanwhile) and removes its row. The row stays when the move fails; a row whose
     * trash file is already gone is just removed.
     */
    fun restoreFile(context: Context, item: ItemTrash) {
        val trashFile = File(item.pathTrash)
        if (trashFile.exists()) {
            val original = File(item.pathOriginal)
            // The original folder may have been deleted since trashing, and the move needs its
            // parent to exist.
            original.parentFile?.mkdirs()
            val target = FileUtils.getUniqueFile(original)
            if (!moveFile(context, trashFile, target)) return
            // Scanning the restored path lets MediaStore list the file in the categories again.
            MediaScannerConnection.scanFile(context, arrayOf(target.path), null, null)
        }
        deleteTrash(item.pathTrash)
    }

    // Renames when source and target share a volume; otherwise copies, and deletes the source
    // only when the copy succeeded.
    private fun moveFile(context: Context, source: File, target: File): Boolean {
        if (source.renameTo(target)) return true
        val copied = if (source.isDirectory) {
            // A folder is rebuilt at the target and its contents copied in, because a folder
            // cannot be renamed across volumes.
            target.mkdirs() && FileUtils.copyFolderContents(context, source, target)
        } else {
            FileUtils.copyFile(context, source, target)
        }
        // The source goes only after a successful copy, so a failed copy never loses the file.
        return copied && FileUtils.deleteFile(source)
    }

    // App-specific, so MediaStore does not list trashed files and they leave with the app.
    private fun trashFolder(context: Context) =
        File(context.getExternalFilesDir(null) ?: context.filesDir, TRASH_FOLDER).apply { mkdirs() }

    companion object {
        const val TRASH_FOLDER = "trash"
    }
}
