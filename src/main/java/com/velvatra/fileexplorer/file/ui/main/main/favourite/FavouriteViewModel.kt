package com.velvatra.fileexplorer.file.ui.main.main.favourite

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

/**
 * FavouriteFragment's view model; it has no body of its own.
 */
class FavouriteViewModel: BaseViewModel()
