/*
 * Robolectric tests that open the Information screen from three places and check what it shows:
 * the option sheet of a folder on Home, the image viewer's menu, and the trash sheet of a trashed
 * folder. Each test writes its files to Robolectric's external storage and opens a sheet through
 * MainActivity. It then clicks the sheet's information row and reads InformationFragment's
 * binding, with Screens supplying the top fragment, the Home tab and the file items. The main
 * looper is idled after every click, because the next screen is only read once idling has let it
 * appear.
 */
package com.velvatra.fileexplorer.file.viewer

import android.content.ClipboardManager
import android.os.Environment
import android.view.View
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditDialog
import com.velvatra.fileexplorer.file.ui.dialog.delete.DeleteRestoreDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.image.image.DetailImageFragment
import com.velvatra.fileexplorer.file.ui.main.infor.InformationFragment
import com.velvatra.fileexplorer.file.ui.main.main.MainFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.file.SubFolderFragment
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.viewer.Screens.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InformationTest {
    /**
     * Set in the initializer, so each test gets a freshly started MainActivity, since JUnit makes
     * a new instance per test.
     */
    private val main: MainActivity = AppStarter.startMain().get()

    /** A folder of 1000 bytes with a sub-folder of 2000. */
    private fun folder(path: String) = File(Environment.getExternalStorageDirectory(), path).apply {
        // mkdirs on sub also creates the folder itself, which must exist before a.txt is written
        // into it.
        File(this, "sub").mkdirs()
        File(this, "a.txt").writeBytes(ByteArray(1000))
        // The sizes 1000 and 2000 make the 3000 that both size checks expect.
        File(this, "sub/b.txt").writeBytes(ByteArray(2000))
    }

    private fun informationFromSheet(): InformationFragment {
        // The sheet is found by its class name as tag; the cast throws if no sheet is shown, so
        // callers must open the sheet and idle first.
        val sheet = main.supportFragmentManager.findFragmentByTag(OptionEditDialog::class.java.name) as OptionEditDialog
        sheet.binding.information.performClick()
        AppStarter.idle()
        // The information screen is the newest child of the nav host.
        return Screens.top(main) as InformationFragment
    }

    @Test
    fun informationOfAFolderShowsTheSumOfItsFilesSizes() {
        val trip = folder("Trip")
        // The item carries the directory's own File.length, so the 3000 checked below is the sum
        // of a.txt (1000) and sub/b.txt (2000), not the item's size.
        main.showOptionEditDialog(Screens.item(trip))
        AppStarter.idle()
        val info = informationFromSheet().binding
        assertEquals("Trip", info.nameView.text.toString())
        assertEquals(main.getString(R.string.directory), info.typeView.text.toString())
        assertEquals(FileSizeFormatter.formatSize(3000), info.sizeView.text.toString())
        assertEquals(trip.path, info.pathView.text.toString())
        // Dimensions stay hidden for a folder, while the image test below sees them filled for a
        // picture.
        assertEquals(View.GONE, info.dimensionView.visibility)

        // a long press copies the path, a tap opens the folder in the Folder tab
        info.pathView.performLongClick()
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        // primaryClip!! fails the test if the long press copied nothing.
        assertEquals(trip.path, clipboard.primaryClip!!.getItemAt(0).text.toString())
        info.pathView.performClick()
        AppStarter.idle()
        val tabs = Screens.top(main) as MainFragment
        // Page 1 of the pager is the Folder tab the tap jumps to.
        assertEquals(1, tabs.binding.pager.currentItem)
        val folderTab = main.navHostFragment!!.childFragmentManager.fragments.last() as SubFolderFragment
        // The Folder tab must be inside Trip, not merely selected.
        assertEquals(trip.path, folderTab.currentPath)

        // the jump is made once: back from a picture opened on Home, Home stays
        tabs.binding.bottomNavigation.selectedItemId = R.id.fragment_home
        Screens.home(main).openItemFile(Screens.item(Screens.png("sea.png")))
        AppStarter.idle()
        (Screens.top(main) as DetailImageFragment).binding.backButton.performClick()
        AppStarter.idle()
        // Page 0 after coming back shows the jump to the Folder tab is not repeated when the main
        // screen returns.
        assertEquals(0, (Screens.top(main) as MainFragment).binding.pager.currentItem)
    }

    @Test
    fun informationFromTheImageViewerShowsTheImageDimensions() {
        // Screens.png compresses a 40 by 30 bitmap, which gives the expected "40 x 30".
        Screens.home(main).openItemFile(Screens.item(Screens.png("sea.png")))
        AppStarter.idle()
        (Screens.top(main) as DetailImageFragment).binding.menuButton.performClick()
        AppStarter.idle()
        val info = informationFromSheet().binding
        assertEquals(main.getString(R.string.picture_), info.typeView.text.toString())
        // The dimensions arrive after the screen appears, so this polls: up to 200 rounds of a 10
        // ms sleep and 1 ms of looper time.
        waitFor { info.dimensionView.text.isNotEmpty() }
        assertEquals("40 x 30", info.dimensionView.text.toString())

        info.backButton.performClick()
        AppStarter.idle()
        // Back from Information must land on the same image viewer, still titled with the
        // picture's name.
        assertEquals("sea.png", (Screens.top(main) as DetailImageFragment).binding.titleText.text.toString())
    }

    @Test
    fun informationOfATrashedFolderSumsTheTrashedCopyAndShowsWhenItWasTrashed() {
        // The files sit under .trash and the item's path points there, so the 3000 below is summed
        // from the trashed copy.
        val trashed = folder(".trash/Trip")
        // trashed 15 Nov 2023, last changed 1 Jan 2020; its original place no longer exists
        val item = ItemTrash(0, true, true, "Trip", "Download", "", 0, trashed.path,
            "/storage/emulated/0/Download/Trip", 1_700_000_000_000, 1_577_836_800_000, 2)
        main.showDeleteRestoreDialog(item)
        AppStarter.idle()
        val sheet = main.supportFragmentManager.findFragmentByTag(DeleteRestoreDialog::class.java.name) as DeleteRestoreDialog
        sheet.binding.tvInformation.performClick()
        AppStarter.idle()

        val info = (Screens.top(main) as InformationFragment).binding
        assertEquals("Trip", info.nameView.text.toString())
        assertEquals(FileSizeFormatter.formatSize(3000), info.sizeView.text.toString())
        // The text is the failure message; the year tells the trash time apart from the earlier
        // last-change time passed after it.
        assertTrue(info.dateView.text.toString(), info.dateView.text.contains("2023"))
        // A trashed item shows neither path nor folder name.
        assertEquals(View.GONE, info.pathView.visibility)
        assertEquals(View.GONE, info.folderNameView.visibility)
    }
}
