/*
 * Robolectric tests that drive the folder tab through its option sheets and dialogs. They cover
 * renaming (the text selection, the empty-name toast, the favourite following the new path, and a
 * failed rename), renaming onto an existing name, the share and open-with intents, and the storage
 * sheet's per-volume free and total texts. Each test builds a FolderTab, writes files under its
 * ext folder and opens a folder. It then clicks through the views, calling settle after each step
 * that launches work, before checking files on disk, LiveData values, started intents or toasts.
 */
package com.velvatra.fileexplorer.file.actions

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.home.MediaStoreStandIn
import com.velvatra.fileexplorer.file.ui.dialog.ChooseStorageDialog
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditMultiFileBottomSheetDialog
import com.velvatra.fileexplorer.file.ui.dialog.SameFileDialog
import com.velvatra.fileexplorer.file.ui.dialog.rename.RenameDialog
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter.formatSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileActionsTest {
    @Test
    fun renameSelectsTheNameWithoutExtensionAndTheFavouriteFollows() {
        val tab = FolderTab()
        tab.file("docs/a.txt")
        tab.open("docs")
        // This marks a.txt as a favourite first, so the test can later check that the favourite
        // row moves with the rename.
        tab.options("a.txt").binding.favourite.performClick()
        tab.settle()
        tab.options("a.txt").binding.rename.performClick()
        tab.settle()
        val rename = tab.dialog<RenameDialog>()
        assertEquals("a.txt", rename.binding.inputText.text.toString())
        // The name is a.txt, so only the part before the dot is selected: 0 to 1 covers "a".
        assertEquals(0 to 1, rename.binding.inputText.run { selectionStart to selectionEnd })
        // A name of blanks only is refused with a toast, and the file keeps its name until the
        // next confirm.
        rename.binding.inputText.setText("  ")
        rename.binding.secondText.performClick()
        tab.settle()
        assertEquals(tab.app.getString(R.string.error_name_cannot_empty), ShadowToast.getTextOfLatestToast())
        rename.binding.inputText.setText("b.txt")
        rename.binding.secondText.performClick()
        tab.settle()

        assertEquals(listOf("b.txt"), File(tab.ext, "docs").list()!!.toList())
        assertEquals(listOf("b.txt"), tab.sub().files.map { it.fileName })
        // The favourite now holds the new path, because renameFile reloads the favourites after
        // the rename.
        assertEquals(listOf(File(tab.ext, "docs/b.txt").path), tab.main.viewModel.favouriteListLiveData.value!!.map { it.path })
        // a rename that is not done is not reported as done
        tab.main.viewModel.renameFile(tab.app, File(tab.ext, "docs/gone.txt"), File(tab.ext, "docs/c.txt"))
        tab.settle()
        // gone.txt was never written, so the action returns false, and renameFile posts that false
        // as it is.
        assertEquals(false, tab.main.viewModel.renameSuccess.value)
    }

    @Test
    fun renameOntoAnExistingNameAsksAndReplaces() {
        val tab = FolderTab()
        tab.file("docs/notes", "new")
        tab.file("docs/b.txt", "old")
        tab.open("docs")
        tab.options("notes").binding.rename.performClick()
        tab.settle()
        val rename = tab.dialog<RenameDialog>()
        // a name without a dot is selected whole
        assertEquals(0 to 5, rename.binding.inputText.run { selectionStart to selectionEnd })
        rename.binding.inputText.setText("b.txt")
        rename.binding.secondText.performClick()
        tab.settle()
        // Confirming the rename does not overwrite b.txt; its old text stays until the replace
        // dialog is answered.
        assertEquals("old", File(tab.ext, "docs/b.txt").readText())

        tab.dialog<SameFileDialog>().binding.replaceButton.performClick()
        tab.settle()
        assertEquals(listOf("b.txt"), File(tab.ext, "docs").list()!!.toList())
        // After Replace the folder holds a single b.txt, and it carries the renamed file's text.
        assertEquals("new", File(tab.ext, "docs/b.txt").readText())
    }

    @Test
    fun shareSendsBothSelectedFilesThroughTheProvider() {
        val tab = FolderTab()
        tab.file("docs/a.txt")
        tab.file("docs/b.pdf")
        val sub = tab.open("docs")
        // The long click starts selection with a.txt, and the plain click below adds b.pdf to it.
        tab.row(sub.binding.rvFolderList, "a.txt").performLongClick()
        tab.settle()
        tab.row(sub.binding.rvFolderList, "b.pdf").performClick()
        sub.binding.tvMore.performClick()
        tab.settle()
        tab.dialog<OptionEditMultiFileBottomSheetDialog>().binding.btnShare.performClick()

        val sent = shadowOf(tab.main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.action)
        val uris = sent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The provider's last path segment may still hold folder parts, so only the text after the
        // last slash is compared.
        assertEquals(listOf("a.txt", "b.pdf"), uris.map { it.lastPathSegment!!.substringAfterLast('/') })
        // Both files go out under the authority made from the package name plus ".provider".
        uris.forEach { assertEquals("${tab.app.packageName}.provider", it.authority) }
    }

    @Test
    fun openWithViewsAndShareSendsOneFileByItsType() {
        val tab = FolderTab()
        tab.file("docs/a.pdf")
        tab.open("docs")
        tab.options("a.pdf").binding.openWith.performClick()

        val view = shadowOf(tab.main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Open-with already gives application/pdf here, before the type map learns pdf below.
        assertEquals("application/pdf", view.type)
        assertEquals("content", view.data!!.scheme)

        // a device's type map knows pdf; Robolectric's starts empty
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        tab.settle()
        tab.options("a.pdf").binding.share.performClick()
        val sent = shadowOf(tab.main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND to "application/pdf", sent.action to sent.type)
        // Share sends the same content URI that open-with viewed.
        assertEquals(view.data, sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun storageSheetShowsEachStorageWithItsOwnSpace() {
        lateinit var card: File
        val tab = FolderTab {
            // the volume of the app's external files is a removable card of 1000 blocks, 600 free
            val appDir = App.appContext.getExternalFilesDir(null)!!
            ShadowEnvironment.setExternalStorageRemovable(appDir, true)
            card = File(appDir.path.substringBefore("/Android"))
            // The card has 1000 blocks with 600 free and 600 available, so the sheet shows 600 and
            // 1000 blocks times ShadowStatFs.BLOCK_SIZE.
            ShadowStatFs.registerStats(card, 1000, 600, 600)
        }
        File(tab.ext, "docs").mkdirs()
        // 3 shl 20 is 3 × 1,048,576 = 3,145,728 bytes.
        File(tab.ext, "docs/big.bin").writeBytes(ByteArray(3 shl 20))
        tab.open("docs")
        tab.options("big.bin").binding.copy.performClick()
        tab.settle()

        val sheet = tab.dialog<ChooseStorageDialog>()
        assertEquals(card.path, App.getInstance().sdCardPath)
        // The USB row is shown even though nothing is attached; its texts below read zero free and
        // zero total.
        assertEquals(View.VISIBLE, sheet.binding.storageUsb.visibility)
        assertEquals("${formatSize(MediaStoreStandIn.FREE)} free/${formatSize(MediaStoreStandIn.TOTAL)} total", sheet.binding.tvMemoryInternalStorage.text.toString())
        assertEquals("${formatSize(600L * ShadowStatFs.BLOCK_SIZE)} free/${formatSize(1000L * ShadowStatFs.BLOCK_SIZE)} total", sheet.binding.tvMemorySdCard.text.toString())
        assertEquals("${formatSize(0L)} free/${formatSize(0L)} total", sheet.binding.tvMemoryUsb.text.toString())

        // 3 MB do not fit on the card: the sheet says so and stays
        sheet.binding.bgSdCard.performClick()
        tab.settle()
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_content_toast)
        assertEquals(tab.app.getString(R.string.not_enought_capcity), toast.text.toString())
        // The refused choice leaves the storage sheet open.
        assertTrue(sheet.isAdded)
    }
}
