/*
 * When the observed list is non-null, asks the view model to reload categories; null is ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.main

class RefreshHandler(private val fragment: MainFragment) : Function1<List<*>?, Unit> {
    override fun invoke(list: List<*>?) {
        if (list != null) {
            fragment.mainViewModel.loadCategoriesWithPermission(fragment.requireContext())
        }
    }
}
