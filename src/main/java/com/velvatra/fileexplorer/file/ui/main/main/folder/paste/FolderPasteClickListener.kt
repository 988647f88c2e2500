/*
 * Runs the paste browser's button actions, choosing the branch from the action code fixed at
 * construction. Most branches disable the clicked view and enable it again 500 ms later on the
 * main thread, so repeated taps are absorbed. The copy branch shares one progress dialog through
 * the activity, together with a timestamp that limits how often the dialog is shown.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.paste

import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.FolderBrowserBinding
import com.velvatra.fileexplorer.file.ui.dialog.copy.ProgressCopyMoveBottomSheetDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FolderPasteClickListener(val fragment: FolderPasteFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // Hand the selection back and leave the screen
            0 -> {
                v.isEnabled = false // Disable button
                Handler(Looper.getMainLooper()).postDelayed({
                    v.isEnabled = true
                }, 500)
                // postValue delivers these values on the main thread later, so observers see them
                // after this click returns.
                fragment.mainViewModel.loadingState.postValue(true)

                fragment.mainViewModel.allItemsLiveData.postValue(fragment.selectedFiles)
                val activity = fragment.requireActivity() as MainActivity
                activity.navController?.popBackStack()
            }

            // Code 1 goes up one folder through navigateUp.
            1 -> {
                v.isEnabled = false // Disable button
                Handler(Looper.getMainLooper()).postDelayed({
                    v.isEnabled = true
                }, 500)
                fragment.navigateUp()
            }

            // Start the copy or move into the current folder
            2 -> {
                v.isEnabled = false // Disable button
                Handler(Looper.getMainLooper()).postDelayed({
                    v.isEnabled = true
                }, 500)
                val activity = fragment.requireActivity() as MainActivity
                // The selection, the destination and the paste type are read at click time and
                // handed to the dialog below.
                val filteredFiles = fragment.selectedFiles
                val originPath = fragment.currentPath
                val action = fragment.pasteType

                val currentTime = System.currentTimeMillis()
                // Clicks within 1000 ms of the last shown dialog are dropped. For example, a click
                // 800 ms after the last one returns here, while a click at 1200 ms goes on and
                // resets the time.
                if (currentTime - activity.lastProgressDialogShownTime < 1000) {
                    return
                }
                activity.lastProgressDialogShownTime = currentTime
                // Reuses the activity's dialog if there is one, otherwise one already in the
                // fragment manager under the class-name tag, and only then creates a new one.
                activity.copyFileDialog = activity.copyFileDialog ?: if (activity.supportFragmentManager.findFragmentByTag(
                        ProgressCopyMoveBottomSheetDialog::class.java.name
                    ) is ProgressCopyMoveBottomSheetDialog
                ) {
                    (activity.supportFragmentManager.findFragmentByTag(ProgressCopyMoveBottomSheetDialog::class.java.name) as ProgressCopyMoveBottomSheetDialog)
                } else {
                    ProgressCopyMoveBottomSheetDialog()
                }

                // These fields are updated even when the dialog is already showing.
                activity.copyFileDialog?.apply {
                    pendingFiles = filteredFiles
                    destinationPath = originPath
                    operationMode = action
                }

                // A dialog that is on screen and not being removed is not shown a second time.
                if (activity.copyFileDialog?.dialog != null && activity.copyFileDialog?.dialog?.isShowing == true && activity.copyFileDialog?.isRemoving == false)
                    return

                activity.copyFileDialog?.show(
                    activity.supportFragmentManager,
                    ProgressCopyMoveBottomSheetDialog::class.java.name
                )
            }

            // Code 3 opens the activity's sort dialog set to the current sortMode.
            3 -> {
                v.isEnabled = false // Disable button
                Handler(Looper.getMainLooper()).postDelayed({
                    v.isEnabled = true
                }, 500)

                val activity = fragment.requireActivity() as MainActivity
                activity.showSortDialog(fragment.sortMode)

            }

            // Jump back to the root folder
            4 -> {
                v.isEnabled = false // Disable button
                Handler(Looper.getMainLooper()).postDelayed({
                    v.isEnabled = true
                }, 500)

                // Rebuilds the path parts from rootPath so the breadcrumb row matches the root
                // folder.
                fragment.currentPath = fragment.rootPath
                fragment.pathParts = fragment.currentPath.split("/") as MutableList<String>
                fragment.breadcrumbAdapter?.setItems(
                    fragment.folderSize,
                    fragment.pathParts
                )
                fragment.updatePathVisibility()
                // Keeps only the first saved level, the root listing, and shows its items, so that
                // level must hold items.
                fragment.breadcrumbs = fragment.breadcrumbs.subList(0, 1)
                fragment.replaceFiles(fragment.breadcrumbs[fragment.breadcrumbs.size - 1].items!!)
                fragment.notifyAdapters()
                fragment.updateEmptyState()
            }

            // Switch between the two list layouts
            else -> {
                // pasteEnabled true means the thumbnail list is showing. Each click flips it and
                // swaps the visible list and the menu icon.
                if(fragment.pasteEnabled){
                    fragment.pasteEnabled = false
                    val binding = fragment.binding as FolderBrowserBinding
                    binding.folderThumbList.visibility = View.INVISIBLE
                    binding.folderList.visibility = View.VISIBLE
                    binding.menuButton.setImageResource(R.drawable.list_soid)
                }else{
                    fragment.pasteEnabled = true
                    val binding = fragment.binding as FolderBrowserBinding
                    binding.folderThumbList.visibility = View.VISIBLE
                    binding.folderList.visibility = View.INVISIBLE
                    binding.menuButton.setImageResource(R.drawable.ic_menu)
                }
            }
        }
    }
    }
