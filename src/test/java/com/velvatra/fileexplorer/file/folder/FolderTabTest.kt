/*
 * Tests the folder tab against faked storage: a primary emulated volume with its space, a
 * removable card at the root of the app's external files, and a USB drive mounted while the app
 * runs. The setup grants the app-ops the app checks, registers volumes and their block counts,
 * installs MediaStoreStandIn as the MediaStore provider, writes files onto the drive and
 * broadcasts the mount, and then switches to the folder tab. The tests read the App singleton's
 * storage paths, the storage card texts of `MemoryFragment`, and the folder, breadcrumb and grid
 * lists of `SubFolderFragment`. Every step that loads on IO threads is followed by `waitFor`,
 * which keeps running the main looper until the view model's jobs are done and the condition
 * holds.
 */
package com.velvatra.fileexplorer.file.folder

import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.usage.StorageStatsManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.SortMenuBaseBinding
import com.velvatra.fileexplorer.file.home.MediaStoreStandIn
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.main.MainFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.file.SubFolderFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.memory.MemoryFragment
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.StorageVolumeBuilder
import kotlinx.coroutines.job
import java.io.File
import java.util.UUID

/** Folder tab: storage cards with their space, then browsing a USB drive's folders. */
@RunWith(RobolectricTestRunner::class)
class FolderTabTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The storage volumes are added to this manager's shadow, and the app finds the card and the
     * drive among them.
     */
    private val storage = app.getSystemService(StorageManager::class.java)
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * The card's root, taken from the app's external files dir; `drive` is a real directory, so
     * the files written to it can be listed.
     */
    private lateinit var card: File
    private lateinit var drive: File

    @Before
    fun startWithCardThenPlugInDrive() {
        // all-files and usage access granted; the shared volume with its space; the volume of the
        // app's external files is a removable card; MediaStore lists the files put in
        // MediaStoreStandIn.files
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // Grants all-files access, so the app browses storage directly.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // Usage access lets the app read the internal volume's space from StorageStatsManager.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // The primary emulated volume; its uuid keys the space figures registered just below.
        val internal = StorageVolumeBuilder("emulated", File("/storage/emulated/0"), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
            .setIsPrimary(true).setIsEmulated(true).build()
        shadowOf(storage).addStorageVolume(internal)
        // 1 shl 30 bytes (1 GiB) free of 1 shl 32 (4 GiB) total, as `internalText` must then read.
        shadowOf(app.getSystemService(StorageStatsManager::class.java))
            .setStorageDeviceFreeAndTotalBytes(UUID.fromString(internal.uuid), 1L shl 30, 1L shl 32)
        val appDir = app.getExternalFilesDir(null)!!
        ShadowEnvironment.setExternalStorageRemovable(appDir, true)
        // Cuts ".../Android/data/<package>/files" down to the part before "/Android", the root the
        // app reports as `sdCardPath`.
        card = File(appDir.path.substringBefore("/Android"))
        // Arguments are total, free and available blocks: the card's text shows the available 500
        // as free, not the 600.
        ShadowStatFs.registerStats(card, 1000, 600, 500)
        MediaStoreStandIn.files.clear()
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        controller = AppStarter.startMain()
        main = controller.get()

        // a USB drive is plugged in while the app runs
        drive = File(app.cacheDir, "mnt/media_rw/USB1").apply { mkdirs() }
        shadowOf(storage).addStorageVolume(
            StorageVolumeBuilder("usb", drive, "USB", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsRemovable(true).build()
        )
        // The drive has 2000 blocks, 1200 of them available.
        ShadowStatFs.registerStats(drive, 2000, 1500, 1200)
        // Size and time are chosen so that name, date and size each give a different order: a.txt
        // has 100 bytes and the newest time, C.txt 200 and the middle one, b.txt 300 and the
        // oldest.
        file("Docs/b.txt", 300, 1_000_000L)
        file("Docs/a.txt", 100, 3_000_000L)
        file("Docs/C.txt", 200, 2_000_000L)
        File(drive, "Docs/Sub/Empty").mkdirs()
        // The volume is added before the broadcast so the app finds it when it reacts; the wait
        // ends once the drive's card shows its space.
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(drive)))
        waitFor { memory().binding.otherText.text.contains("total") }

        // The main fragment is the nav host's first child, and its bottom navigation switches to
        // the folder tab.
        val mainFragment = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as MainFragment
        mainFragment.binding.bottomNavigation.findViewById<View>(R.id.fragment_folder).performClick()
        AppStarter.idle()
    }

    @Test
    fun cardAndDriveAreFoundWithTheirSpace() {
        // `b` formats a byte count as the cards do, and `block` converts the StatFs block counts
        // into bytes.
        val b = FileSizeFormatter::formatSize
        val block = ShadowStatFs.BLOCK_SIZE.toLong()
        assertEquals(card.path, App.getInstance().sdCardPath)
        assertEquals(drive.path, App.getInstance().usbPath)
        assertEquals("${b(1L shl 30)} free/${b(1L shl 32)} total", memory().binding.internalText.text.toString())
        assertEquals("${b(500 * block)} free/${b(1000 * block)} total", memory().binding.extraText.text.toString())
        assertEquals("${b(1200 * block)} free/${b(2000 * block)} total", memory().binding.otherText.text.toString())

        // the card found at the first load asks for write access to it; the tree granted is kept
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.action)
        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/1A2B-3C4D%3A")
        // The result is fed back with a made-up tree URI, which the app keeps in `sdCardTreeUri`.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(tree))
        assertEquals(tree, App.getInstance().sdCardTreeUri)
    }

    @Test
    fun ejectedCardIsGoneAndItsPathsAreNoLongerSd() {
        // The card is made non-removable before the eject, so the next scan no longer counts it as
        // a card.
        ShadowEnvironment.setExternalStorageRemovable(app.getExternalFilesDir(null), false)
        app.sendBroadcast(Intent(Intent.ACTION_MEDIA_EJECT, Uri.fromFile(card)))
        waitFor { memory().binding.extraText.text.startsWith("0 B free") }
        assertEquals("", App.getInstance().sdCardPath)
        // With `sdCardPath` empty, a path under the old card root gives storage type 0, while a
        // path on the drive still gives 2.
        assertEquals(0, FileUtils.getStorageType(File(card, "x.txt").path))
        assertEquals(2, FileUtils.getStorageType(File(drive, "Docs/a.txt").path))
    }

    @Test
    fun breadcrumbAndBackGoUp() {
        openDocs()
        row("Sub").performClick()
        // Sub lists only its empty folder.
        waitFor { names() == listOf("Empty") }
        assertEquals(listOf("Docs", "Sub"), crumbs())

        // the drive's root is deeper than the four segments of /storage/emulated/0
        crumb("Docs").performClick()
        waitFor { names().contains("a.txt") }
        assertEquals(listOf("Docs"), crumbs())

        sub().binding.tvHome.performClick()
        waitFor { names() == listOf("Docs") }
        row("Docs").performClick()
        waitFor { names().contains("a.txt") }

        // Back from Docs returns to the drive's root, where the path bar is hidden but still takes
        // up its space (INVISIBLE).
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { names().contains("Docs") }
        assertEquals(View.INVISIBLE, sub().binding.rvPath.visibility)
    }

    @Test
    fun driveOpensIntoASubFolderSortedByNameDateOrSize() {
        openDocs()
        assertEquals(app.getString(R.string.usb_storage), sub().binding.tvHome.text.toString())
        assertEquals(listOf("Docs"), crumbs())
        // Folders come first, then names ignoring case: a, b, C, where a plain code-point order
        // would put C before a and b.
        assertEquals(listOf("Sub", "a.txt", "b.txt", "C.txt"), names())

        sortBy { tvSortZa }
        // Z-A reverses only the files, and Sub stays first.
        assertEquals(listOf("Sub", "C.txt", "b.txt", "a.txt"), names())
        sortBy { tvLastEdit }
        // By date the newest comes first: a.txt (3 000 000), then C.txt (2 000 000), then b.txt (1
        // 000 000).
        assertEquals(listOf("Sub", "a.txt", "C.txt", "b.txt"), names())
        assertEquals(app.getString(R.string.date_aded), sub().binding.tvSort.text.toString())
        sortBy { tvMemory }
        // By size the largest comes first: b.txt 300, C.txt 200, a.txt 100.
        assertEquals(listOf("Sub", "b.txt", "C.txt", "a.txt"), names())
    }

    /**
     * Opens the sort sheet and picks an option. The activity opens the sheet at most once a second
     * of System.currentTimeMillis, which Robolectric does not fake for app classes, so a whole
     * second is let pass first.
     */
    private fun sortBy(option: SortMenuBaseBinding.() -> View) {
        Thread.sleep(1000)
        sub().binding.tvSort.performClick()
        AppStarter.idle()
        // `option` chooses the view to tap from the sort sheet's binding.
        main.sortDialog!!.binding.option().performClick()
        AppStarter.idle()
    }

    @Test
    fun folderWithoutFilesShowsEmptyView() {
        openDocs()
        // Docs holds files, so the empty view stays hidden until a folder without entries is
        // opened.
        assertEquals(View.GONE, sub().binding.tvEmpty.visibility)
        row("Sub").performClick()
        waitFor { names() == listOf("Empty") }
        row("Empty").performClick()
        waitFor { sub().binding.tvEmpty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, sub().binding.imgEmpty.visibility)
        assertEquals(emptyList<String>(), names())
    }

    @Test
    fun selectsAllThenOpensAFolderFromTheGrid() {
        openDocs()
        row("b.txt").performLongClick()
        // One row is selected by the long click; select all then counts 4, Sub and the three
        // files.
        assertEquals("1 ${app.getString(R.string.selected)}", sub().binding.tvSelectedCount.text.toString())
        sub().binding.imgSelectAll.performClick()
        assertEquals("4 ${app.getString(R.string.selected)}", sub().binding.tvSelectedCount.text.toString())
        sub().binding.tvCancelSelect.performClick()
        assertEquals(View.GONE, sub().binding.tvSelectedCount.visibility)

        // Switching the view mode shows the grid, and `row` is pointed at it since the list no
        // longer holds the visible rows.
        sub().binding.imgViewMode.performClick()
        assertEquals(View.VISIBLE, sub().binding.rvFolderGrid.visibility)
        row("Sub", sub().binding.rvFolderGrid).performClick()
        waitFor { texts(sub().binding.rvFolderGrid, R.id.tv_name) == listOf("Empty") }
    }

    @Test
    fun tappingAFileOpensIt() {
        // Written before Docs is opened, so the first listing already holds it.
        file("Docs/p.png", 10, 5_000_000L)
        openDocs()
        row("a.txt").performClick()
        // Activities started earlier are skipped until the first ACTION_VIEW.
        val view = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        // The file is shared through the app's own provider authority, "<package>.provider".
        assertEquals("${app.packageName}.provider", view.data!!.authority)
        assertEquals("text/plain", view.type)

        // an image opens in the app's viewer, on the activity's graph, not the folder tab's
        row("p.png").performClick()
        AppStarter.idle()
        assertEquals(R.id.fragment_detail_image, main.navController!!.currentDestination!!.id)
    }

    @Test
    fun notificationOpensTheFolderHoldingTheFile() {
        // the "compressed" notification of an archive on the drive is tapped
        val done = Intent(app, MainActivity::class.java).putExtra("PATH_COMPRESS_SUCCESS", File(drive, "Docs/a.txt").path)
        // The intent reaches the running activity as a new intent, as it does when the
        // notification is tapped.
        controller.newIntent(done)
        waitFor { names().contains("a.txt") }
        assertEquals(listOf("Docs"), crumbs())

        // again while another folder of the drive is open, with the card also in
        row("Sub").performClick()
        waitFor { names() == listOf("Empty") }
        controller.newIntent(done)
        waitFor { names().contains("a.txt") }
        assertEquals(listOf("Docs"), crumbs())
    }

    @Test
    fun newMediaReloadsTheOpenFolder() {
        openDocs()
        file("Docs/d.txt", 10, 4_000_000L)
        // A change on the external files URI makes the open folder list again and pick up d.txt.
        app.contentResolver.notifyChange(MediaStore.Files.getContentUri("external"), null)
        waitFor { names().contains("d.txt") }
    }

    private fun openDocs() {
        memory().binding.otherCard.performClick()
        waitFor { names().contains("Docs") }
        row("Docs").performClick()
        waitFor { names().contains("a.txt") }
    }

    private fun file(path: String, size: Int, time: Long) {
        val f = File(drive, path)
        f.parentFile!!.mkdirs()
        f.writeBytes(ByteArray(size))
        f.setLastModified(time)
        MediaStoreStandIn.files.add(f)
    }

    private fun folderHost() = main.navHostFragment!!.childFragmentManager

    private fun memory() = folderHost().primaryNavigationFragment as MemoryFragment

    private fun sub() = folderHost().primaryNavigationFragment as SubFolderFragment

    /** The texts of the rows a list shows, laid out first. */
    private fun texts(rv: RecyclerView, id: Int = R.id.tv_name): List<String> {
        // Robolectric does not lay out the RecyclerView by itself; a 4000 px tall layout is enough
        // for every row of these folders to become a child.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    private fun names() = texts(sub().binding.rvFolderList)

    private fun crumbs() = texts(sub().binding.rvPath, R.id.tv_text)

    /**
     * Finds the row by its position among the laid-out children, matching on its `tv_name` text.
     */
    private fun row(name: String, rv: RecyclerView = sub().binding.rvFolderList): View = rv.getChildAt(texts(rv).indexOf(name))

    /**
     * The breadcrumb's text view is the view that is tapped, not its whole item.
     */
    private fun crumb(name: String): View = sub().binding.rvPath.let { it.getChildAt(texts(it, R.id.tv_text).indexOf(name)).findViewById(R.id.tv_text) }

    /**
     * Listings and sizes are read on IO threads: runs the main looper until no load of the view
     * model is running any more and the condition holds (half a minute at most).
     */
    private fun waitFor(condition: () -> Boolean) {
        // Loads are started in the view model's scope, so its job's children are the loads still
        // running.
        val loads = main.viewModel.viewModelScope.coroutineContext.job
        repeat(600) {
            // Read before the looper runs, so a round only counts when no load was active at its
            // start and the condition holds after idling.
            val settled = loads.children.none { it.isActive }
            AppStarter.idle(1)
            if (settled && runCatching(condition).getOrDefault(false)) return
            Thread.sleep(50)
        }
        // If the condition still fails after every round, one last check fails the test with this
        // message.
        assertTrue("condition not met", condition())
    }
}
