/*
 * Copies each non-null system storage size onto the storage view; nulls are ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

class SystemStorageCallback(private val fragment: HomeFragment) : (Long?) -> Unit {
    override fun invoke(value: Long?) {
        value?.let {
            fragment.binding.storageView.systemStorage = it
        }
    }
}
