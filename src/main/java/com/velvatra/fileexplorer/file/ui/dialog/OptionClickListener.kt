/*
 * Turns taps on the option sheet's buttons into actions on the single file item held by
 * OptionEditDialog, picking the branch from the action code fixed at construction. Each branch
 * first disables the tapped view and re-enables it 500 ms later on the main looper, so a second
 * tap within that window is not delivered. Most branches read dialog.item, hand it to the
 * activity, the view model or another app, then dismiss the sheet. Rename and share also set the
 * dialog's busy flag, which OptionEditDialog clears only when its view is destroyed. Copy, cut,
 * compress and extract first reset operationState to null.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.dialog.rename.RenameDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import java.io.File
import java.net.URLConnection

/**
 * Each button gets its own instance. Any action value not matched by an earlier branch,
 * ACTION_INFORMATION included, falls through to the else branch.
 */
class OptionClickListener(private val dialog: OptionEditDialog, private val action: Int) : View.OnClickListener {
    
    override fun onClick(view: View) {
        when (action) {
            ACTION_DISMISS -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                dialog.dismiss()
            }
            ACTION_MOVE_TO_TRASH -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                val items = ArrayList<FileItem>()
                // With a null item, an empty list is still passed to the trash dialog.
                if (dialog.item != null) items.add(dialog.item!!)
                (dialog.requireActivity() as MainActivity).showMoveToTrashDialog(items)
                dialog.dismiss()
            }
            ACTION_TOGGLE_FAVOURITE -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                if (dialog.item != null) {
                    // When the LiveData holds a list, listTemp is that same list object. The add
                    // and remove below change it in place, and postValue then publishes it again.
                    var listTemp = dialog.mainViewModel.favouriteItems.value
                    if (listTemp == null) listTemp = ArrayList<ItemFavourite>()
                    // The button label decides between add and remove. It shows the favorites text
                    // unless initView relabelled it for an item already marked favourite.
                    if (dialog.binding.favourite.text.toString() == dialog.getString(R.string.favorites)) {
                        // This branch does not dismiss. The sheet closes in OptionEditDialog's
                        // insertFavouriteItem observer, which also copies the emitted id onto the
                        // list entry with the same path.
                        val favouriteItem = ItemFavourite(dialog.item!!.storageType, dialog.item!!.fileName, dialog.item!!.folderName, dialog.item!!.fileType, dialog.item!!.timeAdded, dialog.item!!.path, dialog.item!!.size, dialog.item!!.isDirectory, dialog.item!!.itemCount)
                        dialog.mainViewModel.insertFavourite(favouriteItem)
                        listTemp.add(favouriteItem)
                        dialog.mainViewModel.favouriteItems.postValue(listTemp)
                        dialog.mainViewModel.refreshFavourites()
                        // The same event is posted with true here and with false in the removal
                        // path, so the flag tells subscribers which case happened.
                        org.greenrobot.eventbus.EventBus.getDefault().post(ListItem(49, true))
                    } else {
                        val lists = dialog.mainViewModel.favouriteItems.value
                        if (lists != null) {
                            // Only the first entry whose path matches is removed. The loop breaks
                            // at once because listTemp and lists are the same list being iterated.
                            // If no entry matches, nothing is posted and the sheet stays open.
                            for (item in lists) {
                                if (item.path == dialog.item?.path) {
                                    dialog.mainViewModel.deleteFavourite(item.path)
                                    listTemp.remove(item)
                                    dialog.showToast(dialog.getString(R.string.delete_favourite_success))
                                    dialog.mainViewModel.favouriteItems.postValue(listTemp)
                                    dialog.mainViewModel.refreshFavourites()
                                    org.greenrobot.eventbus.EventBus.getDefault().post(ListItem(49, false))
                                    dialog.dismiss()
                                    break
                                }
                            }
                        }
                    }
                }
            }
            ACTION_RENAME -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                // busy stays true until OptionEditDialog.onDestroyView resets it, so a repeat tap
                // on rename or share has no effect before the sheet's view is gone.
                if (!dialog.busy) {
                    dialog.busy = true
                    if (dialog.item != null) {
                        val activity = dialog.requireActivity() as MainActivity
                        // A second guard uses the activity's lastClickTime. A tap 1500 ms after
                        // the last recorded click passes, while one 800 ms after it is dropped.
                        if (System.currentTimeMillis() - activity.lastClickTime >= 1000L) {
                            activity.lastClickTime = System.currentTimeMillis()
                            // Reuse a rename dialog already attached to the activity, if any
                            if (activity.renameFileDialog == null) {
                                // The lookup uses the same tag that show uses below, so an
                                // instance the fragment manager still holds is reused instead of a
                                // second one being created.
                                activity.renameFileDialog = if (activity.supportFragmentManager.findFragmentByTag(RenameDialog::class.java.name) is RenameDialog) {
                                    activity.supportFragmentManager.findFragmentByTag(RenameDialog::class.java.name) as RenameDialog
                                } else {
                                    RenameDialog()
                                }
                            }
                            val renameDialog = activity.renameFileDialog
                            // The item is assigned before the visibility check, so an already
                            // visible rename dialog still receives the current item.
                            renameDialog?.item = dialog.item
                            // show is skipped while the dialog is visible and not being removed,
                            // because adding an already added fragment throws
                            // IllegalStateException.
                            val isShowing = renameDialog?.dialog != null && activity.renameFileDialog?.dialog?.isShowing == true && activity.renameFileDialog?.isRemoving == false
                            if (!isShowing) {
                                activity.renameFileDialog?.show(activity.supportFragmentManager, RenameDialog::class.java.name)
                            }
                        }
                    }
                    // The sheet is dismissed even when the item is null or the one-second guard
                    // blocked the rename.
                    dialog.dismiss()
                }
            }
            ACTION_SHARE -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                if (!dialog.busy) {
                    dialog.busy = true
                    if (dialog.item != null) {
                        val path = dialog.item!!.path
                        if (path != null) {
                            val context = dialog.requireContext()
                            try {
                                val shareIntent = Intent(Intent.ACTION_SEND)
                                // An unknown or missing extension yields null, which leaves the
                                // intent without a type.
                                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension)
                                shareIntent.type = mime
                                // This grants the receiving app read access to the content URI
                                // placed in EXTRA_STREAM.
                                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "")
                                shareIntent.putExtra(Intent.EXTRA_TEXT, "")
                                // getUriForFile throws IllegalArgumentException for a file outside
                                // the provider's configured paths. startActivity throws if no app
                                // handles the intent. The catch below swallows both cases.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "${context.packageName}.provider", File(path)))
                                context.startActivity(shareIntent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    // Dismissal waits 600 ms on the dialog's own handler. If that handler is null,
                    // the sheet is not dismissed here.
                    dialog.handler?.postDelayed({ dialog.dismiss() }, 600)
                }
            }
            ACTION_COPY -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                timber.log.Timber.d("devuser: post null")
                dialog.mainViewModel.operationState.postValue(null)
                if (dialog.item != null) {
                    val items = ArrayList<FileItem>()
                    items.add(dialog.item!!)
                    // Copy and cut differ only in the second argument to showChooseStorageDialog,
                    // which is 0 here and 1 in the cut branch.
                    dialog.mainViewModel.selectedItems.postValue(items)
                    (dialog.requireActivity() as MainActivity).showChooseStorageDialog(2, 0, items)
                    dialog.dismiss()
                }
            }
            ACTION_CUT -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                timber.log.Timber.d("devuser: post null")
                dialog.mainViewModel.operationState.postValue(null)
                if (dialog.item != null) {
                    val items = ArrayList<FileItem>()
                    items.add(dialog.item!!)
                    dialog.mainViewModel.selectedItems.postValue(items)
                    (dialog.requireActivity() as MainActivity).showChooseStorageDialog(2, 1, items)
                    dialog.dismiss()
                }
            }
            ACTION_COMPRESS -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                timber.log.Timber.d("devuser: post null")
                dialog.mainViewModel.operationState.postValue(null)
                // While the shared preference flag is set, no new compression starts. The sheet
                // stays open and a toast is shown.
                if (PreferencesHolder.preferences.getBoolean("IS_RUNNING_COMPRESS", false)) {
                    dialog.showToast(dialog.getString(R.string.compression_is_in_progress_please_wait_for_the_process_to_finish))
                } else {
                    val files = ArrayList<FileItem>()
                    if (dialog.item != null) files.add(dialog.item!!)
                    (dialog.requireActivity() as MainActivity).showCompressDialog(files)
                    dialog.dismiss()
                }
            }
            ACTION_EXTRACT -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                timber.log.Timber.d("devuser: post null")
                dialog.mainViewModel.operationState.postValue(null)
                if (PreferencesHolder.preferences.getBoolean("IS_RUNNING_EXTRACT", false)) {
                    dialog.showToast(dialog.getString(R.string.extract_is_in_progress_please_wait_for_the_process_to_finish))
                } else {
                    // extractItem is posted even for a null item, in which case the list passed on
                    // is empty.
                    dialog.mainViewModel.extractItem.postValue(dialog.item)
                    val files = ArrayList<FileItem>()
                    if (dialog.item != null) files.add(dialog.item!!)
                    (dialog.requireActivity() as MainActivity).showChooseStorageDialog(1, -1, files)
                    dialog.dismiss()
                }
            }
            ACTION_OPEN_WITH -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                if (dialog.item != null) {
                    val path = dialog.item!!.path
                    if (path != null) {
                        try {
                            val imageFile = File(path)
                            // A missing file is skipped silently. This branch never dismisses the
                            // sheet.
                            if (imageFile.exists()) {
                                val photoURI = FileProvider.getUriForFile(dialog.requireContext(), dialog.requireContext().getApplicationContext().getPackageName() + ".provider", imageFile)
                                // guessContentTypeFromName returns null for an unrecognised name,
                                // and that null type is then passed to setDataAndType.
                                val mimeType = URLConnection.guessContentTypeFromName(imageFile.getName())
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.setDataAndType(photoURI, mimeType)
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                dialog.requireContext().startActivity(intent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else /* ACTION_INFORMATION */ -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                // The item is posted before navigating so the information screen has it. If
                // navController is null, no navigation happens but the sheet still closes.
                dialog.mainViewModel.informationItem.postValue(dialog.item)
                val navController = (dialog.requireActivity() as MainActivity).navController
                navController?.navigate(R.id.fragment_information)
                dialog.dismiss()
            }
        }
    }

    /**
     * Action codes passed to the constructor. OptionEditDialog.initView binds each code to one
     * view.
     */
    companion object {
        const val ACTION_DISMISS = 0
        const val ACTION_MOVE_TO_TRASH = 1
        const val ACTION_TOGGLE_FAVOURITE = 2
        const val ACTION_RENAME = 3
        const val ACTION_SHARE = 4
        const val ACTION_COPY = 5
        const val ACTION_CUT = 6
        const val ACTION_COMPRESS = 7
        const val ACTION_EXTRACT = 8
        const val ACTION_OPEN_WITH = 9
        const val ACTION_INFORMATION = 10
    }
}
