/*
 * View model for the extract screen; it adds nothing to BaseViewModel.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class ExtractBaseScreen: BaseViewModel() {

}
