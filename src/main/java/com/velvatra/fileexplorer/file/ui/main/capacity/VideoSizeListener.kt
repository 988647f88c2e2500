package com.velvatra.fileexplorer.file.ui.main.capacity

/**
 * Observer of the SD card's free space, shown as available on the SD card row. A null value keeps
 * the last one.
 */
class VideoSizeListener(private val fragment: CapacityFragment) : (Long?) -> Unit {
    override fun invoke(size: Long?) {
        size?.let {
            fragment.adapter.sdAvailableStorage = it
            // Redraws the SD card row, where the free space sits beside the video size.
            fragment.adapter.notifySdCardChanged(1)
        }
    }
}
