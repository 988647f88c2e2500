/*
 * Forwards each non-null video storage value to the home storage view; null values are ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

internal class VideoStorageUpdater(private val homeFragment: HomeFragment) : Function1<Long?, Unit> {
    override fun invoke(value: Long?) {
        value?.apply {
            homeFragment.binding.storageView.setVideoStorage(this)
        }
    }
}
