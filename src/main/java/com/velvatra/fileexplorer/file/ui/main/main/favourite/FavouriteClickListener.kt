/*
 * One click handler serves every toolbar button of FavouriteFragment, and its index picks the
 * action: switch between list and grid, open the sort dialog, leave selection mode, open the
 * favourite search, select or clear all favourites, or open the edit dialog for the selected ones.
 * It reads and writes the fragment's favourites, flags and binding directly, so it must run on the
 * main thread while the fragment's view exists.
 */
package com.velvatra.fileexplorer.file.ui.main.main.favourite

import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FavouriteClickListener(
    private val fragment: FavouriteFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The index is fixed per button in FavouriteFragment.setupView, where ivMore gets 5 and so
        // lands in the else branch.
        when (index) {
            0 -> {
                fragment.binding.ivViewType.setImageResource(R.drawable.ic_menu)
                // Here sortAscending only records which view is shown: true means the thumbnail
                // grid, false the list. Each click flips it and swaps the two RecyclerViews'
                // visibility.
                if (fragment.sortAscending) {
                    fragment.sortAscending = false
                    fragment.binding.rvThumb.visibility = View.INVISIBLE
                    fragment.binding.rvList.visibility = View.VISIBLE
                    fragment.binding.ivViewType.setImageResource(
                        R.drawable.list_soid
                    )
                } else {
                    fragment.sortAscending = true
                    fragment.binding.rvThumb.visibility = View.VISIBLE
                    fragment.binding.rvList.visibility = View.INVISIBLE
                    fragment.binding.ivViewType.setImageResource(R.drawable.ic_menu)
                }
            }

            1 -> {
                // The button stays disabled for 500 ms on the main looper, so a quick double tap
                // cannot open the dialog twice.
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                (fragment.requireActivity() as MainActivity)
                    .showSortDialog(fragment.sortMode)
            }

            2 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                // selectionPending is cleared first because setSelectionMode ends in
                // refreshAdapters, which copies this flag into both adapters.
                fragment.selectionPending = false
                fragment.setSelectionMode(false)
            }

            3 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                (fragment.requireActivity() as MainActivity)
                    .navController?.navigate(R.id.fragment_favourite_search)
            }

            4 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                val selected = fragment.selectedCount()
                // If all are selected they are all cleared, and otherwise all are selected. For
                // example, 2 of 3 selected becomes 3 of 3, and the label reads "3 selected". An
                // empty list counts as all selected, so it takes the clearing branch.
                if (selected == fragment.favourites.size) {
                    fragment.favourites.forEach { it.selected = false }
                    fragment.binding.ivSelectAll.setImageResource(R.drawable.icon_select_all)
                } else {
                    fragment.favourites.forEach { it.selected = true }
                    fragment.binding.ivSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
                }
                // The count is read again after the change, so the label shows the new total.
                fragment.binding.tvSelected.text =
                    StringBuffer(fragment.selectedCount().toString())
                        .append(" ")
                        .append(fragment.getString(R.string.selected))
                        .toString()
                fragment.refreshAdapters()
            }

            else -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                // Only selected favourites are passed on, each converted to a FileItem marked as
                // favourite and not trashed.
                val selectedItems = fragment.favourites
                    .filter { it.selected }
                    .map {
                        FileItem(
                            fileName = it.fileName,
                            folderName = it.folderName,
                            timeAdded = it.timeAdded,
                            fileType = it.fileType,
                            path = it.path,
                            size = it.fileSize,
                            storageType = it.storageType,
                            selected = it.selected,
                            favourite = true,
                            isDirectory = it.isDirectory,
                            trashed = false,
                            itemCount = it.modifiedTime
                        )
                    }
                // Exactly one selection goes to the single-file dialog, and zero or several go to
                // the multi-file dialog, so with nothing selected that dialog gets an empty list.
                if (selectedItems.size == 1) {
                    (fragment.requireActivity() as MainActivity)
                        .showOptionEditDialog(selectedItems[0])
                } else {
                    (fragment.requireActivity() as MainActivity)
                        .showOptionEditMultiFileDialog(selectedItems)
                }
            }
        }
    }
}
