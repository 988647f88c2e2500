/*
 * Orders file items by timeAdded, largest first, because b's value is compared before a's.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import com.velvatra.fileexplorer.file.data.model.FileItem

class SizeComparator : Comparator<FileItem> {
    override fun compare(a: FileItem, b: FileItem): Int {
        return compareValues(b.timeAdded, a.timeAdded)
    }
}
