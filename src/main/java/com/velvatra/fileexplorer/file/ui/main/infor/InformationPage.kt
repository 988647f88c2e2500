/*
 * Declares no members of its own beyond those of BaseViewModel.
 */
package com.velvatra.fileexplorer.file.ui.main.infor

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class InformationPage : BaseViewModel() {
}
