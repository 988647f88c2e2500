package com.velvatra.fileexplorer.file.ui.main.capacity

/**
 * Observer of the videos' size on the internal storage, shown on the internal storage row. A null
 * value keeps the last one.
 */
class ShareSizeListener(private val fragment: CapacityFragment) : (Long?) -> Unit {
    override fun invoke(size: Long?) {
        size?.let {
            fragment.adapter.internalVideoStorage = it
            // Redraws the internal storage row. The total and system sizes arrive through their
            // own observers.
            fragment.adapter.notifyInternalStorageChanged(0)
        }
    }
}
