/*
 * Walks the trash flows on Robolectric. Files written to external storage are trashed through the
 * folder tab's option sheet. They are then listed, restored, deleted for good or inspected from
 * the trash screen. TrashSteps.start grants storage access and registers a MediaStore provider
 * before launch, and every step is followed by settle because moves and deletes finish on
 * background threads. Assertions check the app's trash folder under its external files dir, the
 * rows in trashDao (read on a separate thread through offMain) and what the trash screen shows.
 */
package com.velvatra.fileexplorer.file.trash

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.trash.TrashSteps.dialog
import com.velvatra.fileexplorer.file.trash.TrashSteps.offMain
import com.velvatra.fileexplorer.file.trash.TrashSteps.openOptions
import com.velvatra.fileexplorer.file.trash.TrashSteps.row
import com.velvatra.fileexplorer.file.trash.TrashSteps.settle
import com.velvatra.fileexplorer.file.trash.TrashSteps.start
import com.velvatra.fileexplorer.file.trash.TrashSteps.storageFile
import com.velvatra.fileexplorer.file.ui.dialog.delete.DeleteForeverDialog
import com.velvatra.fileexplorer.file.ui.dialog.delete.DeleteRestoreDialog
import com.velvatra.fileexplorer.file.ui.dialog.delete.MoveToTrashDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.category.trash.TrashFragment
import com.velvatra.fileexplorer.file.ui.main.infor.InformationFragment
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.ui.main.main.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TrashTest {
    /**
     * Option sheet, then delete, then confirm in MoveToTrashDialog. It waits for the file to leave
     * its place, then settles once more so the list and dialogs finish updating.
     */
    private fun trash(act: MainActivity, file: File) {
        openOptions(act, file).binding.delete.performClick()
        settle()
        dialog<MoveToTrashDialog>(act).binding.moveToTrashButton.performClick()
        settle { !file.exists() }
        settle()
    }

    // Home tab → trash button
    private fun openTrash(act: MainActivity): TrashFragment {
        TrashSteps.tab(act, R.id.fragment_home)
        TrashSteps.mainFragment(act).childFragmentManager.fragments
            .filterIsInstance<HomeFragment>().first().binding.btnTrash.performClick()
        settle()
        return TrashSteps.screen(act)
    }

    /**
     * Sorted so the assertions don't depend on row order.
     */
    private fun names(screen: TrashFragment) = screen.trashItems.map { it.fileName }.sorted()

    /**
     * Reads the days-left label of the first attached row, so it suits tests that trash a single
     * file.
     */
    private fun daysLeft(list: androidx.recyclerview.widget.RecyclerView) =
        list.getChildAt(0).findViewById<TextView>(R.id.tv_days_left).text.toString()

    /**
     * The trash folder, named trash, under the app's external files dir.
     */
    private fun trashFolder(act: MainActivity) = File(act.getExternalFilesDir(null), "trash")

    @Test
    fun moveToTrashMovesTheFileIntoTheTrashFolderAndListsIt() {
        val act = start()
        val file = storageFile("note.txt")
        trash(act, file)

        assertFalse(file.exists())
        assertTrue(File(trashFolder(act), "note.txt").exists())
        assertEquals(listOf(file.path), offMain { act.viewModel.trashDao.getAllTrash() }.map { it.pathOriginal })
        // the progress dialog was shown and closed when the move ended
        assertNotNull(act.loadingTrashDialog)
        assertFalse(act.loadingTrashDialog!!.isAdded)
        val screen = openTrash(act)
        assertEquals(act.getString(R.string.move_trash_success),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_content_toast).text)
        assertEquals(listOf("note.txt"), names(screen))
        // A file trashed just now shows the full 30 days.
        assertEquals("30 days left", daysLeft(screen.binding.rvList))

        // a tap opens the row's sheet: information shows the trashed file, without its path
        row(screen.binding.rvList, "note.txt").performClick()
        settle()
        dialog<DeleteRestoreDialog>(act).binding.tvInformation.performClick()
        settle()
        val info = TrashSteps.screen<InformationFragment>(act).binding
        assertEquals("note.txt", info.nameView.text.toString())
        assertEquals(FileSizeFormatter.formatSize(3), info.sizeView.text.toString())
        assertEquals(View.GONE, info.pathView.visibility)
    }

    @Test
    fun restoreSelectedPutsItBackAndDeleteForeverFromItsSheetRemovesIt() {
        val act = start()
        val kept = storageFile("kept.txt")
        val gone = storageFile("gone.txt")
        trash(act, kept)
        trash(act, gone)
        val screen = openTrash(act)

        // a long press selects the row; the restore button restores the selection
        row(screen.binding.rvList, "kept.txt").performLongClick()
        settle()
        screen.binding.tvRestore.performClick()
        settle { names(screen) == listOf("gone.txt") }
        assertTrue(kept.exists())
        assertEquals(listOf("gone.txt"), names(screen))

        // a tap opens the row's sheet: delete → delete forever
        row(screen.binding.rvList, "gone.txt").performClick()
        settle()
        dialog<DeleteRestoreDialog>(act).binding.tvDelete.performClick()
        settle()
        dialog<DeleteForeverDialog>(act).binding.secondaryText.performClick()
        settle { screen.trashItems.isEmpty() }
        assertEquals(emptyList<String>(), names(screen))
        assertEquals(emptyList<String>(), trashFolder(act).list()!!.toList())
        assertEquals(0, offMain { act.viewModel.trashDao.getAllTrash() }.size)
        assertFalse(gone.exists())
        assertEquals(View.GONE, act.binding.layoutLoading.visibility)
    }

    @Test
    fun aDeleteForeverThatFailsIsNotToldAsDone() {
        val act = start()
        trash(act, storageFile("lost.txt"))
        val screen = openTrash(act)
        // the trashed copy went missing outside the app
        trashFolder(act).listFiles()!!.forEach { it.delete() }
        // Clears the move's success toast, so the count covers only the delete.
        ShadowToast.reset()
        row(screen.binding.rvList, "lost.txt").performClick()
        settle()
        dialog<DeleteRestoreDialog>(act).binding.tvDelete.performClick()
        settle()
        dialog<DeleteForeverDialog>(act).binding.secondaryText.performClick()
        settle()
        assertEquals(0, ShadowToast.shownToastCount())
        assertEquals(View.GONE, act.binding.layoutLoading.visibility)
    }

    @Test
    fun afterARestartTheTrashListsItsRowsRestoresOneAndDeletesTheRestSelected() {
        val first = start()
        val files = listOf("a.txt", "b.txt", "c.txt").map { storageFile(it) }
        files.forEach { trash(first, it) }

        val act = AppStarter.startMain().get()
        val screen = openTrash(act)
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), names(screen))

        row(screen.binding.rvList, "c.txt").performClick()
        settle()
        dialog<DeleteRestoreDialog>(act).binding.tvRestore.performClick()
        settle { names(screen).size == 2 }
        assertTrue(files[2].exists())
        assertEquals(listOf("a.txt", "b.txt"), names(screen))

        row(screen.binding.rvList, "a.txt").performLongClick()
        settle()
        // After one long press, select all picks both remaining rows.
        screen.binding.imgSelectAll.performClick()
        assertEquals("2 selected", screen.binding.tvSelected.text.toString())
        // With a selection, the delete button shows DeleteForeverDialog in the trash screen's own
        // child fragment manager rather than the activity's. That is why the test looks it up
        // there instead of through dialog().
        screen.binding.tvDelete.performClick()
        settle()
        (screen.childFragmentManager.findFragmentByTag(DeleteForeverDialog::class.java.name) as DeleteForeverDialog)
            .binding.secondaryText.performClick()
        settle { screen.trashItems.isEmpty() }
        assertEquals(emptyList<String>(), names(screen))
        assertEquals(0, offMain { act.viewModel.trashDao.getAllTrash() }.size)
        assertFalse(files[0].exists() || files[1].exists())
    }

    @Test
    fun aTrashedFolderShowsItsItemCountAndComesBackWithItsFiles() {
        val act = start()
        // storageFile("x") only serves to locate the external storage directory, and Album is
        // created beside it.
        val folder = File(storageFile("x").parentFile, "Album").apply { mkdirs() }
        listOf("1.txt", "2.txt").forEach { File(folder, it).writeText(it) }
        trash(act, folder)
        val screen = openTrash(act)
        assertEquals("2 items", row(screen.binding.rvList, "Album").findViewById<TextView>(R.id.tv_size).text)

        row(screen.binding.rvList, "Album").performLongClick()
        settle()
        screen.binding.tvRestore.performClick()
        settle { screen.trashItems.isEmpty() }
        assertEquals(emptyList<String>(), names(screen))
        assertEquals(listOf("1.txt", "2.txt"), folder.list()!!.sorted())
    }

    @Test
    fun daysLeftCountFromTheTrashingAndADateChangeCountsThemAgain() {
        val act = start()
        val day = 24L * 3600 * 1000
        // a file last changed 40 days ago still has 30 days once trashed
        val file = storageFile("old.txt", time = System.currentTimeMillis() - 40 * day)
        trash(act, file)
        val screen = openTrash(act)
        assertEquals("30 days left", daysLeft(screen.binding.rvList))

        // three days later the date changes
        val dao = act.viewModel.trashDao
        // Writes each row back through insertTrash with timeTrashed moved three days earlier, so
        // 30 − 3 gives 27.
        offMain { dao.getAllTrash().forEach { it.timeTrashed -= 3 * day; dao.insertTrash(it) } }
        // The date-change broadcast prompts the open screen to recount from the stored times.
        act.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
        settle()
        assertEquals("27 days left", daysLeft(screen.binding.rvList))

        screen.binding.imgDisplay.performClick()
        settle()
        assertEquals(View.VISIBLE, screen.binding.rvGrid.visibility)
        assertEquals("27 days", daysLeft(screen.binding.rvGrid))
    }
}
