/*
 * Handles a tap on one entry of the multi-file action sheet, picking the behaviour from the index
 * fixed at construction. Index 0 only dismisses the sheet, and 1 adds or removes favourites. Index
 * 2 shares the files, 3 and 4 pass the selection to the activity's storage chooser, 5 opens
 * compression and any other index opens the trash dialog. Favourite work runs in an IO coroutine
 * that edits one list object, posts it back to the view model's LiveData, then switches to Main to
 * show a toast, dismiss and post events. Every branch reads the dialog's selectedFiles, and
 * several assume the host activity is MainActivity.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.databinding.LoadingLayoutBinding
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Arrays

/**
 * One listener is created per menu view, and all of them share the same dialog reference and so
 * the same selectedFiles list.
 */
class MultiFileOptionClickListener(
    private val dialog: OptionEditMultiFileBottomSheetDialog, private val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionIndex) {
            0 -> {
                v.isEnabled = false
                // Each branch disables the clicked view first and schedules { v.isEnabled = true }
                // on the main thread after 500 ms, so a quick second tap in that window is
                // ignored.
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500L)

                dialog.dismiss()
            }

            1 -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500L)

                // Both casts throw ClassCastException if the host activity or its binding has
                // another type. The loading layout is shown before the background work starts.
                val mainActivity = dialog.requireActivity() as MainActivity
                (mainActivity.binding as LoadingLayoutBinding).layoutLoading.visibility =
                    View.VISIBLE

                // No copy is made here, so the add and remove calls below change the list object
                // the LiveData currently holds. When the LiveData has no value, a fresh empty list
                // is used instead.
                val favouriteLiveData =
                    dialog.mainViewModel.favouriteListLiveData.value ?: mutableListOf()
                timber.log.Timber.d("tunglt: favouriteLiveData: ${favouriteLiveData.size}")

                // The mode comes from the label text. initView switches the label to un_favourites
                // only when every selected file is already a favourite, so any other label text
                // takes the removal branch.
                if (dialog.binding.tvFavourite.text.toString() == dialog.getString(R.string.favorites)) {
                    CoroutineScope(Dispatchers.IO).launch {
                        dialog.selectedFiles.forEach {
                            // The check is a linear scan by path for each selected file.
                            var isExist = false

                            for (element in favouriteLiveData) {
                                if (element.path == it.path) {
                                    isExist = true
                                    break
                                }
                            }

                            timber.log.Timber.d("tunglt: isExist: $isExist")
                            if (!isExist) {
                                val favourite = ItemFavourite(
                                    it.storageType,
                                    it.fileName,
                                    it.folderName,
                                    it.fileType,
                                    it.timeAdded,
                                    it.path,
                                    it.size,
                                    it.isDirectory,
                                    it.itemCount
                                )

                                dialog.mainViewModel.insertFavourite(favourite)
                                // Adding to the local list also covers a path that appears twice
                                // in the selection: the second copy finds the first and is
                                // skipped.
                                favouriteLiveData.add(favourite)
                            }
                        }

                        timber.log.Timber.d(
                            "tunglt: favouriteLiveData: " + Arrays.toString(
                                favouriteLiveData.toTypedArray()
                            )
                        )
                        // postValue is used because this runs on an IO thread, where
                        // LiveData.setValue would throw.
                        dialog.mainViewModel.favouriteListLiveData.postValue(
                            favouriteLiveData
                        )
                        dialog.mainViewModel.updateFavouriteFile()

                        // The toast and dismiss touch views, so they are moved to the main thread.
                        withContext(Dispatchers.Main) {
                            dialog.showToast(dialog.getString(R.string.insert_favourite_success))
                            dialog.dismiss()
                            dialog.mainViewModel.singleLiveEvent.postValue(
                                ListItem(19)
                            )
                            dialog.mainViewModel.exitSelectionEvent.postValue(true)
                        }
                    }
                } else {
                    CoroutineScope(Dispatchers.IO).launch {
                        dialog.selectedFiles.forEach {
                            // The current LiveData value is read again for each selected file. The
                            // first entry with a matching path is removed through removeFile and
                            // from the local list, and break stops the scan there.
                            val list = dialog.mainViewModel.favouriteListLiveData.value

                            if (list != null) {
                                for (fileItem in list) {
                                    if (fileItem.path == it.path) {
                                        dialog.mainViewModel.removeFile(fileItem.path)
                                        favouriteLiveData.remove(fileItem)
                                        break
                                    }
                                }
                            }
                        }
                        // The list is posted even if nothing matched, so observers still get a new
                        // emission.
                        dialog.mainViewModel.favouriteListLiveData.postValue(
                            favouriteLiveData
                        )
                        dialog.mainViewModel.updateFavouriteFile()

                        withContext(Dispatchers.Main) {
                            dialog.showToast(dialog.getString(R.string.delete_favourite_success))
                            dialog.dismiss()
                            dialog.mainViewModel.singleLiveEvent.postValue(
                                ListItem(19)
                            )
                            dialog.mainViewModel.exitSelectionEvent.postValue(true)
                        }
                    }
                }
            }

            2 -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500L)

                // The paths are collected first and then turned into content URIs below.
                val strings = mutableListOf<String>()
                dialog.selectedFiles.forEach {
                    strings.add(it.path)
                }

                val context = dialog.requireContext()
                val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
                // Assigning flags replaces any existing flags with the read grant, so receiving
                // apps can open the content URIs. The wildcard type lets mixed file kinds go in
                // one send.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                val uris = ArrayList<Uri>()
                for (path in strings) {
                    // FileProvider.getUriForFile throws IllegalArgumentException for a file
                    // outside the paths configured for the "<package>.provider" authority.
                    uris.add(
                        FileProvider.getUriForFile(
                            context, context.packageName + ".provider", File(path)
                        )
                    )
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                // The intent is started directly, with no chooser, and the sheet stays open
                // afterwards.
                context.startActivity(intent)
            }

            3 -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500L)
                // This branch clears the search results and stores the selection before opening
                // the chooser. Branch 4 does the same, but it does not clear the search and passes
                // 1 instead of 0 as the second argument.
                timber.log.Timber.d("tunglt: post null")
                dialog.mainViewModel.allItemsSearchLiveData.postValue(null)
                dialog.mainViewModel.selectedItems.postValue(dialog.selectedFiles)
                (dialog.requireActivity() as MainActivity).showChooseStorageDialog(
                    2, 0, dialog.selectedFiles
                )
                dialog.dismiss()
            }

            4 -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500L)

                dialog.mainViewModel.selectedItems.postValue(dialog.selectedFiles)
                (dialog.requireActivity() as MainActivity).showChooseStorageDialog(
                    2, 1, dialog.selectedFiles
                )
                dialog.dismiss()
            }

            5 -> {
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500L)
                timber.log.Timber.d("tunglt: post null")
                dialog.mainViewModel.allItemsSearchLiveData.postValue(null)
                // The flag defaults to false when the key is missing. When it is true, only the
                // toast is shown and the sheet stays open.
                if (PreferencesHolder.preferences.getBoolean("IS_RUNNING_COMPRESS", false)) {
                    dialog.showToast(dialog.getString(R.string.compression_is_in_progress_please_wait_for_the_process_to_finish))
                } else {
                    (dialog.requireActivity() as MainActivity).showCompressDialog(dialog.selectedFiles)
                    dialog.dismiss()
                }
            }

            else -> {
                // This branch covers index 6, which the dialog assigns to the delete button, and
                // any other index.
                v.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ v.isEnabled = true }, 500L)

                (dialog.requireActivity() as MainActivity).showMoveToTrashDialog(dialog.selectedFiles)
                dialog.dismiss()
            }
        }
    }
}
