/*
 * Drives the real screens through FolderTab to check paste results on the external storage. Each
 * test creates files and picks them in a folder list, either by long clicks and the multi-select
 * sheet or through a file's own option sheet. It then chooses copy or cut, moves through the paste
 * screen and taps paste, settling the looper after every tap. The assertions read the files back.
 * FolderTab writes each file's relative path as its text unless told otherwise, so a file's
 * contents show where it came from.
 */
package com.velvatra.fileexplorer.file.actions

import android.view.View
import com.velvatra.fileexplorer.file.databinding.DialogExtentionSameFileBinding
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditMultiFileBottomSheetDialog
import com.velvatra.fileexplorer.file.ui.dialog.SameFileDialog
import com.velvatra.fileexplorer.file.ui.dialog.sort.SortDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CopyMoveTest {
    @Test
    fun copiesAFileAndAFolderIntoAFolder() {
        // Starts the app anew, so each test sees only the files it writes.
        val tab = FolderTab()
        tab.file("docs/a.txt")
        tab.file("docs/pics/p.png")
        // Created with mkdirs because file() only creates folders that hold a file.
        File(tab.ext, "docs/pics/empty").mkdirs()
        File(tab.ext, "dest").mkdirs()
        val sub = tab.open("docs")
        // The long click starts the selection with a.txt, and the plain click below adds pics to
        // it.
        tab.row(sub.binding.rvFolderList, "a.txt").performLongClick()
        tab.settle()
        tab.row(sub.binding.rvFolderList, "pics").performClick()
        // Opens the option sheet for the whole selection.
        sub.binding.tvMore.performClick()
        tab.settle()
        tab.dialog<OptionEditMultiFileBottomSheetDialog>().binding.btnCopy.performClick()
        tab.settle()
        tab.pasteInto("dest")

        // Compared as sets because File.list gives no fixed order.
        assertEquals(setOf("a.txt", "pics"), File(tab.ext, "dest").list()!!.toSet())
        assertEquals("docs/pics/p.png", File(tab.ext, "dest/pics/p.png").readText())
        // an empty folder comes out as itself, not nested in one of its name
        assertEquals(listOf<String>(), File(tab.ext, "dest/pics/empty").list()!!.toList())
        // A copy leaves the source in place.
        assertTrue(File(tab.ext, "docs/a.txt").exists())
    }

    @Test
    fun moveDeletesTheSourceOnlyOnceItsCopyIsMade() {
        val tab = FolderTab()
        tab.file("docs/a.txt")
        tab.file("docs/b.txt")
        File(tab.ext, "dest").mkdirs()
        tab.open("docs")
        // Cut chooses a move for this one file.
        tab.options("a.txt").binding.cut.performClick()
        tab.settle()
        tab.pasteInto("dest")
        assertFalse(File(tab.ext, "docs/a.txt").exists())
        assertEquals("docs/a.txt", File(tab.ext, "dest/a.txt").readText())

        // back in docs; the destination goes away before the paste: the copy fails, the source stays
        tab.options("b.txt").binding.cut.performClick()
        tab.settle()
        // The hook runs after the paste screen has entered dest but before paste is tapped.
        tab.pasteInto("dest") { File(tab.ext, "dest").deleteRecursively() }
        assertTrue(File(tab.ext, "docs/b.txt").exists())
    }

    @Test
    fun aNameClashIsReplacedOnReplaceAndKeptOnCancel() {
        val tab = FolderTab()
        // The texts "new" and "old" show which side of the clash survived.
        tab.file("docs/a", "new")
        tab.file("dest/a", "old")
        tab.open("docs")
        tab.copyAnswering("a", "dest") { it.cancelButton }
        assertEquals("old", File(tab.ext, "dest/a").readText())

        tab.copyAnswering("a", "dest") { it.replaceButton }
        // Only one entry remains, so the old file was overwritten rather than kept beside a copy.
        assertEquals(listOf("a"), File(tab.ext, "dest").list()!!.toList())
        assertEquals("new", File(tab.ext, "dest/a").readText())

        // pasted into its own folder, "replace" keeps the file and adds a copy beside it
        tab.copyAnswering("a", "docs") { it.replaceButton }
        assertEquals(setOf("a", "a (1)"), File(tab.ext, "docs").list()!!.toSet())

        // moved into its own folder, "replace" leaves the file as it is
        tab.options("a").binding.cut.performClick()
        tab.settle()
        tab.pasteInto("docs")
        // Moving a file into its own folder still raises the clash dialog.
        tab.dialog<SameFileDialog>().binding.replaceButton.performClick()
        tab.settle()
        assertEquals(setOf("a", "a (1)"), File(tab.ext, "docs").list()!!.toSet())
        assertEquals("new", File(tab.ext, "docs/a").readText())
    }

    @Test
    fun replaceAllOrReplaceWithTheTickOnAnswersEveryClashOfThePaste() {
        val tab = FolderTab()
        for (n in listOf("a", "b")) tab.file("docs/$n", "new")
        tab.open("docs")
        // Two rounds, one for each answer. Each round refills dest with "old" files so that both
        // names clash again.
        for (answer in listOf<(DialogExtentionSameFileBinding) -> View>({ it.replaceAllButton }, { it.replaceButton })) {
            for (n in listOf("a", "b")) tab.file("dest/$n", "old")
            tab.row(tab.sub().binding.rvFolderList, "a").performLongClick()
            tab.settle()
            tab.row(tab.sub().binding.rvFolderList, "b").performClick()
            tab.sub().binding.tvMore.performClick()
            tab.settle()
            tab.dialog<OptionEditMultiFileBottomSheetDialog>().binding.btnCopy.performClick()
            tab.settle()
            tab.pasteInto("dest")
            // Only one dialog is answered, so that single answer has to cover both clashes.
            answer(tab.dialog<SameFileDialog>().binding).performClick()
            tab.settle()
            assertEquals(listOf("new", "new"), listOf("a", "b").map { File(tab.ext, "dest/$it").readText() })
            // No clash dialog may remain open after that single answer.
            assertTrue(tab.main.supportFragmentManager.fragments.none { it is SameFileDialog && it.isAdded })
        }
    }

    @Test
    fun theSortSheetOrdersThePasteScreenAndCloses() {
        val tab = FolderTab()
        listOf("docs/a.txt", "b/x", "c/x").forEach { tab.file(it) }
        tab.open("docs")
        tab.options("a.txt").binding.copy.performClick()
        tab.settle()
        val paste = tab.pasteScreen()
        paste.binding.sortText.performClick()
        tab.settle()
        val sort = tab.dialog<SortDialog>()
        // Sorts from Z to A.
        sort.binding.tvSortZa.performClick()
        tab.settle()

        assertFalse(sort.isAdded)
        // Only these three folders are checked, so other folders at the storage root cannot affect
        // the order. Z to A puts docs before c before b.
        assertEquals(listOf("docs", "c", "b"), paste.files.map { it.fileName }.filter { it in setOf("b", "c", "docs") })
    }

    /** The file's sheet → copy → paste into the folder, and the clash dialog answered with a button. */
    private fun FolderTab.copyAnswering(name: String, folder: String, answer: (DialogExtentionSameFileBinding) -> View) {
        options(name).binding.copy.performClick()
        settle()
        pasteInto(folder)
        answer(dialog<SameFileDialog>().binding).performClick()
        settle()
    }
}
