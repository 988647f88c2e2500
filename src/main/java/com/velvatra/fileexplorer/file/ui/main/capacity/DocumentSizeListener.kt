package com.velvatra.fileexplorer.file.ui.main.capacity

/**
 * Observer of the documents' size on the internal storage, shown on the internal storage row. A
 * null value keeps the last one.
 */
class DocumentSizeListener(private val fragment: CapacityFragment) : (Long?) -> Unit {
    override fun invoke(size: Long?) {
        size?.let {
            fragment.adapter.internalDocumentStorage = it
            // Position 0 is the internal storage row; only that row is redrawn.
            fragment.adapter.notifyInternalStorageChanged(0)
        }
    }
}
