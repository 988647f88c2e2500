package com.velvatra.fileexplorer.file.actions

import android.app.Application
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.dialog.ChooseStorageDialog
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.main.folder.file.SubFolderFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.memory.MemoryFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.paste.FolderPasteFragment
import com.velvatra.fileexplorer.file.home.MediaStoreStandIn
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The app started on the device of MediaStoreStandIn (access granted, internal storage of its
 * FREE / TOTAL bytes), driven through the folder tab: internal storage, then folders by name.
 */
class FolderTab(beforeStart: () -> Unit = {}) {
    val app: Application = RuntimeEnvironment.getApplication()
    val main: MainActivity
    val ext: File

    init {
        // This must come before the app starts, so the app finds access granted and the storage
        // sizes set.
        MediaStoreStandIn.setUp()
        // Hook for setup the app reads while starting, such as extra volumes.
        beforeStart()
        main = AppStarter.startMain().get()
        ext = Environment.getExternalStorageDirectory()
    }

    // By default a file's text is its own path, so a copy can be traced back to its source by
    // reading it.
    fun file(path: String, text: String = path) = File(ext, path).apply { parentFile!!.mkdirs(); writeText(text) }

    /** Opens the folder tab's internal storage, then each folder in turn. */
    fun open(vararg folders: String): SubFolderFragment {
        main.findViewById<View>(R.id.fragment_folder).performClick()
        settle()
        (folderHost().primaryNavigationFragment as MemoryFragment).binding.internalCard.performClick()
        settle()
        // Each folder's list loads on IO, so the looper settles before the next row is looked for.
        folders.forEach { row(sub().binding.rvFolderList, it).performClick(); settle() }
        return sub()
    }

    fun sub() = folderHost().primaryNavigationFragment as SubFolderFragment

    fun options(name: String): OptionEditDialog {
        row(sub().binding.rvFolderList, name).findViewById<View>(R.id.im_menu).performClick()
        settle()
        return dialog()
    }

    /** Chooses internal storage in the storage sheet: the paste screen at its root. */
    fun pasteScreen(): FolderPasteFragment {
        dialog<ChooseStorageDialog>().binding.bgInternalStorage.performClick()
        settle()
        // The paste screen lives in the activity's nav host, not in the folder tab's.
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as FolderPasteFragment
    }

    /** Pastes into folder (below the root) through the paste screen. */
    fun pasteInto(vararg folders: String, beforePaste: () -> Unit = {}) {
        val paste = pasteScreen()
        folders.forEach { row(paste.binding.folderList, it).performClick(); settle() }
        beforePaste()
        paste.binding.pasteView.performClick()
        settle()
    }

    inline fun <reified T : Fragment> dialog(): T =
        main.supportFragmentManager.fragments.filterIsInstance<T>().last { it.isAdded }

    // Only rows bound to a view are children; a name that is not on screen is not found, and first
    // throws.
    fun row(list: RecyclerView, name: String): View = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tv_name).text == name }

    private fun folderHost() = main.navHostFragment!!.childFragmentManager

    /**
     * Runs the looper until the app's IO work (listing, copying, renaming, the database, all on
     * Dispatchers.IO) has finished and what it handed back to the main thread has run; then the
     * user has waited more than a second.
     */
    fun settle() {
        // Three quiet rounds in a row are needed, because work run on the looper can hand new work
        // back to IO.
        var quiet = 0
        // At most 600 rounds, each advancing the looper one second.
        for (round in 1..600) {
            if (quiet == 3) break
            AppStarter.idle(1)
            val busy = Thread.getAllStackTraces().keys
                .any { it.name.startsWith("DefaultDispatcher") && it.state == Thread.State.RUNNABLE }
            quiet = if (busy) 0 else quiet + 1
            // A real pause lets IO threads run and change state before the next look.
            Thread.sleep(10)
        }
        // the activity throttles repeated taps by the wall clock, which the looper does not drive
        main.run {
            lastOptionEditTime = 0L; lastOptionMultiTime = 0L; lastChooseStorageTime = 0L
            lastSortTime = 0L; lastClickTime = 0L; lastProgressDialogShownTime = 0L
        }
    }
}
