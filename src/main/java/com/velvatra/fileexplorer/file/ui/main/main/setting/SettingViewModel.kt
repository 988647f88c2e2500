/*
 * Declares no members, so the settings screen's view model offers only what BaseViewModel
 * provides.
 */
package com.velvatra.fileexplorer.file.ui.main.main.setting

import com.velvatra.fileexplorer.file.ui.base.BaseViewModel

class SettingViewModel : BaseViewModel() {

}
