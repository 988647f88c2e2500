/*
 * Base activity that passes the incoming base context, and later the activity itself, to
 * LocaleHelper.updateContext before the superclass handles each step.
 */
package com.velvatra.fileexplorer.file.ui.base

import android.content.Context
import android.os.Bundle
import com.velvatra.fileexplorer.file.utils.LocaleHelper

abstract class BaseActivity : HiltActivity() {
    override fun attachBaseContext(newBase: Context) {
        LocaleHelper.updateContext(newBase)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleHelper.updateContext(this)
        super.onCreate(savedInstanceState)
    }
}
