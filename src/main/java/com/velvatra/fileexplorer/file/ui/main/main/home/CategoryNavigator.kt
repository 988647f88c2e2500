/*
 * Turns a pending category choice into navigation. It observes the home view model's navigation
 * flag, reads the stored category index and opens the matching screen through the activity's nav
 * controller, passing the index in a bundle. The flag is posted true by the fragment's
 * onInterstitialClosed, after a click handler has stored the category, so the category must be set
 * before the flag fires. After navigating, the flag is reset to false, so an observer attached
 * later (for example when returning to the fragment) is handed false and does not navigate again.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

import android.os.Bundle
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class CategoryNavigator(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(input: Boolean) {
        // False values, including the reset written below, fall through and do nothing.
        if ((input)) {
            if (fragment.viewModel.selectedCategory.value != null) {
                val i: Int = fragment.viewModel.selectedCategory.value!!
                var bundle = Bundle()
                // The index travels to the destination under this key.
                bundle.putInt("TYPE_CATEGORY_FILE", i)
                // Index to destination: 0 image, 1 video, 2 document, 3 music, 4 apk, 5 download,
                // 6 zip; any other index navigates nowhere but still clears the flag.
                when (i) {
                    0 -> {
                        val mainActivity = fragment.requireActivity() as MainActivity
                        if (mainActivity.navController != null) {
                            mainActivity.navController!!.navigate(R.id.fragment_image, bundle)
                        }
                    }

                    1 -> {
                        val mainActivity = fragment.requireActivity() as MainActivity
                        if (mainActivity.navController != null) {
                            mainActivity.navController!!.navigate(R.id.fragment_video, bundle)
                        }
                    }

                    2 -> {
                        val mainActivity = fragment.requireActivity() as MainActivity
                        if (mainActivity.navController != null) {
                            mainActivity.navController!!.navigate(R.id.fragment_document, bundle)
                        }
                    }

                    3 -> {
                        val mainActivity = fragment.requireActivity() as MainActivity
                        if (mainActivity.navController != null) {
                            mainActivity.navController!!.navigate(R.id.fragment_music, bundle)
                        }
                    }

                    4 -> {
                        val mainActivity = fragment.requireActivity() as MainActivity
                        if (mainActivity.navController != null) {
                            mainActivity.navController!!.navigate(R.id.fragment_apk, bundle)
                        }
                    }

                    5 -> {
                        val mainActivity = fragment.requireActivity() as MainActivity
                        if (mainActivity.navController != null) {
                            mainActivity.navController!!.navigate(R.id.fragment_download, bundle)
                        }
                    }

                    6 -> {
                        val mainActivity = fragment.requireActivity() as MainActivity
                        if (mainActivity.navController != null) {
                            mainActivity.navController!!.navigate(R.id.fragment_zip, bundle)
                        }
                    }

                    else -> {}
                }
                fragment.viewModel.navigationEvent.value = false
            }
        }
    }
}
