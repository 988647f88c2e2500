/*
 * Handles item callbacks from the list adapter. onPositionSelected opens the activity's
 * delete/restore dialog for that item, onPositionDeselected turns on selection mode with that item
 * already selected, and onPositionChanged toggles the item through toggleItemSelection.
 */
package com.velvatra.fileexplorer.file.ui.main.category.trash

import com.velvatra.fileexplorer.file.interfaces.OnPositionSelectionListener
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class TrashItemListener(private val fragment: TrashFragment) :
    OnPositionSelectionListener {
    override fun onPositionSelected(position: Int) {
        (fragment.requireActivity() as MainActivity).showDeleteRestoreDialog(fragment.trashItems[position])
    }

    override fun onPositionDeselected(position: Int) {
        fragment.isSelectionMode = true
        fragment.trashItems[position].selected = true
        fragment.setSelectionMode(fragment.isSelectionMode)
    }

    override fun onPositionChanged(position: Int) {
        toggleItemSelection(fragment, position)
    }
}
