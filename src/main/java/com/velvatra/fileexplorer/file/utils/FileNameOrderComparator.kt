/*
 * Orders FileItem values by fileName, ignoring case, uppercasing with Locale.ROOT so the result
 * does not depend on the device language.
 */
package com.velvatra.fileexplorer.file.utils

import com.velvatra.fileexplorer.file.data.model.FileItem
import java.util.Comparator
import java.util.Locale

class FileNameOrderComparator : Comparator<FileItem> {
    override fun compare(o1: FileItem, o2: FileItem): Int {
        return o1.fileName.uppercase(Locale.ROOT).compareTo(o2.fileName.uppercase(Locale.ROOT), ignoreCase = true)
    }
}
