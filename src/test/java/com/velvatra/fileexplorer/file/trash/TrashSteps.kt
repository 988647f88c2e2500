package com.velvatra.fileexplorer.file.trash

import android.app.AppOpsManager
import android.content.Context
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.home.MediaStoreStandIn
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.main.MainFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.file.SubFolderFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.memory.MemoryFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The steps the trash and favourites tests share: start, wait, open a file's option sheet. */
object TrashSteps {
    /** Starts the app with storage and usage access granted, as after the permission screen. */
    fun start(): MainActivity {
        val ctx: Context = RuntimeEnvironment.getApplication()
        val ops = shadowOf(ctx.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager)
        // Both accesses are allowed before start, so no permission dialog covers the screens.
        for (op in listOf(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE)) {
            ops.setMode(op, ctx.applicationInfo.uid, ctx.packageName, AppOpsManager.MODE_ALLOWED)
        }
        // A device's MediaStore answers a delete that matches no row with 0; Robolectric's throws.
        MediaStoreStandIn.files.clear()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        return AppStarter.startMain().get()
    }

    /** Runs the main looper while the app's background work finishes, until [done] holds. */
    fun settle(done: () -> Boolean = { false }) {
        // Up to 40 rounds, each 200 ms of looper time plus a 25 ms real sleep. Giving up is
        // silent, so the caller's assertion reports it.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(25)
        }
    }

    /**
     * Writes bytes zero bytes (3 by default) and stamps the modified time, now by default.
     */
    fun storageFile(name: String, bytes: Int = 3, time: Long = System.currentTimeMillis()): File =
        File(Environment.getExternalStorageDirectory(), name).apply {
            writeBytes(ByteArray(bytes))
            setLastModified(time)
        }

    fun mainFragment(act: MainActivity) = act.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments
        .filterIsInstance<MainFragment>().first()

    fun tab(act: MainActivity, id: Int) {
        mainFragment(act).binding.bottomNavigation.findViewById<View>(id).performClick()
        settle()
    }

    /** The screen shown in the activity's own navigation host. */
    inline fun <reified T : Fragment> screen(act: MainActivity): T = act.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as T

    /**
     * Dialogs are found by their class's full name used as the tag; the cast fails if none is
     * shown.
     */
    inline fun <reified T : Fragment> dialog(act: MainActivity): T =
        act.supportFragmentManager.findFragmentByTag(T::class.java.name) as T

    /**
     * Searches only the rows currently laid out, so the file must be on screen; first throws if it
     * is not found.
     */
    fun row(list: RecyclerView, name: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tv_name).text == name }

    /** Folder tab → internal storage → the file's more button: its option sheet. */
    fun openOptions(act: MainActivity, file: File): OptionEditDialog {
        // The visible text of the (Un)known option sheet is not needed; only the sheet is
        // returned.
        tab(act, R.id.fragment_folder)
        // the storage list, unless a folder is open already
        (act.navHostFragment!!.childFragmentManager.primaryNavigationFragment as? MemoryFragment)
            ?.binding?.internalCard?.performClick()
        settle()
        val folder = act.navHostFragment!!.childFragmentManager.primaryNavigationFragment as SubFolderFragment
        row(folder.binding.rvFolderList, file.name).findViewById<View>(R.id.im_menu).performClick()
        settle()
        return dialog(act)
    }

    fun <T> offMain(query: () -> T): T {
        var result: T? = null
        // join waits for the thread and makes its write to result visible to this one.
        Thread { result = query() }.apply { start(); join() }
        // A null result passes through the cast only when T is nullable.
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
