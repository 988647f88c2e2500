/*
 * Deletes a trash entry through the DAO by path and reports success as a Boolean, logging any
 * exception and returning false instead of throwing it.
 */
package com.velvatra.fileexplorer.file.data.repository

import com.velvatra.fileexplorer.file.data.local.room.ItemDao
import timber.log.Timber

class FileRepository2(val fileDao: ItemDao) {

    // Xóa file khỏi thùng rác

    fun deleteFile(path: String): Boolean {
        return try {
            fileDao.deleteTrashByPath(path)
            true
        } catch (e: Exception) {
            Timber.d(e)
            false
        }
    }
}
