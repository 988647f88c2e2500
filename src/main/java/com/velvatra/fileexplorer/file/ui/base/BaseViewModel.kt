package com.velvatra.fileexplorer.file.ui.base

import androidx.lifecycle.ViewModel

/**
 * Parent of the app's view models; the default ViewModelProvider factory builds them with no
 * arguments, Hilt's factory builds the ones with dependencies.
 */
open class BaseViewModel : ViewModel()
