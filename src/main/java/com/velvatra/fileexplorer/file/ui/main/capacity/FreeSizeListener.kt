package com.velvatra.fileexplorer.file.ui.main.capacity

/**
 * Observer of the internal storage's free space, shown as available on the internal storage row. A
 * null value keeps the last one.
 */
class FreeSizeListener(private val fragment: CapacityFragment) : (Long?) -> Unit {
    override fun invoke(size: Long?) {
        size?.let {
            fragment.adapter.internalAvailableStorage = it
            // Position 0 is the internal storage row; only that row is redrawn.
            fragment.adapter.notifyInternalStorageChanged(0)
        }
    }
}
