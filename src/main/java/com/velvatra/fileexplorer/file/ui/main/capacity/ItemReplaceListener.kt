package com.velvatra.fileexplorer.file.ui.main.capacity

import com.velvatra.fileexplorer.file.data.model.ApplicationData

/**
 * Observer of the fresh usage of the app last opened in settings (see onResume). The entry at
 * selectedPosition is replaced in storageItems and in the adapter, and only its row is redrawn;
 * app rows start at position 3.
 */
class ItemReplaceListener(private val fragment: CapacityFragment) : (ApplicationData?) -> Unit {
    override fun invoke(application: ApplicationData?) {
        val position = fragment.selectedPosition
        // selectedPosition can point past a list that has shrunk since the row was opened. A
        // result for such a position is dropped, leaving both lists unchanged.
        if (application != null && position in fragment.storageItems.indices) {
            fragment.storageItems[position] = application
            fragment.adapter.applications[position] = application
            // The adapter row is the list index shifted by TYPE_APPLICATION.
            fragment.adapter.notifyItemChanged(fragment.adapter.TYPE_APPLICATION + position)
        }
    }
}
