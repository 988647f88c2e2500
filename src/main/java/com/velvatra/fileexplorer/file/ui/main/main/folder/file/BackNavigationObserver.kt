/*
 * When the value is false and the fragment's rootPath does not start with "/storage/emulated/0",
 * pops the activity's navigation back stack; null and true do nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import com.velvatra.fileexplorer.file.ui.main.MainActivity

class BackNavigationObserver(private val fragment: SubFolderFragment) : (Boolean?) -> Unit {
    override fun invoke(back: Boolean?) {
        back?.let {
            if (!it && !fragment.rootPath.startsWith("/storage/emulated/0")) {
                (fragment.requireActivity() as MainActivity).navHostFragment?.navController?.popBackStack()
            }
        }
    }
}
