/*
 * Holds navigationEvent, which SplashActivity posts to and observes in order to open the main
 * screen.
 */
package com.velvatra.fileexplorer.file.ui.splash

import com.velvatra.fileexplorer.file.common.EventLiveData
import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class SplashViewModel : BaseViewModel() {
    val navigationEvent = EventLiveData<Boolean>()
}
