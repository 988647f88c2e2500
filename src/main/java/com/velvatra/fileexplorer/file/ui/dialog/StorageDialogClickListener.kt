/*
 * Routes taps on the storage sheet in two steps: actionId picks the storage (0 the backdrop, which
 * only closes, 1 internal, 2 SD card, any other value USB), then dialog.actionType picks what
 * opens at that storage's root. actionType 0 asks MainActivity for its folder chooser, 1 navigates
 * to the extract screen and 2 to the paste-folder screen; the last two receive the path and its
 * "/"-segment count in a Bundle. The internal and SD branches first compare the summed sizes of
 * dialog.items with free space from mainViewModel and show a toast instead when they do not fit.
 * Every tap disables the tapped view for 500 ms.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity

internal class StorageDialogClickListener(
    private val dialog: ChooseStorageDialog,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            NO_ACTION -> {
                // The view is re-enabled from the main looper after 500 ms, so a second tap in
                // that window is ignored; the posted runnable still runs after the dialog has
                // closed.
                view.isEnabled = false
                Handler(
                    Looper.getMainLooper()
                ).postDelayed({ view.isEnabled = true }, 500)
                dialog.dismiss()
            }

            1 -> {
                view.isEnabled = false
                Handler(
                    Looper.getMainLooper()
                ).postDelayed({ view.isEnabled = true }, 500)
                // A missing value counts as 0 free bytes, so any selection with a nonzero total is
                // refused until internalAvailableSize has a value.
                val sizeSDcard = dialog.mainViewModel.internalAvailableSize.value ?: 0L
                var currentSizeSelect = 0L
                // Example: items of 300 and 700 bytes give 1000; with 900 free the toast shows,
                // with 1000 free it goes on, since only a strictly larger total is refused.
                for (file in dialog.items) {
                    val size = file.size
                    currentSizeSelect += size
                }
                if (currentSizeSelect > sizeSDcard) {
                    val msg = dialog.getString(R.string.not_enought_capcity)
                    msg.let { dialog.showToast(it) }
                } else {
                    // An actionType other than 0, 1 or 2 matches nothing, so nothing opens and the
                    // dialog stays up.
                    when (dialog.actionType) {
                        // The internal root is the primary shared storage, "/storage/emulated/0"
                        // for the first user; its split("/") yields 4 parts there, because the
                        // leading slash produces an empty first segment. That count is passed as
                        // the folder depth.
                        NO_ACTION -> {
                            (dialog.requireActivity() as MainActivity).showChooseFolderDialog(
                                Environment.getExternalStorageDirectory().path,
                                Environment.getExternalStorageDirectory().path.split("/").size
                            )
                            // Dismissed only after requireActivity has been called, since
                            // requireActivity throws once the fragment is detached from its
                            // activity.
                            dialog.dismiss()
                        }

                        1 -> {
                            val bundleExtract = Bundle()
                            // EVENT_PASS_FOLDER and EVENT_SIZE_FOLDER carry the root path and its
                            // segment count to the destination screen.
                            bundleExtract.putString(
                                "EVENT_PASS_FOLDER",
                                Environment.getExternalStorageDirectory().path
                            )
                            bundleExtract.putInt(
                                "EVENT_SIZE_FOLDER",
                                Environment.getExternalStorageDirectory().path.split("/").size
                            )
                            (dialog.requireActivity() as MainActivity).navController?.navigate(
                                R.id.fragment_extract, bundleExtract
                            )
                            // Runs even when navController is null and no navigation took place.
                            dialog.dismiss()
                        }

                        2 -> {
                            val bundlePaste = Bundle()
                            // Only the paste route forwards pasteType, as -1 if the caller never
                            // set it.
                            bundlePaste.putInt("TYPE_FILE_PASTE", dialog.pasteType)
                            bundlePaste.putString(
                                "EVENT_PASS_FOLDER",
                                Environment.getExternalStorageDirectory().path
                            )
                            bundlePaste.putInt(
                                "EVENT_SIZE_FOLDER",
                                Environment.getExternalStorageDirectory().path.split("/").size

                            )
                            (dialog.requireActivity() as MainActivity).navController?.navigate(
                                R.id.fragment_paste_folder, bundlePaste
                            )
                            dialog.dismiss()
                        }
                    }
                }
            }

            2 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                // Reads sdCardFreeSize, the same value shown in the SD card label; null again
                // counts as 0.
                val sizeInternalStorage = dialog.mainViewModel.sdCardFreeSize.value ?: 0L
                var currentSizeSelect = 0L
                for (file in dialog.items) {
                    val size = file.size
                    currentSizeSelect += size
                }
                if (currentSizeSelect > sizeInternalStorage) {
                    val msg = dialog.getString(R.string.not_enought_capcity)
                    msg.let { dialog.showToast(it) }
                } else {
                    when (dialog.actionType) {
                        // For a path such as "/a/b" the segment count is 3; an empty sdCardPath
                        // splits into one empty string, giving 1.
                        NO_ACTION -> {
                            (dialog.requireActivity() as MainActivity).showChooseFolderDialog(
                                App.getInstance().sdCardPath,
                                App.getInstance().sdCardPath.split("/").size
                            )
                            dialog.dismiss()
                        }

                        1 -> {
                            val bundleExtract = Bundle()
                            bundleExtract.putString(
                                "EVENT_PASS_FOLDER",
                                App.getInstance().sdCardPath
                            )
                            bundleExtract.putInt(
                                "EVENT_SIZE_FOLDER",
                                App.getInstance().sdCardPath.split("/").size
                            )
                            (dialog.requireActivity() as MainActivity).navController?.navigate(
                                R.id.fragment_extract, bundleExtract
                            )
                            dialog.dismiss()
                        }

                        2 -> {
                            val bundlePaste = Bundle()
                            bundlePaste.putInt("TYPE_FILE_PASTE", dialog.pasteType)
                            bundlePaste.putString(
                                "EVENT_PASS_FOLDER",
                                App.getInstance().sdCardPath
                            )
                            bundlePaste.putInt(
                                "EVENT_SIZE_FOLDER",
                                App.getInstance().sdCardPath.split("/").size

                            )
                            (dialog.requireActivity() as MainActivity).navController?.navigate(
                                R.id.fragment_paste_folder, bundlePaste
                            )
                            dialog.dismiss()
                        }
                    }
                }
            }



            else -> {
                // The USB branch never sums items and never reads usbFreeSize, so the chosen
                // action opens regardless of free space.
                view.isEnabled = false
                Handler(
                    Looper.getMainLooper()
                ).postDelayed({ view.isEnabled = true }, 500)
                // Same actionType routes as the other storages, rooted at App's usbPath.
                when (dialog.actionType) {
                    NO_ACTION -> {
                        (dialog.requireActivity() as MainActivity).showChooseFolderDialog(
                            App.getInstance().usbPath,
                            App.getInstance().usbPath.split("/").size
                        )
                        dialog.dismiss()
                    }

                    1 -> {
                        val bundleExtract = Bundle()
                        bundleExtract.putString(
                            "EVENT_PASS_FOLDER",
                            App.getInstance().usbPath
                        )
                        bundleExtract.putInt(
                            "EVENT_SIZE_FOLDER",
                            App.getInstance().usbPath.split("/").size
                        )
                        (dialog.requireActivity() as MainActivity).navController?.navigate(
                            R.id.fragment_extract, bundleExtract
                        )
                        dialog.dismiss()
                    }

                    2 -> {
                        val bundlePaste = Bundle()
                        bundlePaste.putInt("TYPE_FILE_PASTE", dialog.pasteType)
                        bundlePaste.putString(
                            "EVENT_PASS_FOLDER",
                            App.getInstance().usbPath
                        )
                        bundlePaste.putInt(
                            "EVENT_SIZE_FOLDER",
                            App.getInstance().usbPath.split("/").size

                        )
                        (dialog.requireActivity() as MainActivity).navController?.navigate(
                            R.id.fragment_paste_folder, bundlePaste
                        )
                        dialog.dismiss()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Must stay equal to ChooseStorageDialog.NO_ACTION, since the dialog passes its own
         * constant as actionId for the backdrop and as actionType, and this class compares against
         * this copy.
         */
        private const val NO_ACTION = 0
    }
}
