/*
 * Observer for a nullable string that skips null and otherwise clears the shared renamed path.
 */
package com.velvatra.fileexplorer.file.ui.main.search

/**
 * Any non-null emission resets renamedPath.
 */
class ClearQueryObserver(private val fragment: SearchAllFileFragment) : (String?) -> Unit {
    override fun invoke(t: String?) {
        if (t == null) return
        fragment.mainViewModel.renamedPath.postValue(null)
    }
}
