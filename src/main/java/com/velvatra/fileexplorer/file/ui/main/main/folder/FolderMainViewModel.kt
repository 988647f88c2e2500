/*
 * Empty view model for the folder tab host; all of its behaviour comes from BaseViewModel.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class FolderMainViewModel : BaseViewModel()
