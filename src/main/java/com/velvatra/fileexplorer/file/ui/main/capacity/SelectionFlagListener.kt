package com.velvatra.fileexplorer.file.ui.main.capacity

/**
 * Observer of whether an SD card is mounted; the SD card row is shown only then. A null value
 * keeps the last one.
 */
class SelectionFlagListener(private val fragment: CapacityFragment) : (Boolean?) -> Unit {
    override fun invoke(present: Boolean?) {
        present?.let {
            fragment.adapter.sdCardPresent = it
            // Redraws the SD card row, which appears or hides with this flag.
            fragment.adapter.notifySdCardChanged(1)
        }
    }
}
