/*
 * Opens MainActivity with the new-task flag and then finishes the splash, so going back from the
 * main screen does not return to it.
 */
package com.velvatra.fileexplorer.file.ui.splash

import android.content.Intent
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class NavigateToMainAction(val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        val intent = Intent(activity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
        activity.finish()
    }
}
