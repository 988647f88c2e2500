/*
 * Handles every toolbar button on the trash screen through one click listener, with an integer id
 * chosen when TrashFragment wires the view. Each branch reads and changes the fragment's public
 * state directly: trashItems, isSelectionMode, isListLayout, binding and deleteDialog. It then
 * asks the fragment to redraw, so this state is shared with TrashFragment and both adapters. Every
 * branch except the layout toggle first disables the tapped view and re-enables it on the main
 * looper 500 or 600 ms later, so repeat taps in that window do nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.category.trash

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.dialog.delete.DeleteForeverDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class TrashActionListener(
    private val fragment: TrashFragment,
    private val actionId: Int
) : View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun onClick(view: View) {
        // Ids as TrashFragment.setupView assigns them: 0 layout toggle, 1 back, 2 cancel
        // selection, 3 select all, 4 delete, 5 search; 6 has no case and runs the else branch
        // (restore).
        when (actionId) {
            // Only visibility changes here; both RecyclerViews keep the same trashItems through
            // refreshAdapters, so switching needs no reload, and INVISIBLE keeps the hidden list's
            // layout space.
            0 -> {
                if (fragment.isListLayout) {
                    fragment.isListLayout = false
                    fragment.binding.rvList.visibility = View.INVISIBLE
                    fragment.binding.rvGrid.visibility = View.VISIBLE
                    fragment.binding.imgDisplay.setImageResource(R.drawable.list_soid)
                } else {
                    fragment.isListLayout = true
                    fragment.binding.rvGrid.visibility = View.INVISIBLE
                    fragment.binding.rvList.visibility = View.VISIBLE
                    fragment.binding.imgDisplay.setImageResource(R.drawable.ic_menu)
                }
            }

            1 -> {
                // The re-enable is posted rather than run now, so for 500 ms the disabled view
                // ignores further taps.
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                // handleBack either leaves selection mode or pops the back stack.
                fragment.handleBack()
            }

            2 -> {
                view.isEnabled = false
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                // setSelectionMode(false) also clears every item's selected flag and hides the
                // selection bar before refreshing the adapters.
                fragment.isSelectionMode = false
                fragment.setSelectionMode(fragment.isSelectionMode)
            }

            3 -> {
                view.isEnabled = false
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                // getSelectedCount also updates the select-all icon and the restore/delete buttons
                // as a side effect.
                val countSelected = fragment.getSelectedCount()
                // With 3 of 3 selected the tap clears every flag; with 1 of 3 it selects all. An
                // empty list gives 0 == 0, so the clearing branch runs.
                if (countSelected == fragment.trashItems.size) {
                    fragment.trashItems.forEach { it.selected = false }
                    fragment.binding.imgSelectAll.setImageResource(R.drawable.icon_select_all)
                } else {
                    fragment.trashItems.forEach { it.selected = true }
                    fragment.binding.imgSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
                }
                // Counted again after the flip, so the label and the buttons reflect the new
                // state.
                fragment.binding.tvSelected.text =
                    "${fragment.getSelectedCount()} ${fragment.getString(R.string.selected)}"
                fragment.refreshAdapters()
            }

            4 -> {
                view.isEnabled = false
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 600)

                // groupBy on the selected flag; tempList[true] is null when nothing is selected,
                // and then no dialog opens.
                val tempList = fragment.trashItems.groupBy { it.selected }
                val selectedList = tempList[true]

                if (selectedList != null) {
                    val selectedListNew = selectedList.toMutableList()
                    // First looks for a DeleteForeverDialog already registered under its
                    // class-name tag in the child fragment manager, and creates one only if none
                    // is found; the instance is then cached on the fragment for later taps.
                    if (fragment.deleteDialog == null) {
                        val deleteDialog = if (fragment.childFragmentManager.findFragmentByTag(
                                DeleteForeverDialog::class.java.name
                            ) is DeleteForeverDialog
                        ) {
                            fragment.childFragmentManager.findFragmentByTag(
                                DeleteForeverDialog::class.java.name
                            ) as DeleteForeverDialog
                        } else {
                            DeleteForeverDialog()
                        }
                        fragment.deleteDialog = deleteDialog
                    }
                    // Items are reassigned on every tap, so a reused dialog always gets the
                    // current selection.
                    fragment.deleteDialog?.trashItems = selectedListNew
                    fragment.deleteDialog?.show(
                        fragment.childFragmentManager, DeleteForeverDialog::class.java.name
                    )
                }
            }

            // Navigates to the trash search destination; the safe call skips navigation if the
            // activity's navController is null.
            5 -> {
                view.isEnabled = false
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                (fragment.requireActivity() as MainActivity).navController?.navigate(R.id.fragment_trash_search)
            }

            else -> {
                // Restore shows the activity-wide loading overlay, which also makes
                // TrashFragment's back callback ignore presses. TrashListUpdater or
                // TrashStateUpdater hides the overlay again when the view model emits.
                view.isEnabled = false
                android.os.Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 600)
                (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility =
                    View.VISIBLE
                val viewModel = fragment.mainViewModel
                val context = fragment.requireContext()
                val allItems = fragment.trashItems
                // Receives the fragment's full trashItems list as it stands.
                viewModel.restoreMultipleFiles(context, allItems)
            }
        }
    }
}
