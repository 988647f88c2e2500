package com.velvatra.fileexplorer.file.viewer

import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import androidx.fragment.app.Fragment
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.main.home.HomeFragment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** What the viewer and information tests share: the screen on top, the Home tab, files. */
object Screens {
    /**
     * The last child of the nav host is the screen currently shown; the `!!` fails at once if the
     * nav host is absent.
     */
    fun top(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.last()

    /** The Home tab, whose lists open files through BaseBindingFragment.openItemFile. */
    fun home(main: MainActivity): HomeFragment =
        top(main).childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment

    /**
     * file must have a parent folder, or `!!` throws.
     */
    fun item(file: File) = FileItem(
        file.name, file.parentFile!!.name, file.length(), file.extension, file.path,
        file.lastModified(), 0, isDirectory = file.isDirectory, itemCount = 0
    )

    fun file(name: String, bytes: ByteArray) =
        File(Environment.getExternalStorageDirectory(), name).apply { writeBytes(bytes) }

    /** A 40 x 30 picture. */
    fun png(name: String) = File(Environment.getExternalStorageDirectory(), name).apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Idles the main looper in small steps until [done], while player and Glide threads work. */
    fun waitFor(done: () -> Boolean) {
        // Gives up after 200 rounds (about 2 s of sleep) without failing, so callers assert the
        // condition again afterwards.
        repeat(200) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        }
    }

    /**
     * Advances the main looper's clock by n ms, running every task that falls due.
     */
    fun ms(n: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(n))
}
