/*
 * On a non-null signal, reloads the full item list for the search box's current text, then resets
 * moveCompleted to null.
 */
package com.velvatra.fileexplorer.file.ui.main.search

class SearchSubmitObserver(private val fragment: SearchAllFileFragment) : (Boolean?) -> Unit {
    override fun invoke(complete: Boolean?) {
        if (complete != null) {
            fragment.mainViewModel.getListAllItemFile(fragment.binding.searchView.query.toString())
            fragment.mainViewModel.moveCompleted.postValue(null)
        }
    }

}
