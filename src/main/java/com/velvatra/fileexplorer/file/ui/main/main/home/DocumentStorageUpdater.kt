/*
 * Forwards each non-null document storage value to the home storage view; a null leaves the view
 * unchanged.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

internal class DocumentStorageUpdater(private val homeFragment: HomeFragment) : Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        value?.apply {
            homeFragment.binding.storageView.setDocumentStorage(this)
        }
    }
}
