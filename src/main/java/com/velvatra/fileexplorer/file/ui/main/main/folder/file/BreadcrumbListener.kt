/*
 * Jumps SubFolderFragment back to a tapped breadcrumb by trimming its path segments, publishing
 * the new path to the main view model and redrawing the crumbs.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.TextListFolderAdapter
import timber.log.Timber

class BreadcrumbListener(private val fragment: SubFolderFragment) : TextListFolderAdapter.TextItemListener {
    override fun onItemClick(position: Int) {
        if (fragment.pathSegments.size > 1) {
            // Crumb positions skip the first rootDepth segments, so with rootDepth 3 a tap on
            // position 1 keeps segments 0 to 4.
            fragment.pathSegments = fragment.pathSegments.subList(0, position + 1 + fragment.rootDepth)
            fragment.currentPath = fragment.pathSegments.joinToString("/")

            fragment.navigationStack.clear()

            Timber.d("devtrace: current Path: ${fragment.currentPath}")
            fragment.mainViewModel.updateCurrentPath(fragment.currentPath)

            fragment.pathAdapter?.setItems(fragment.rootDepth, fragment.pathSegments)
            fragment.binding.rvPath.smoothScrollToPosition(fragment.pathSegments.size - 1)
        }
    }
}
