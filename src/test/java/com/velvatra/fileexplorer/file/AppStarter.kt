package com.velvatra.fileexplorer.file

import android.content.Intent
import android.os.Looper
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import java.time.Duration

/** Starts the app as the launcher does and runs the main looper; shared by the tests. */
object AppStarter {
    /** Launcher → SplashActivity → (app-open ad "no fill", 500 ms) → MainActivity, started. */
    fun startMain(): ActivityController<MainActivity> {
        // a device has its shared storage mounted
        ShadowEnvironment.addExternalDir("emulated/0")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        idle()
        val next = shadowOf(splash).nextStartedActivity
        // The controller is returned rather than the activity, so callers can pause, stop and
        // destroy it afterwards.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        idle()
        return main
    }

    /**
     * idleFor advances the looper's clock and runs what falls due; it does not wait in real time.
     */
    fun idle(seconds: Long = 2) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }
}
