/*
 * Declares an empty view model class that adds nothing to BaseViewModel.
 */
package com.velvatra.fileexplorer.file.ui.main.category.trash

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class TrashListFragment : BaseViewModel()
