/*
 * Stars files through their option sheet and checks where the favourite shows up: the folder tab's
 * row, the favourites tab's rows, and the favourites stored in the repository. The TrashSteps
 * helpers start the app, create files in storage, open sheets and dialogs, switch tabs and wait;
 * `favourite` drives the star and waits for the view model to report it. Each test then works on
 * `favouritesTab`, reading rows through `shown` or `row` and the stored favourites through
 * `stored`. Two tests start the main activity a second time, so a favourite has to outlive the
 * first activity to be found.
 */
package com.velvatra.fileexplorer.file.favourite

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.trash.TrashSteps.dialog
import com.velvatra.fileexplorer.file.trash.TrashSteps.mainFragment
import com.velvatra.fileexplorer.file.trash.TrashSteps.offMain
import com.velvatra.fileexplorer.file.trash.TrashSteps.openOptions
import com.velvatra.fileexplorer.file.trash.TrashSteps.row
import com.velvatra.fileexplorer.file.trash.TrashSteps.settle
import com.velvatra.fileexplorer.file.trash.TrashSteps.start
import com.velvatra.fileexplorer.file.trash.TrashSteps.storageFile
import com.velvatra.fileexplorer.file.trash.TrashSteps.tab
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditDialog
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditMultiFileBottomSheetDialog
import com.velvatra.fileexplorer.file.ui.dialog.sort.SortDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.main.favourite.FavouriteFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.file.SubFolderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    /**
     * Parsed in the JVM's default time zone; the same instant serves as the file's modification
     * time and as the expected stored `timeAdded`, and the tab's date text is expected to start
     * with this same "dd/MM/yyyy HH:mm" form.
     */
    private val march5 = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).parse("05/03/2024 10:20")!!.time

    /**
     * Taps the sheet's favourite entry, then waits until the view model's favourites list holds
     * the file's path; the plain `settle()` after it lets the views catch up before a caller reads
     * rows.
     */
    private fun favourite(act: MainActivity, file: File) {
        openOptions(act, file).binding.favourite.performClick()
        settle { act.viewModel.favouriteListLiveData.value?.any { it.path == file.path } == true }
        settle()
    }

    /**
     * The favourites screen is looked up among the main fragment's children after the tab switch;
     * `first()` throws if it is not attached yet.
     */
    private fun favouritesTab(act: MainActivity): FavouriteFragment {
        tab(act, R.id.fragment_favourite)
        return mainFragment(act).childFragmentManager.fragments.filterIsInstance<FavouriteFragment>().first()
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, so an empty tab gives an
     * empty list rather than a missing view.
     */
    private fun shown(tab: FavouriteFragment) = (0 until tab.binding.rvList.childCount)
        .map { tab.binding.rvList.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }

    /**
     * The repository is queried through `offMain` rather than on the test thread.
     */
    private fun stored(act: MainActivity) = offMain { act.viewModel.fileRepository.getAllFavourite() }

    @Test
    fun aFavouriteAddedFromTheOptionsShowsOnTheTabWithItsSizeAndDate() {
        val act = start()
        val file = storageFile("report.pdf", bytes = 2048, time = march5)
        favourite(act, file)
        // the folder tab's row is starred at once, and its sheet offers the removal
        val folder = act.navHostFragment!!.childFragmentManager.primaryNavigationFragment as SubFolderFragment
        assertEquals(View.VISIBLE, row(folder.binding.rvFolderList, "report.pdf").findViewById<View>(R.id.im_favorite).visibility)
        assertEquals(act.getString(R.string.un_favourites), openOptions(act, file).binding.favourite.text.toString())

        val row = row(favouritesTab(act).binding.rvList, "report.pdf")
        // 2048 bytes are shown as "2 kB".
        assertEquals("2 kB", row.findViewById<TextView>(R.id.tv_size).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tv_date).text.startsWith("05/03/2024 10:20"))
        // The stored entry keeps the file's exact size and takes the file's modification time,
        // march5, as its `timeAdded`.
        assertEquals(listOf(2048L to march5), stored(act).map { it.fileSize to it.timeAdded })
    }

    @Test
    fun afterARestartTappingAFavouriteOpensItsOptionsWhichRemoveIt() {
        // The favourite is made in the first activity; the second `startMain` below must then load
        // it back from storage.
        favourite(start(), storageFile("song.mp3"))
        val act = AppStarter.startMain().get()
        val tab = favouritesTab(act)

        row(tab.binding.rvList, "song.mp3").performClick()
        settle()
        val sheet = dialog<OptionEditDialog>(act)
        assertEquals(act.getString(R.string.un_favourites), sheet.binding.favourite.text.toString())
        sheet.binding.favourite.performClick()
        settle()
        // Removing the last favourite empties the list, shows the empty view and deletes the
        // stored entry.
        assertEquals(emptyList<String>(), shown(tab))
        assertEquals(View.VISIBLE, tab.binding.tvEmpty.visibility)
        assertEquals(0, stored(act).size)
    }

    @Test
    fun sortingOrdersByDateAndBySize() {
        val act = start()
        val files = listOf(
            storageFile("big-old.txt", bytes = 5000, time = march5),
            storageFile("small-new.txt", bytes = 10, time = march5 + 86_400_000L)
        )
        // Added oldest and biggest first, so each sort below must move rows to pass.
        files.forEach { favourite(act, it) }
        val tab = favouritesTab(act)

        tab.binding.tvSort.performClick()
        settle()
        dialog<SortDialog>(act).binding.tvMemory.performClick()
        settle()
        // The memory option sorts by size, largest first: 5000 bytes before 10.
        assertEquals(listOf("big-old.txt", "small-new.txt"), shown(tab))
        // a choice closes the sheet; it is opened again
        tab.binding.tvSort.performClick()
        settle()
        dialog<SortDialog>(act).binding.tvLastEdit.performClick()
        settle()
        // The last-edit option puts the newer file, one day (86 400 000 ms) after march5, first.
        assertEquals(listOf("small-new.txt", "big-old.txt"), shown(tab))
    }

    @Test
    fun selectAllThenRemoveFromFavouritesEmptiesTheTab() {
        val act = start()
        listOf(storageFile("one.txt"), storageFile("two.txt")).forEach { favourite(act, it) }
        val tab = favouritesTab(act)

        // A long click starts selection mode, after which select all counts both favourites.
        row(tab.binding.rvList, "one.txt").performLongClick()
        settle()
        tab.binding.ivSelectAll.performClick()
        assertEquals("2 selected", tab.binding.tvSelected.text.toString())
        tab.binding.ivMore.performClick()
        settle()
        dialog<OptionEditMultiFileBottomSheetDialog>(act).binding.tvFavourite.performClick()
        // Waits for the view model's list to be empty, then settles again so the rows are gone
        // before they are read.
        settle { act.viewModel.favouriteListLiveData.value?.isEmpty() == true }
        settle()
        assertEquals(emptyList<String>(), shown(tab))
        assertEquals(0, stored(act).size)
    }

    @Test
    fun theOpenButtonOpensTheFileInAViewer() {
        val act = start()
        favourite(act, storageFile("notes.txt"))
        val tab = favouritesTab(act)

        // On a favourites row `im_more` acts as the open button: a .txt file goes out as
        // ACTION_VIEW with type text/plain.
        row(tab.binding.rvList, "notes.txt").findViewById<View>(R.id.im_more).performClick()
        settle()
        val opened = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("text/plain", opened.type)
    }

    @Test
    fun afterARestartTheOpenButtonOfAFavouriteFolderShowsItInTheFolderTab() {
        val first = start()
        // The folder holds one empty file so that opening it lists a row.
        val folder = File(Environment.getExternalStorageDirectory(), "Album").apply { mkdirs(); File(this, "in.jpg").writeText("") }
        favourite(first, folder)
        val act = AppStarter.startMain().get()

        row(favouritesTab(act).binding.rvList, "Album").findViewById<View>(R.id.im_more).performClick()
        settle()
        // Page 1 of the main pager holds the folder tab, which must now show the favourite
        // folder's own path.
        assertEquals(1, mainFragment(act).binding.pager.currentItem)
        val folderTab = act.navHostFragment!!.childFragmentManager.primaryNavigationFragment as SubFolderFragment
        assertEquals(folder.path, folderTab.currentPath)
        // The call is the check: `row` has to find in.jpg in the listing, and its result is not
        // used.
        row(folderTab.binding.rvFolderList, "in.jpg")
    }
}
