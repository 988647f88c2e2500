/*
 * Observer callback that copies each non-null available storage value into the home storage view
 * and drops nulls.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

internal class AvailableStorageUpdater(private val homeFragment: HomeFragment) : Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        value?.let {
            homeFragment.binding.storageView.apply {
                setAvailableStorage(it)
            }
        }
    }
}
