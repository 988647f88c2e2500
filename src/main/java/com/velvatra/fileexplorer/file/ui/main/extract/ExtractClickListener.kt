/*
 * Handles every button of the extract folder picker. Each listener instance is built with one
 * action code, and that code selects the branch in onClick. Every branch except the view toggle
 * first disables the tapped view. The branches then work on ExtractFragment's shared state (path
 * fields, breadcrumb adapter, historyStack, folderItems) or on MainActivity's navigation and
 * dialog fields. The extract branch posts the chosen item and current folder to EventBus, starts
 * FileService and asks MainActivity for its extract dialog.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.service.FileService
import com.velvatra.fileexplorer.file.ui.dialog.extract.CreateFolderDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class ExtractClickListener(private val fragment: ExtractFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            EVENT_CLOSE -> {
                // Turning the view off and back on 500 ms later swallows repeated taps; the same
                // guard opens the back, refresh, create and extract branches.
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                Timber.d("jdoe: post null")
                // Clearing the shared fileList keeps this folder's listing from being delivered to
                // the next observer of it.
                fragment.mainViewModel.fileList.postValue(null)
                (fragment.requireActivity() as MainActivity).navController?.popBackStack()
            }
            EVENT_BACK -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                fragment.navigateBack()
            }
            EVENT_REFRESH -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                // Returns to the starting folder without a reload, reusing the first history
                // entry's items.
                fragment.currentPath = fragment.initialPath
                // For "/storage/emulated/0" the split gives "", "storage", "emulated" and "0",
                // four segments, so updateScrollVisibility hides the breadcrumbs.
                fragment.pathSegments = fragment.currentPath.split("/").toMutableList()
                fragment.pathAdapter?.setItems(fragment.folderSize, fragment.pathSegments)
                fragment.updateScrollVisibility()
                // Keeps only the first history entry, which is the starting folder, as a new list.
                // An empty history stays empty and the folder shows no items.
                fragment.historyStack = fragment.historyStack.take(1).toMutableList()
                fragment.setFolderItems(fragment.historyStack.lastOrNull()?.items.orEmpty())
                fragment.refreshAdapters()
                fragment.updateEmptyState()
            }
            EVENT_VIEW -> {
                // This branch has no tap guard; rvGrid and rvList swap visibility and the menu
                // icon follows the mode.
                if (fragment.isGridView) {
                    fragment.isGridView = false
                    fragment.binding.rvGrid.visibility = View.INVISIBLE
                    fragment.binding.rvList.visibility = View.VISIBLE
                    fragment.binding.imMenu.setImageResource(R.drawable.list_soid)
                } else {
                    fragment.isGridView = true
                    fragment.binding.rvGrid.visibility = View.VISIBLE
                    fragment.binding.rvList.visibility = View.INVISIBLE
                    fragment.binding.imMenu.setImageResource(R.drawable.ic_menu)
                }
            }
            EVENT_CREATE -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                (fragment.requireActivity() as MainActivity).also { mainActivity ->
                    if (System.currentTimeMillis() - mainActivity.lastClickTime < 1000) return
                    mainActivity.lastClickTime = System.currentTimeMillis()
                    // A dialog still registered under the class-name tag is reused before a new
                    // one is made.
                    if (mainActivity.extractOptionsDialog == null) {
                        val existingDialog =
                            (mainActivity.supportFragmentManager).findFragmentByTag(
                                CreateFolderDialog::class.java.name
                            )
                        if (existingDialog is CreateFolderDialog) {
                            mainActivity.extractOptionsDialog = existingDialog
                        } else {
                            mainActivity.extractOptionsDialog = CreateFolderDialog()
                        }
                    }
                    // A dialog already showing and not being removed is left alone, so show()
                    // cannot stack a second copy.
                    if (mainActivity.extractOptionsDialog?.dialog != null && mainActivity.extractOptionsDialog?.dialog?.isShowing == true && mainActivity.extractOptionsDialog?.isRemoving != true) {
                        return
                    }
                    mainActivity.extractOptionsDialog?.show(mainActivity.supportFragmentManager, CreateFolderDialog::class.java.name)
                }
            }
            else -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                // With no selectedItem the tap does nothing beyond the 500 ms disable.
                fragment.selectedItem?.let {
                    // The item and destination folder are posted before the service is started.
                    EventBus.getDefault().post(ListItem(32, fragment.currentPath, it))
                    fragment.requireContext().startService(Intent(fragment.requireContext(), FileService::class.java).apply {
                        // Inside apply, action is the Intent's property, not this listener's
                        // constructor value.
                        action = "RUN_EXTRACT_SERVICE"
                    })
                    (fragment.requireActivity() as MainActivity).showExtractFileDialog(it)
                }
            }
        }
    }

    companion object {
        const val EVENT_CLOSE = 0
        const val EVENT_BACK = 1
        const val EVENT_REFRESH = 2
        const val EVENT_VIEW = 3
        const val EVENT_CREATE = 4
        /**
         * No branch names this code, so it reaches the else branch, as any unlisted code would.
         */
        const val EVENT_EXTRACT = 5
    }
}
