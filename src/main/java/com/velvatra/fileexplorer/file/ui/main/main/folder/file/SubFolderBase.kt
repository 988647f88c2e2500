/*
 * A view model type that adds nothing to BaseViewModel's own members.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class SubFolderBase : BaseViewModel()
