/*
 * Hides the settings rate banner when the shared rated flag becomes true, then posts null so the
 * flag is consumed; false and null do nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.main.setting

import android.view.View

internal class RateVisibilityObserver(private val fragment: SettingFragment) : Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        it?.apply {
            if (this) {
                fragment.binding.layoutRateBanner.visibility = View.GONE
                fragment.mainViewModel.rated.postValue(null)
            }
        }
    }
}
