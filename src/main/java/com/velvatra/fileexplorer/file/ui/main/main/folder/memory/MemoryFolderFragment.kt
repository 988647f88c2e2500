/*
 * Declares a class that adds no members to BaseViewModel.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.memory

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class MemoryFolderFragment : BaseViewModel() {
}
