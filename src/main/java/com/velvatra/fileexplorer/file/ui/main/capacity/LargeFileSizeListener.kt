package com.velvatra.fileexplorer.file.ui.main.capacity

import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.main.MainViewModel

/**
 * Observer of the video list. The "up to" line of the large file row shows how much the large
 * videos take, the ones the review screen (TYPE_LARGE_FILE 1) lists; a null list changes nothing.
 */
class LargeFileSizeListener(private val fragment: CapacityFragment) : (List<FileItem>?) -> Unit {
    override fun invoke(videos: List<FileItem>?) {
        videos?.let { list ->
            fragment.adapter.largeVideoSize =
                list.filter { it.size >= MainViewModel.LARGE_FILE_SIZE }.sumOf { it.size }
            fragment.adapter.notifyItemChanged(fragment.adapter.TYPE_LARGE_FILE)
        }
    }
}
