/*
 * Posts to the view model's isSizeFilter whether the system USB manager currently lists any
 * attached device.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.content.Context
import android.hardware.usb.UsbManager

class CheckExistUsb(private val viewModel: MainViewModel, private val context: Context) {
    operator fun invoke() {
        val usbManager =
            context.getSystemService(Context.USB_SERVICE) as UsbManager
        val usbList = usbManager.deviceList
        // postValue lets this run from any thread.
        viewModel.isSizeFilter.postValue(usbList.isNotEmpty())
    }
}
