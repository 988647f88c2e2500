/*
 * Robolectric tests for the category screens that Home's seven buttons open. The files come from
 * MediaStoreStandIn. Each test builds the device in device(), adds files, starts MainActivity
 * through AppStarter and opens a category with open(). It then clicks views, running the main
 * looper with AppStarter.idle() after each click, and checks adapters, view states, dialogs,
 * toasts or the intent sent to another app. shown() reads the list adapter's file names in display
 * order, and row() gives the bound list row at a position.
 */
package com.velvatra.fileexplorer.file.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.AbstractFileListItemBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditDialog
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditMultiFileBottomSheetDialog
import com.velvatra.fileexplorer.file.ui.dialog.delete.MoveToTrashDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.category.base.BaseCategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CategoryBrowserTest {
    /**
     * The shared storage folder from MediaStoreStandIn.setUp(); new test files are placed under it
     * by path, such as root/DCIM.
     */
    private lateinit var root: File

    @Before
    fun device() {
        root = MediaStoreStandIn.setUp()
    }

    /** Taps the Home button of category i (0 images … 6 archives) and returns the screen it opens. */
    private fun open(main: MainActivity, i: Int): BaseCategoryFragment {
        // The Home binding is read again on each call, because every loop in these tests goes back
        // to Home between categories.
        val b = main.home().binding
        // The list order matches the category index, so for example i = 3 clicks btnMusic and i =
        // 6 clicks btnZip.
        listOf(b.btnImage, b.btnVideo, b.btnDocument, b.btnMusic, b.btnApk, b.btnDownload, b.btnZip)[i].performClick()
        AppStarter.idle()
        // Throws ClassCastException if the tap led anywhere other than a category screen.
        return main.screen() as BaseCategoryFragment
    }

    /**
     * Keeps the adapter's own order, so the sort tests can compare it directly; the !! fails if
     * the screen has not set its list adapter yet.
     */
    private fun BaseCategoryFragment.shown() = listAdapter!!.items.map { it.fileName }

    /**
     * RecyclerView returns null for positions that are not laid out, which makes the cast throw,
     * so callers only use the first few rows of short lists.
     */
    private fun BaseCategoryFragment.row(i: Int) =
        (binding.rvList.findViewHolderForAdapterPosition(i) as BaseBindingAdapter<*>.BindingHolder<*>).binding as AbstractFileListItemBinding

    @Test
    fun eachCategoryListsOnlyItsFiles() {
        val dcim = File(root, "DCIM")
        // One or more files of each type, plus a dot-prefixed name that the expected lists below
        // leave out of every category.
        for (name in listOf("a.jpg", "b.png", "v.mp4", "w.webm", "m.mp3", "d.pdf", "t.txt", "x.apk", "z.zip", ".hidden.jpg"))
            MediaStoreStandIn.add(dcim, name, 10)
        MediaStoreStandIn.add(File(root, "Download"), "p.jpg", 10)
        MediaStoreStandIn.add(File(root, "Download"), "n.bin", 10)
        // still in the MediaStore, gone from the disk
        MediaStoreStandIn.add(dcim, "gone.jpg", 10).delete()
        val main = AppStarter.startMain().get()

        // Indexed like open(): Download lists both of its files whatever their type, so p.jpg
        // appears under images and under downloads, while n.bin appears only under downloads. The
        // lists are sorted because this test checks membership, not order.
        val expected = listOf(listOf("a.jpg", "b.png", "p.jpg"), listOf("v.mp4", "w.webm"), listOf("d.pdf", "t.txt"),
            listOf("m.mp3"), listOf("x.apk"), listOf("n.bin", "p.jpg"), listOf("z.zip"))
        for (i in 0..6) {
            assertEquals(expected[i], open(main, i).shown().sorted())
            // Going back to Home lets the next loop step find the category buttons.
            main.onBackPressedDispatcher.onBackPressed()
            AppStarter.idle()
        }
    }

    @Test
    fun sortDialogOrdersByNameDateAndSize() {
        val dcim = File(root, "DCIM")
        // Sizes and times are chosen so that every order differs: by size B (100) < c (200) < a
        // (300), and by time a < c < B.
        MediaStoreStandIn.add(dcim, "a.jpg", 300, time = 1_000_000_000_000L)
        MediaStoreStandIn.add(dcim, "B.png", 100, time = 1_000_000_300_000L)
        MediaStoreStandIn.add(dcim, "c.gif", 200, time = 1_000_000_200_000L)
        val main = AppStarter.startMain().get()
        val images = open(main, 0)

        // the activity shows each of its dialogs at most once a second (real time), from its start
        Thread.sleep(1000)
        images.binding.tvSort.performClick()
        AppStarter.idle()
        // The !! holds only because the tap on tvSort has opened the sort dialog.
        val dialog = main.sortDialog!!.binding
        // Each triple holds the option to tap, the names it should give and the label tvSort
        // should then show. Size gives a, c, B (largest first), date gives B, c, a (newest first),
        // and Z-A gives c, B, a. A-Z comes last so its order is seen after a change.
        for ((option, order, label) in listOf(
            Triple(dialog.tvSortZa, listOf("c.gif", "B.png", "a.jpg"), R.string.sort_z_a),
            Triple(dialog.tvMemory, listOf("a.jpg", "c.gif", "B.png"), R.string.memory_used),
            Triple(dialog.tvLastEdit, listOf("B.png", "c.gif", "a.jpg"), R.string.date_aded),
            Triple(dialog.tvSortAz, listOf("a.jpg", "B.png", "c.gif"), R.string.sort_a_z))) {
            option.performClick()
            AppStarter.idle()
            assertEquals(order, images.shown())
            // The grid adapter must hold the same order as the list, so switching the view mode
            // keeps the sort.
            assertEquals(order, images.gridAdapter!!.items.map { it.fileName })
            assertEquals(main.getString(label), images.binding.tvSort.text.toString())
        }
    }

    @Test
    fun aCategoryOpensInNameOrderAndTellsOfAMoveToTheTrash() {
        val docs = File(root, "Documents")
        // Mixed case: the expected order puts "Alpha" before "beta", which a plain code-point
        // comparison would also do, but "mid" before "zeta" whatever the order they were added in.
        for (name in listOf("zeta.pdf", "Alpha.txt", "mid.docx", "beta.xlsx")) MediaStoreStandIn.add(docs, name, 10)
        val main = AppStarter.startMain().get()
        val documents = open(main, 2)
        assertEquals(listOf("Alpha.txt", "beta.xlsx", "mid.docx", "zeta.pdf"), documents.shown())

        Thread.sleep(1000)
        // Row 0 is Alpha.txt, so that is the file sent to the trash.
        documents.row(0).imMore.performClick()
        AppStarter.idle()
        main.supportFragmentManager.fragments.filterIsInstance<OptionEditDialog>().first().binding.delete.performClick()
        AppStarter.idle()
        main.supportFragmentManager.fragments.filterIsInstance<MoveToTrashDialog>().first().binding.moveToTrashButton.performClick()
        // Checks up to 100 times, 50 ms apart (about 5 s), running the main looper each time,
        // until the list has lost one of its four files.
        for (i in 0 until 100) { if (documents.shown().size == 3) break; Thread.sleep(50); AppStarter.idle() }
        // The toast uses a custom view, so its text is read from tv_content_toast.
        assertEquals(main.getString(R.string.move_trash_success),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_content_toast).text.toString())
    }

    @Test
    fun viewModeButtonSwitchesBetweenListAndGrid() {
        MediaStoreStandIn.add(File(root, "Music"), "m.mp3", 10)
        val main = AppStarter.startMain().get()
        val music = open(main, 3)

        music.binding.btnViewMode.performClick()
        // Checked before idling, so the switch shows at once; the idle after it lets the grid lay
        // out its row.
        assertEquals(View.VISIBLE, music.binding.rvGrid.visibility)
        assertEquals(View.INVISIBLE, music.binding.rvList.visibility)
        AppStarter.idle()
        // One music file gives one grid child.
        assertEquals(1, music.binding.rvGrid.childCount)
        music.binding.btnViewMode.performClick()
        assertEquals(View.INVISIBLE, music.binding.rvGrid.visibility)
        assertEquals(View.VISIBLE, music.binding.rvList.visibility)
    }

    @Test
    fun tapsSelectSelectAllTogglesAndMoreShowsOptions() {
        val docs = File(root, "Documents")
        for (name in listOf("a.pdf", "b.txt", "c.docx")) MediaStoreStandIn.add(docs, name, 10)
        val main = AppStarter.startMain().get()
        val documents = open(main, 2)
        val b = documents.binding

        // A plain tap on a row enters selection mode and selects that row.
        documents.row(0).root.performClick()
        AppStarter.idle()
        assertTrue(documents.isSelectionMode)
        assertEquals("1 selected", b.tvSelected.text.toString())
        documents.row(1).root.performClick()
        assertEquals("2 selected", b.tvSelected.text.toString())
        // With 2 of 3 selected, select-all selects all 3; the next tap clears every selection,
        // leaving "0 selected".
        b.ivSelectAll.performClick()
        assertEquals("3 selected", b.tvSelected.text.toString())
        AppStarter.idle()
        b.ivSelectAll.performClick()
        assertEquals("0 selected", b.tvSelected.text.toString())
        AppStarter.idle()

        // One selected file: More should give the single-file options dialog.
        documents.row(2).root.performClick()
        Thread.sleep(1000)
        b.btnMore.performClick()
        AppStarter.idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is OptionEditDialog })
        // A second selection turns More into the multi-file sheet.
        documents.row(1).root.performClick()
        Thread.sleep(1000)
        b.btnMore.performClick()
        AppStarter.idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is OptionEditMultiFileBottomSheetDialog })

        // back leaves selection first, then the screen
        main.onBackPressedDispatcher.onBackPressed()
        AppStarter.idle()
        assertEquals(false, documents.isSelectionMode)
        assertEquals(View.GONE, b.tvSelected.visibility)
        // Back ends selection mode but stays on the document screen.
        assertEquals(R.id.fragment_document, main.navController!!.currentDestination!!.id)
    }

    @Test
    fun favouritingTheSelectedFilesFromTheSheetLeavesSelection() {
        val docs = File(root, "Documents")
        for (name in listOf("a.pdf", "b.txt")) MediaStoreStandIn.add(docs, name, 10)
        val main = AppStarter.startMain().get()
        val documents = open(main, 2)
        // The first tap enters selection mode, and select-all then adds the second file.
        documents.row(0).root.performClick()
        documents.binding.ivSelectAll.performClick()
        AppStarter.idle()
        Thread.sleep(1000)
        documents.binding.btnMore.performClick()
        AppStarter.idle()
        main.supportFragmentManager.fragments.filterIsInstance<OptionEditMultiFileBottomSheetDialog>().first().binding.tvFavourite.performClick()
        // Checks up to 100 times, 50 ms apart, for selection mode to end after the favourite
        // action.
        for (i in 0 until 100) { if (!documents.isSelectionMode) break; Thread.sleep(50); AppStarter.idle() }
        assertEquals(false, documents.isSelectionMode)
        // Both selected files reach the view model's favourite list.
        assertEquals(2, main.viewModel.favouriteListLiveData.value!!.size)
    }

    @Test
    fun emptyCategoryShowsTheEmptyView() {
        val main = AppStarter.startMain().get()
        // No files were added, so the APK category is empty.
        val apks = open(main, 4)

        assertEquals(View.VISIBLE, apks.binding.layoutEmpty.visibility)
        assertEquals(View.VISIBLE, apks.binding.tvEmpty.visibility)
    }

    @Test
    fun longPressOpensAFileInAnotherAppThroughTheFileProvider() {
        MediaStoreStandIn.add(File(root, "Documents"), "report.pdf", 10)
        val main = AppStarter.startMain().get()
        val documents = open(main, 2)

        // A long press hands the file to another app, where a plain tap would select it.
        documents.row(0).root.performLongClick()
        // nextStartedActivity takes the last intent Robolectric recorded on the application.
        val open: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        // A content URI of the app's FileProvider, whose path ends with the file's place in shared
        // storage.
        assertEquals("com.velvatra.fileexplorer.file.provider", open.data!!.authority)
        assertTrue(open.data!!.path!!.endsWith("/Documents/report.pdf"))
        // The read grant lets the receiving app open that content URI.
        assertTrue(open.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
