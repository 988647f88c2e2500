/*
 * Pops the navigation back stack when the main view model's back event is true, then clears the
 * event.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import com.velvatra.fileexplorer.file.ui.main.MainActivity

class NavigateBackObserver(
    private val fragment: ExtractFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(isBackToStart: Boolean?) {
        // Unlike CloseObserver, this observer ignores false, as well as null.
        if (isBackToStart == true)  {
            (fragment.requireActivity() as MainActivity).navController?.popBackStack()
            fragment.mainViewModel.navigateBackEvent.postValue(null)
        }
    }
}
