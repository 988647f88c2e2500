package com.velvatra.fileexplorer.file.ui.main.search

/**
 * Any emission, including null, resets renamedPath.
 */
class ClearQueryObserver(private val fragment: SearchAllFileFragment) : (String?) -> Unit {
    override fun invoke(t: String?) {
        fragment.mainViewModel.renamedPath.postValue(null)
    }
}
