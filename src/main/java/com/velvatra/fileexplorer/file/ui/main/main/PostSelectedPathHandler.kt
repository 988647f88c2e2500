package com.velvatra.fileexplorer.file.ui.main.main

/**
 * The path is posted so it reaches the adapter after the tab switch has been handled.
 */
class PostSelectedPathHandler(private val fragment: MainFragment) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        if (it != null) {
            fragment.binding.bottomNavigation.post { fragment.pagerAdapter?.setPath(it, false) }
        }
    }
}
