/*
 * Adds no members to BaseViewModel; the fragment names it as its view model class.
 */
package com.velvatra.fileexplorer.file.ui.main.capacity.filelarge

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class FileLargeViewModel : BaseViewModel() {
}
