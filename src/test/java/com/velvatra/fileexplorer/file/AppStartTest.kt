/*
 * Checks the launch path. Given the launcher intent and 2 s of main-looper time, the splash must
 * start MainActivity, and MainActivity must come up with its navigation host container.
 */
package com.velvatra.fileexplorer.file

import android.content.Intent
import androidx.fragment.app.FragmentContainerView
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherStartsSplashWhichOpensMain() {
        // a device has its shared storage mounted
        ShadowEnvironment.addExternalDir("emulated/0")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // the app-open ad answers "no fill" on the main looper, then navigation waits 500 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The intent the splash passed to startActivity, which Robolectric records instead of
        // launching.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        // The test builds the main screen itself from that intent, because nothing starts it
        // automatically here.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertNotNull(main.findViewById<FragmentContainerView>(R.id.nav_host_fragment))
    }
}
