/*
 * Holds the category index chosen on the home screen and the flag that triggers navigation to it.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

import androidx.lifecycle.MutableLiveData
import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class HomeViewModel : BaseViewModel() {
    val selectedCategory = MutableLiveData<Int>()
    val navigationEvent = MutableLiveData<Boolean>()
}
