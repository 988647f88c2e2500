/*
 * One click-handler class serves every home button, told apart by the index given at construction.
 * Indexes 0–6 store that category in the view model and call showInterstitialAd; navigation waits
 * until the fragment's onInterstitialClosed posts the navigation flag that CategoryNavigator acts
 * on. Indexes 7 and 8 open the trash and capacity screens directly, and any other index opens
 * search. Every branch first disables the clicked view for 500 ms.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class HomeClickListener(private val fragment: HomeFragment, private val index:Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                // Re-enabled on the main looper after 500 ms; a second tap in that window is
                // ignored, since a disabled view does not dispatch clicks.
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                // Must be set before the flag fires, since CategoryNavigator reads this value when
                // navigationEvent becomes true. The same "Home_Image" tag is passed for every
                // category.
                fragment.viewModel.selectedCategory.value = 0
                fragment.showInterstitialAd("Home_Image")
            }
            1 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                fragment.viewModel.selectedCategory.value = 1
                fragment.showInterstitialAd("Home_Image")

            }
            2 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                fragment.viewModel.selectedCategory.value = 2
                fragment.showInterstitialAd("Home_Image")

            }
            3 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                fragment.viewModel.selectedCategory.value = 3
                fragment.showInterstitialAd("Home_Image")
            }
            4 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                fragment.viewModel.selectedCategory.value = 4
                fragment.showInterstitialAd("Home_Image")

            }
            5 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                fragment.viewModel.selectedCategory.value = 5
                fragment.showInterstitialAd("Home_Image")
            }
            6 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                fragment.viewModel.selectedCategory.value = 6
                fragment.showInterstitialAd("Home_Image")
            }
            7 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                // Navigation is skipped silently when the activity has no nav controller yet.
                val mainActivity = fragment.requireActivity() as MainActivity
                if (mainActivity.navController != null) {
                    // Trash, capacity and search pass no bundle, unlike the category screens.
                    mainActivity.navController!!.navigate(R.id.fragment_trash)
                }
            }
            8 -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                val mainActivity = fragment.requireActivity() as MainActivity
                if (mainActivity.navController != null) {
                    mainActivity.navController!!.navigate(R.id.fragment_capacity)
                }
            }
            else -> {
                // Index 9 (the search button) lands here, as does any other index.
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({
                    view.isEnabled = true
                }, 500)
                val mainActivity = fragment.requireActivity() as MainActivity
                if (mainActivity.navController != null) {
                    mainActivity.navController!!.navigate(R.id.fragment_search_all)
                }
            }
        }
    }

}
