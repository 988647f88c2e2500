package com.velvatra.fileexplorer.file.ui.main.main

import com.velvatra.fileexplorer.file.R

/**
 * Any non-null path switches the bottom navigation to the folder tab, which in turn moves the
 * pager. The path is then cleared, so the tab is not switched again when the view is recreated.
 */
class SelectFolderHandler(private val fragment: MainFragment) : Function1<String?, Unit> {
    override fun invoke(path: String?) {
        if (path != null) {
            fragment.binding.bottomNavigation.selectedItemId = R.id.fragment_folder
            fragment.mainViewModel.currentPath.postValue(null)
        }
    }
}
