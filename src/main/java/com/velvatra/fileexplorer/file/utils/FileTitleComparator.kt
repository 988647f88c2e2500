/*
 * Orders non-null FileItem values by fileName, ignoring case, with default-locale uppercasing; a
 * null item throws NullPointerException.
 */
package com.velvatra.fileexplorer.file.utils

import com.velvatra.fileexplorer.file.data.model.FileItem
import java.util.Comparator

class FileTitleComparator : Comparator<FileItem?> {
    override fun compare(fileO: FileItem?, fileN: FileItem?): Int {
        return fileO!!.fileName.uppercase().compareTo(fileN!!.fileName.uppercase(), ignoreCase = true)
    }
}
