/*
 * Fills the USB label from each usbFreeSize value and the current usbTotalSize: formatted free
 * size, R.string.free, a slash, formatted total, then R.string.total; null values are skipped.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter.formatSize

internal class TotalStorageTextUpdater(private val dialog: ChooseStorageDialog) :
    Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        value?.let {
            val sizeMemoryUsb = value
            // Without a usbTotalSize value the template prints the word null in the total's place.
            dialog.binding.tvMemoryUsb.text =
                "${formatSize(sizeMemoryUsb)} ${dialog.getString(R.string.free)}/${dialog.mainViewModel.usbTotalSize.value?.let { it1 -> formatSize(it1) }} ${
                    dialog.getString(
                        R.string.total
                    )
                }"
        }
    }
}
