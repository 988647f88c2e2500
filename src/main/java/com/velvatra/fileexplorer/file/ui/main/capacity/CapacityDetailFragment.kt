package com.velvatra.fileexplorer.file.ui.main.capacity

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

/**
 * View model of CapacityFragment, named like a fragment. It holds nothing; the screen reads its
 * data from mainViewModel.
 */
class CapacityDetailFragment : BaseViewModel()
