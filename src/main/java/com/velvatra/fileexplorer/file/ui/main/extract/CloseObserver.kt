/*
 * Closes the extract screen when the main view model emits a close event, by popping the
 * activity's navigation back stack.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import com.velvatra.fileexplorer.file.ui.main.MainActivity
import timber.log.Timber

class CloseObserver(
    private val fragment: ExtractFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(isBackToStart: Boolean?) {
        // Any non-null value closes the screen, false as well as true.
        isBackToStart ?: return
        Timber.d("jdoe: ")
        (fragment.requireActivity() as MainActivity).navController?.popBackStack()
        fragment.mainViewModel.closeEvent.postValue(null)
    }
}
