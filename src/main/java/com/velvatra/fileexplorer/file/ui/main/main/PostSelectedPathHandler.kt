package com.velvatra.fileexplorer.file.ui.main.main

/**
 * The path is posted so it reaches the folder tab, which opens it, after the tab switch has been
 * handled. It is then cleared, so a recreated view does not open it again.
 */
class PostSelectedPathHandler(private val fragment: MainFragment) : Function1<String?, Unit> {
    override fun invoke(it: String?) {
        if (it != null) {
            fragment.binding.bottomNavigation.post { fragment.mainViewModel.pathRefreshed.postValue(it) }
            fragment.mainViewModel.pathLiveData.postValue(null)
        }
    }
}
