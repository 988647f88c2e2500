/*
 * View model type for MainFragment; it declares no members beyond those of BaseViewModel.
 */
package com.velvatra.fileexplorer.file.ui.main.main

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class MainScreen : BaseViewModel() {
}
