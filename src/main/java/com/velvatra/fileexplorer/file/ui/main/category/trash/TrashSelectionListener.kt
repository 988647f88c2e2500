/*
 * Handles item callbacks from the grid adapter exactly as TrashItemListener does for the list. A
 * selection opens the delete/restore dialog, onPositionDeselected enters selection mode with that
 * item selected, and a change flips the item's flag through toggleItemSelection.
 */
package com.velvatra.fileexplorer.file.ui.main.category.trash

import com.velvatra.fileexplorer.file.interfaces.OnPositionSelectionListener
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class TrashSelectionListener(private val fragment: TrashFragment) :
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
