/*
 * Shows the SD card's free space, formatted, beside the total currently held in
 * sdCardTotalLiveData. The total is read only when a new free value arrives, and null values are
 * ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.memory

import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.FragmentMemoryBinding
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter

class ExtraMemoryObserver(private val fragment: MemoryFragment) : (Long?) -> Unit {
    override fun invoke(value: Long?) {
        value?.let {
            (fragment.binding as FragmentMemoryBinding).extraText.text = "${FileSizeFormatter.formatSize(it)} ${fragment.getString(R.string.free)}/${fragment.mainViewModel.sdCardTotalLiveData.value?.let { it1 -> FileSizeFormatter.formatSize(it1) }} ${fragment.getString(R.string.total)}"
        }
    }
}
