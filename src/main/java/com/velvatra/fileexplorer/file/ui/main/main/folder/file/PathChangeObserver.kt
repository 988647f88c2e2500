/*
 * Turns a new path into the fragment's currentPath, rebuilds the breadcrumb state from it and asks
 * the view model to load it. The path is checked against internal storage, then the SD card root,
 * then the USB root. A path under none of them leaves currentPath as it was. Null is ignored, and
 * for any non-null path the navigation stack is emptied.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.ui.main.extract.ListRemover
import timber.log.Timber

class PathChangeObserver(private val fragment: SubFolderFragment) : (String?) -> Unit {
    override fun invoke(path: String?) {
        path?.let {
            when {
                it.startsWith("/storage/emulated/0") -> {
                    // Example: "/storage/emulated/0/Download" splits into "", "storage",
                    // "emulated", "0", "Download"; the leading empty segment makes joinToString
                    // put the leading slash back.
                    var parts = it.split("/") as MutableList<String>
                    if (it != "/storage/emulated/0") ListRemover.removeFromEnd(parts, -1)
                    fragment.currentPath = parts.joinToString("/")
                }
                // The isNotEmpty check is needed because every string starts with an empty prefix,
                // so an unset card path would otherwise capture every path. The card root itself
                // leaves currentPath unchanged.
                App.getInstance().sdCardPath.isNotEmpty() && it.startsWith(App.getInstance().sdCardPath) -> if (it != App.getInstance().sdCardPath) {
                    var parts = it.split("/") as MutableList<String>
                    if (it != "/storage/emulated/0") ListRemover.removeFromEnd(parts, -1)
                    fragment.currentPath = parts.joinToString("/")
                }
                App.getInstance().usbPath.isNotEmpty() && it.startsWith(App.getInstance().usbPath) -> if (it != App.getInstance().usbPath) {
                    var parts = it.split("/") as MutableList<String>
                    if (it != "/storage/emulated/0") ListRemover.removeFromEnd(parts, -1)
                    fragment.currentPath = parts.joinToString("/")
                }
            }

            // Segments and the adapter are rebuilt after the when, from the updated currentPath,
            // so they match whichever branch ran.
            fragment.pathSegments = fragment.currentPath.split("/") as MutableList<String>
            fragment.pathAdapter?.setItems(fragment.rootDepth, fragment.pathSegments)
            fragment.updatePathVisibility()
            fragment.navigationStack.clear()

            Timber.d("jdoe: current Path: ${fragment.currentPath}")
            fragment.mainViewModel.setPath(fragment.currentPath)
            fragment.mainViewModel.pathRefreshed.postValue(null)
        }
    }
}
