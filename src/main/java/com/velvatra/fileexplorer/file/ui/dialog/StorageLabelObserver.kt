/*
 * On each internalFreeSize value, writes the internal storage label and then attaches the SD card
 * and USB label observers to the same viewLifecycleOwner.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter.formatSize

internal class StorageLabelObserver(private val dialog: ChooseStorageDialog) :
    Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        value?.let {
            val sizeInternalStorage = value
            // A missing internalTotalSize leaves the total blank rather than printing null.
            dialog.binding.tvMemoryInternalStorage.setText(
                StringBuffer(formatSize(sizeInternalStorage)).append(" ")
                    .append(dialog.getString(R.string.free)).append("/")
                    .append(dialog.mainViewModel.internalTotalSize.value?.let { it1 ->
                        formatSize(
                            it1
                        )
                    } ?: "").append(" ").append(dialog.getString(R.string.total))
            )
        }
        // This runs even for a null value, and each call wraps fresh callback instances that never
        // compare equal, so LiveData adds further observers instead of replacing earlier ones.
        dialog.mainViewModel.sdCardFreeSize.observe(
            dialog.viewLifecycleOwner,
            FunctionObserverAdapter(FreeStorageTextUpdater(dialog))
        )
        dialog.mainViewModel.usbFreeSize.observe(
            dialog.viewLifecycleOwner,
            FunctionObserverAdapter(
                TotalStorageTextUpdater(
                    dialog
                )
            )
        )
    }
}
