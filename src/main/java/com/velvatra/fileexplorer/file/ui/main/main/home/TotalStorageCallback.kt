/*
 * Copies each non-null total storage value onto the storage view; null leaves the previous value.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

class TotalStorageCallback(private val fragment: HomeFragment) : (Long?) -> Unit {
    override fun invoke(value: Long?) {
        if (value != null) {
            fragment.binding.storageView.totalStorage = value
        }
    }
}
