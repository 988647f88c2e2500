/*
 * Handles a tap on a storage card by navigating to the sub-folder screen. The bundle carries the
 * storage root in EVENT_PASS_FOLDER and its number of path segments in EVENT_SIZE_FOLDER. Index 0
 * opens primary shared storage, 1 the SD card path, and any other index the USB path.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.memory

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class StorageClickListener(private val fragment: MemoryFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(index){
            0 -> {
                // The card is disabled for 500 ms so rapid taps cannot push the sub-folder screen
                // twice; the re-enable is posted on the main looper.
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                val bundle = Bundle()
                // The internal root is the primary shared storage, "/storage/emulated/0" for the
                // first user.
                bundle.putString("EVENT_PASS_FOLDER", Environment.getExternalStorageDirectory().path)
                // Example: "/storage/emulated/0".split("/") yields "", "storage", "emulated", "0",
                // so 4 is passed.
                bundle.putInt("EVENT_SIZE_FOLDER", Environment.getExternalStorageDirectory().path.split("/").size)
                (fragment.requireActivity() as MainActivity).navHostFragment?.navController?.navigate(R.id.fragment_folder_sub, bundle)
            }
            1 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                val bundle = Bundle()
                bundle.putString("EVENT_PASS_FOLDER", App.getInstance().sdCardPath)
                bundle.putInt("EVENT_SIZE_FOLDER", App.getInstance().sdCardPath.split("/").size)
                (fragment.requireActivity() as MainActivity).navHostFragment?.navController?.navigate(R.id.fragment_folder_sub, bundle)
            }
            else -> {
                // This is an else branch rather than a case for 2, so any index other than 0 or 1
                // opens the USB path.
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                val bundle = Bundle()
                bundle.putString("EVENT_PASS_FOLDER", App.getInstance().usbPath)
                bundle.putInt("EVENT_SIZE_FOLDER", App.getInstance().usbPath.split("/").size)
                (fragment.requireActivity() as MainActivity).navHostFragment?.navController?.navigate(R.id.fragment_folder_sub, bundle)
            }
        }
    }
}
