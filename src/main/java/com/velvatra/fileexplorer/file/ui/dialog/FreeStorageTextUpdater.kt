/*
 * Fills the SD card label from each sdCardFreeSize value and the current sdCardTotalSize:
 * formatted free size, R.string.free, a slash, formatted total, then R.string.total; null values
 * are skipped.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter.formatSize

internal class FreeStorageTextUpdater(private val dialog: ChooseStorageDialog) :
    Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        value?.let {
            val sizeSDcard = value
            // If sdCardTotalSize has no value yet, the template prints the word null where the
            // total goes.
            dialog.binding.tvMemorySdCard.text =
                "${formatSize(sizeSDcard)} ${dialog.getString(R.string.free)}/${dialog.mainViewModel.sdCardTotalSize.value?.let { it1 -> formatSize(it1) }} ${
                    dialog.getString(
                        R.string.total
                    )
                }"
        }
    }
}
