package com.velvatra.fileexplorer.file.ui.main.image.image

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

/**
 * Declares no members of its own; the data the fragment observes comes from mainViewModel.
 */
class DetailImageViewModel : BaseViewModel()
