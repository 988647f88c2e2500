/*
 * Handles back presses on the main screen. While the activity's loading overlay is visible, back
 * does nothing. On any tab other than home, back returns to home. On home it exits, unless the
 * RATE preference is unset: then the first press shows the rating dialog and a later press exits.
 */
package com.velvatra.fileexplorer.file.ui.main.main

import android.view.View
import androidx.activity.OnBackPressedCallback
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class BackPressHandler(private val fragment: MainFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if ((fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility == View.VISIBLE) {
            return
        }
        if (fragment.binding.pager.currentItem != 0) {
            fragment.binding.bottomNavigation.selectedItemId = R.id.fragment_home
        } else {
            val preferences = PreferencesHolder.preferences
            if (!preferences.getBoolean("RATE", false)) {
                if (!fragment.backPressedOnce) {
                    fragment.backPressedOnce = true
                    fragment.showRateDialog()
                } else {
                    fragment.requireActivity().finish()
                }
            } else {
                fragment.requireActivity().finish()
            }
        }
    }
}
