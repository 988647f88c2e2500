/*
 * Orders file items by size, largest first, by swapping the arguments given to compareValues.
 */
package com.velvatra.fileexplorer.file.ui.main

import com.velvatra.fileexplorer.file.data.model.FileItem

class DescendingDateComparator : Comparator<FileItem> {
    /**
     * Arguments are swapped so larger sizes sort first: sizes 10 and 20 put the item of size 20
     * ahead of size 10.
     */
    override fun compare(a: FileItem, b: FileItem) = compareValues(b.size, a.size)
}
