package com.velvatra.fileexplorer.file.ui.main.capacity

/**
 * Observer of the internal storage's total size, shown on the internal storage row. A null value
 * keeps the last one.
 */
class TotalSizeListener(private val fragment: CapacityFragment) : (Long?) -> Unit {
    override fun invoke(size: Long?) {
        size?.let {
            fragment.adapter.internalTotalStorage = it
            // Each internal storage value redraws the row by itself, so they may arrive in any
            // order.
            fragment.adapter.notifyInternalStorageChanged(0)
        }
    }
}
