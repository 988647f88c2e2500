/*
 * Clears operationResult back to null after any non-null result, so each result is consumed once.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

class ResetStateCallback(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        value?.let {
            fragment.mainViewModel.operationResult.postValue(null)
        }
    }
}
