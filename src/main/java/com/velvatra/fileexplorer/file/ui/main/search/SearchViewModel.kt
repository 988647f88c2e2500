/*
 * Declares no members; everything it has comes from BaseViewModel.
 */
package com.velvatra.fileexplorer.file.ui.main.search

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class SearchViewModel : BaseViewModel()
