/*
 * Dispatches the folder screen's toolbar and selection-bar buttons by the integer action code
 * given at construction. Codes 0 to 6 cover sorting, search, going back, returning to the root
 * path, switching between list and grid, leaving selection mode and select-all. Any other code
 * opens the edit dialog for the selected files. Every branch except code 4 disables the tapped
 * view and re-enables it 500 ms later on the main looper, which absorbs repeat taps.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import timber.log.Timber

class FolderClickListener(
    private val fragment: SubFolderFragment,
    private val action: Int // mã hóa loại sự kiện
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500L)

                (fragment.requireActivity() as MainActivity).showSortDialog(fragment.sortType)
            }

            // Search runs on the activity's root navigation controller, not on the nested folder
            // host, and receives the current folder under CURRENT_PATH_FOLDER.
            1 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500L)

                val bundle = Bundle()
                bundle.putString("CURRENT_PATH_FOLDER", fragment.currentPath)
                (fragment.requireActivity() as MainActivity).rootNavController?.navigate(
                    R.id.fragment_folder_search,
                    bundle
                )
            }

            // Pops the back stack of the folder tab's nested NavHostFragment, which
            // FolderMainFragment publishes on the activity.
            2 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500L)
                (fragment.requireActivity() as MainActivity).navHostFragment?.navController?.popBackStack()

            }

            3 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500L)

                fragment.currentPath = fragment.rootPath
                // Splitting an absolute path keeps a leading empty segment: "/storage/emulated/0"
                // becomes ["", "storage", "emulated", "0"], and joinToString("/") in
                // BreadcrumbListener turns that back into the same path.
                fragment.pathSegments = fragment.currentPath.split("/").toMutableList()

                Timber.d("devtrace: lisst texxt: ${fragment.pathSegments}")

                fragment.pathAdapter?.setItems(fragment.rootDepth, fragment.pathSegments)
                fragment.updatePathVisibility()

                Timber.d("devtrace: current Path: ${fragment.currentPath}")
                fragment.mainViewModel.updateCurrentPath(fragment.currentPath)
                fragment.navigationStack.clear()

                Timber.d("devtrace: list folder before: ${fragment.files.size}")

                fragment.updateAdapters()
                fragment.updateEmptyView()
            }

            4 -> {
                // Here isSelectAllEnabled chooses the layout: true shows the grid with ic_menu,
                // and false shows the list with list_soid. Exactly one recycler is left VISIBLE,
                // which the item listeners and FolderListCallback rely on when they pick the
                // recycler whose scroll state to save or restore.
                fragment.isSelectAllEnabled = !fragment.isSelectAllEnabled
                if (fragment.isSelectAllEnabled) {
                    fragment.binding.imgViewMode.setImageResource(
                        R.drawable.ic_menu
                    )
                    fragment.binding.rvFolderList.visibility = View.INVISIBLE
                    fragment.binding.rvFolderGrid.visibility = View.VISIBLE
                } else {
                    fragment.binding.imgViewMode.setImageResource(
                        R.drawable.list_soid
                    )
                    fragment.binding.rvFolderList.visibility = View.VISIBLE
                    fragment.binding.rvFolderGrid.visibility = View.INVISIBLE
                }
            }

            5 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500L)

                fragment.isSelectionMode = false
                fragment.setSelectionMode(false)
            }

            6 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500L)

                // Toggles between all and none. With 3 of 5 selected, every item becomes selected;
                // with 5 of 5, all are cleared. An empty list counts as fully selected, so it
                // stays cleared.
                if (fragment.countSelected() == fragment.files.size) {
                    fragment.files.forEach { it.selected = false }
                    fragment.binding.imgSelectAll.setImageResource(
                        R.drawable.icon_select_all
                    )
                } else {
                    fragment.files.forEach { it.selected = true }
                    fragment.binding.imgSelectAll.setImageResource(
                        R.drawable.icon_cancel_select_all
                    )
                }
                fragment.binding.tvSelectedCount.text = "${fragment.countSelected()} ${fragment.getString(R.string.selected)}"

                Timber.d("devtrace: list folder before: ${fragment.files.size}")
                fragment.updateAdapters()
            }

            else -> { // Trường hợp mặc định
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500L)

                val selectedSubFolderFiles = fragment.files.filter { it.selected }.toMutableList()
                // Exactly one selected file gets the single-file dialog; none or several go to the
                // multi-file dialog.
                if (selectedSubFolderFiles.size == 1) {
                    (fragment.requireActivity() as MainActivity).showOptionEditDialog(
                        selectedSubFolderFiles[0]
                    )
                } else {
                    (fragment.requireActivity() as MainActivity).showOptionEditMultiFileDialog(
                        selectedSubFolderFiles
                    )
                }
            }
        }
    }
}
