package com.velvatra.fileexplorer.file.ui.main.capacity

import com.velvatra.fileexplorer.file.data.model.ApplicationData

/**
 * Observer of the app data usage list; a null list changes nothing. The fragment keeps its own
 * copy in storageItems, which the row clicks and onResume index into.
 */
class FileListListener(private val fragment: CapacityFragment) : (List<ApplicationData>?) -> Unit {
    override fun invoke(applications: List<ApplicationData>?) {
        applications?.let {
            // Cleared and refilled, so storageItems matches the adapter index for index, which
            // ItemReplaceListener relies on.
            fragment.storageItems.clear()
            fragment.storageItems.addAll(it)
            fragment.adapter.setApplications(it)
        }
    }
}
