package com.velvatra.fileexplorer.file.ui.main.capacity

/**
 * Observer of the documents' size on the SD card, shown on the SD card row. A null value keeps the
 * last one.
 */
class AudioSizeListener(private val fragment: CapacityFragment) : (Long?) -> Unit {
    override fun invoke(size: Long?) {
        size?.let {
            fragment.adapter.sdDocumentStorage = it
            // Position 1 is the SD card row; only that row is redrawn.
            fragment.adapter.notifySdCardChanged(1)
        }
    }
}
