package com.velvatra.fileexplorer.file.ui.main.capacity

import com.velvatra.fileexplorer.file.data.model.ApplicationData

/**
 * Orders ApplicationData by size, largest first, by comparing the second item's size against the
 * first's.
 */
class ItemSizeDescComparator : Comparator<ApplicationData> {
    override fun compare(o1: ApplicationData, o2: ApplicationData): Int {
        return compareValues(o2.size, o1.size)
    }
}
