/*
 * Clears the view model's renamedPath by posting null whenever a non-null string arrives; a null
 * string does nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.search.folder

class FolderStringCallback(
    private val fragment: FolderSearchFragment,
) : (String?) -> Unit {

    override fun invoke(it: String?) {
        if (it == null) return
        fragment.mainViewModel.renamedPath.postValue(null)
    }
}
