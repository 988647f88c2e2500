package com.velvatra.fileexplorer.file.ui.main.capacity

/**
 * Observer of the SD card's total size (0 without a card), shown on the SD card row. A null value
 * keeps the last one.
 */
class ImageSizeListener(private val fragment: CapacityFragment) : (Long?) -> Unit {
    override fun invoke(size: Long?) {
        size?.let {
            fragment.adapter.sdTotalStorage = it
            // Position 1 is the SD card row; only that row is redrawn.
            fragment.adapter.notifySdCardChanged(1)
        }
    }
}
