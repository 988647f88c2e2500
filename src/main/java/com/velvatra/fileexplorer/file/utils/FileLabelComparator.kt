/*
 * Orders non-null FileItem values by fileName, ignoring case, with default-locale uppercasing; a
 * null item throws NullPointerException.
 */
package com.velvatra.fileexplorer.file.utils

import com.velvatra.fileexplorer.file.data.model.FileItem
import java.util.Comparator

class FileLabelComparator : Comparator<FileItem?> {
    override fun compare(obj1: FileItem?, obj2: FileItem?): Int {
        return obj1!!.fileName.uppercase().compareTo(obj2!!.fileName.uppercase(), ignoreCase = true)
    }
}
