/*
 * Forwards each non-null Int to the storage view's setSumFile; nulls leave the view as it is.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

internal class SumFileUpdater(private val homeFragment: HomeFragment) : Function1<Int?, Unit> {
    override fun invoke(value: Int?) {
        value?.also {
            homeFragment.binding.storageView.setSumFile(it)
        }
    }
}
