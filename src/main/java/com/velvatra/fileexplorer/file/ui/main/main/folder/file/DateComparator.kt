/*
 * Orders file items by size, largest first, because b's size is compared before a's.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import com.velvatra.fileexplorer.file.data.model.FileItem

class DateComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        return compareValues(b.size, a.size)
    }
}
