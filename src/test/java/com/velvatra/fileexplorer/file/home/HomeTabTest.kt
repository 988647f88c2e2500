/*
 * Robolectric tests for MainActivity's Home page, on a device built by MediaStoreStandIn. The
 * device has four files, 64 GiB in total and 16 GiB free. The tests check the recent-files list
 * and the storage card's figures, and that a media change notification updates both. They also
 * check that each Home button, the trash and search buttons and the storage card go to the
 * expected navigation destination, and that a recent row opens its file or shows its options.
 */
package com.velvatra.fileexplorer.file.home

import android.content.Intent
import android.provider.MediaStore
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.FileRecentItemBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditDialog
import com.velvatra.fileexplorer.file.ui.main.category.base.BaseCategoryFragment
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter.formatSize
import com.velvatra.fileexplorer.file.viewer.Screens.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private lateinit var root: File

    @Before
    fun device() {
        root = MediaStoreStandIn.setUp()
        // Default times in add() grow by 60 s for each file, so this order makes z.zip the newest
        // and a.jpg the oldest.
        MediaStoreStandIn.add(File(root, "DCIM"), "a.jpg", 100)
        MediaStoreStandIn.add(File(root, "Movies"), "m.mp4", 3000)
        MediaStoreStandIn.add(File(root, "Documents"), "d.pdf", 50)
        MediaStoreStandIn.add(File(root, "Download"), "z.zip", 20)
    }

    @Test
    fun homeShowsRecentFilesAndStorageFigures() {
        val home = AppStarter.startMain().get().home()

        // Newest first, following the lastModified times that add() gave.
        assertEquals(listOf("z.zip", "d.pdf", "m.mp4", "a.jpg"), home.adapter!!.items.map { it.fileName })
        // All four recent rows are laid out as views.
        assertEquals(4, home.binding.rvRecent.childCount)
        val card = home.binding.storageView.binding
        assertEquals("4 items", card.tvSumFile.text.toString())
        // Only m.mp4 counts as video: 3000 bytes.
        assertEquals(formatSize(3000), card.tvVideoStorage.text.toString())
        // documents count archives too
        assertEquals(formatSize(70), card.tvDocumentStorage.text.toString())
        // Matches the codeBytes value that setUp() gives this app's StorageStats.
        assertEquals(formatSize(MediaStoreStandIn.APP_BYTES), card.tvApplicationStorage.text.toString())
        // FREE is 16 GiB, shown as "16 GB"; used is 64 − 16 = 48.
        assertEquals("16 GB", card.tvAvailableStorage.text.toString())
        assertEquals("48 GB of 64 GB used", card.tvUsedStorage.text.toString())

        // a new file and the media change it brings reach the count and the recent files
        MediaStoreStandIn.add(File(root, "Download"), "new.txt", 10)
        // Sends a change on the external files URI, the URI MainScreenTest shows the activity's
        // media observer is registered on.
        RuntimeEnvironment.getApplication().contentResolver.notifyChange(MediaStore.Files.getContentUri("external"), null)
        // Waits until both the count and the recent list reflect the fifth file.
        waitFor { card.tvSumFile.text.toString() == "5 items" && home.adapter!!.items.size == 5 }
        assertEquals("new.txt", home.adapter!!.items.first().fileName)
    }

    @Test
    fun categoryButtonsOpenTheirCategory() {
        val main = AppStarter.startMain().get()
        // Both lists are in the same order as the buttons, so index i pairs a button with its
        // title and destination.
        val titles = listOf(R.string.images, R.string.video, R.string.document, R.string.music, R.string.apk, R.string.download, R.string.zip)
        val destinations = listOf(R.id.fragment_image, R.id.fragment_video, R.id.fragment_document, R.id.fragment_music,
            R.id.fragment_apk, R.id.fragment_download, R.id.fragment_zip)
        for (i in 0..6) {
            val b = main.home().binding
            listOf(b.btnImage, b.btnVideo, b.btnDocument, b.btnMusic, b.btnApk, b.btnDownload, b.btnZip)[i].performClick()
            AppStarter.idle()
            assertEquals(destinations[i], main.navController!!.currentDestination!!.id)
            val category = main.screen() as BaseCategoryFragment
            // The screen's categoryType equals the button's index, from 0 for images to 6 for
            // archives.
            assertEquals(i, category.categoryType)
            assertEquals(main.getString(titles[i]), category.binding.tvTitle.text.toString())
            main.onBackPressedDispatcher.onBackPressed()
            AppStarter.idle()
            assertEquals(R.id.fragment_main, main.navController!!.currentDestination!!.id)
        }
    }

    @Test
    fun trashSearchAndStorageCardOpenTheirScreens() {
        val main = AppStarter.startMain().get()
        val b = main.home().binding
        // Each view is paired with the destination it should open; the storage card is clicked
        // through its root view.
        for ((view, destination) in listOf(b.btnTrash to R.id.fragment_trash, b.btnSearch to R.id.fragment_search_all,
                b.storageView.binding.root to R.id.fragment_capacity)) {
            view.performClick()
            AppStarter.idle()
            assertEquals(destination, main.navController!!.currentDestination!!.id)
            // Popping the back stack brings back Home before the next view is clicked.
            main.navController!!.popBackStack()
            AppStarter.idle()
        }
    }

    @Test
    fun tappingARecentFileOpensItAndItsMoreButtonShowsOptions() {
        val main = AppStarter.startMain().get()
        // Position 1 is d.pdf, the second newest file, which is why a PDF type is expected below.
        val row = main.home().binding.rvRecent.findViewHolderForAdapterPosition(1) as BaseBindingAdapter<*>.BindingHolder<*>
        val binding = row.binding as FileRecentItemBaseBinding

        binding.layoutItem.performClick()
        val open = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)

        AppStarter.idle()
        // Waits out the activity's one-second gap between dialogs before opening the options.
        Thread.sleep(1000)
        binding.btnMore.performClick()
        AppStarter.idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is OptionEditDialog })
    }
}
