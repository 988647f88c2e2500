/*
 * Observer for the finished-action signal: on true it leaves selection mode and resets the signal
 * to null, which this callback ignores.
 */
package com.velvatra.fileexplorer.file.ui.main.main.favourite

class ActionDoneCallback(
    private val fragment: FavouriteFragment
) : (Boolean?) -> Unit {

    override fun invoke(done: Boolean?) {
        done?.let {
            if (it) {
                fragment.selectionPending = false
                fragment.setSelectionMode(false)
                fragment.mainViewModel.actionDone.postValue(null)
            }
        }
    }
}
