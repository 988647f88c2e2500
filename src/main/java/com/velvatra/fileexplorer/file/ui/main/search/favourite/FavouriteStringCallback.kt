/*
 * Posts null to renamedPath whenever a non-null path arrives; the null it posts is then ignored
 * here.
 */
package com.velvatra.fileexplorer.file.ui.main.search.favourite

class FavouriteStringCallback(
    private val fragment: FavouriteSearchFragment,
) : (String?) -> Unit {

    override fun invoke(it: String?) {
        if (it == null) return
        fragment.mainViewModel.renamedPath.postValue(null)
    }
}
