/*
 * Writes each non-null application storage value into the home fragment's storage view; null
 * values are ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

internal class ApplicationStorageUpdater(private val homeFragment: HomeFragment) :
    Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        value?.let {
            homeFragment.binding.storageView.setApplicationStorage(it)
        }
    }
}
