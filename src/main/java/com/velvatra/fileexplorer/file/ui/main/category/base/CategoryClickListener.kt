/*
 * A click listener shared by the category screen's controls, whose behaviour is chosen by the
 * action number fixed when it is built. Each branch disables the clicked view and re-enables it
 * 500 ms later on the main looper, so rapid repeat taps are ignored. It then acts on the fragment:
 * toggling the view mode, going back, opening search, showing the sort dialog, cancelling
 * selection, toggling select-all, or opening an options dialog for the selected files.
 */
package com.velvatra.fileexplorer.file.ui.main.category.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.main.MainActivity

/**
 * action must match the numbers passed in BaseCategoryFragment.setupView; unknown numbers fall to
 * the options branch.
 */
class CategoryClickListener(private val fragment: BaseCategoryFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // DEFAULT_POSITION is 0, so this is action 0.
            BaseCategoryFragment.DEFAULT_POSITION -> {
                v?.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v?.isEnabled = true
                }, 500)
                fragment.setGridView(!fragment.isGridView)
            }
            1 -> {
                v?.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v?.isEnabled = true
                }, 500)
                fragment.goBack()
            }
            2 -> {
                v?.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v?.isEnabled = true
                }, 500)
                val extras =
                    Bundle().apply {
                        // Uses the same key BaseCategoryFragment reads from its arguments to pick
                        // its category.
                        putInt("TYPE_CATEGORY_FILE", fragment.categoryType)
                    }
                (fragment.requireActivity() as MainActivity).navController?.navigate(
                    R.id.fragment_category_search, extras
                )
            }
            // The current sortType is passed so the dialog can start from the active order.
            3 -> {
                v?.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v?.isEnabled = true
                }, 500)
                (fragment.requireActivity() as MainActivity).showSortDialog(fragment.sortType)
            }
            4 -> {
                v?.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v?.isEnabled = true
                }, 500)
                fragment.exitSelectionMode()
            }
            5 -> {
                v?.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v?.isEnabled = true
                }, 500)
                // When all items are selected (also true for an empty list, where 0 equals 0),
                // everything is cleared; otherwise everything is selected. For example, with 3 of
                // 5 selected, all 5 become selected and the icon switches to cancel-select-all.
                if (fragment.getSelectedCount() == fragment.items.size) {
                    for (item in fragment.items) {
                        item.selected = false

                    }

                    fragment.binding.ivSelectAll.setImageResource(R.drawable.icon_select_all)
                } else {

                    for (item in fragment.items) {
                        item.selected = true

                    }
                    fragment.binding.ivSelectAll.setImageResource(R.drawable.icon_cancel_select_all)

                }
                fragment.binding.tvSelected.text =
                    fragment.getSelectedCount().toString() + " " + fragment.getString(R.string.selected)
                fragment.refreshAdapters()
            }
            else -> {
                v?.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    v?.isEnabled = true
                }, 500)
                // Selected items are gathered in list order.
                val listSelected = mutableListOf<FileItem>()
                for (i in fragment.items.indices) {
                    if (fragment.items[i].selected) {
                        listSelected.add(fragment.items[i])
                    }

                }
                // Exactly one selection opens the single-file dialog; zero or several go to the
                // multi-file dialog.
                if (listSelected.size == 1) {
                    (fragment.requireActivity() as MainActivity).showOptionEditDialog(
                        listSelected[0]
                    )
                } else {
                    (fragment.requireActivity() as MainActivity).showOptionEditMultiFileDialog(
                        listSelected
                    )
                }
            }
        }
    }
}
