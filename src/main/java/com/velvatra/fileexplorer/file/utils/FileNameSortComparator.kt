/*
 * Sorts FileItem values by fileName without regard to case, so "b.txt" and "B.TXT" compare equal
 * and "a" precedes "B".
 */
package com.velvatra.fileexplorer.file.utils

import com.velvatra.fileexplorer.file.data.model.FileItem
import java.util.Comparator
import java.util.Locale

class FileNameSortComparator: Comparator<FileItem> {
    override fun compare(fileO: FileItem, fileN: FileItem): Int {
        return fileO.fileName.uppercase(Locale.ROOT).compareTo(
            fileN.fileName.uppercase(Locale.ROOT),
            ignoreCase = true
        )
    }

}
