package com.velvatra.fileexplorer.file.ui.main.capacity

/**
 * Observer of the space used by the system (/system), shown on the internal storage row. A null
 * value keeps the last one.
 */
class UsedSizeListener(private val fragment: CapacityFragment) : (Long?) -> Unit {
    override fun invoke(size: Long?) {
        size?.let {
            fragment.adapter.internalSystemStorage = it
            // Redraws the internal storage row, which also shows the total and video sizes.
            fragment.adapter.notifyInternalStorageChanged(0)
        }
    }
}
