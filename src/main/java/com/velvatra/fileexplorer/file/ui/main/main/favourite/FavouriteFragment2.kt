package com.velvatra.fileexplorer.file.ui.main.main.favourite

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

/**
 * Has no body of its own; it is a view model type despite the fragment-style name.
 */
class FavouriteFragment2: BaseViewModel()
