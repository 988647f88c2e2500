package com.velvatra.fileexplorer.file.capacity

import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Process
import android.os.storage.StorageManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.home.MediaStoreStandIn
import com.velvatra.fileexplorer.file.home.home
import com.velvatra.fileexplorer.file.home.screen
import com.velvatra.fileexplorer.file.ui.adapter.recycler.StorageOverviewAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.category.CategoryListAdapter
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.capacity.CapacityFragment
import com.velvatra.fileexplorer.file.ui.main.capacity.filelarge.FileLargeFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.io.File
import java.io.RandomAccessFile

/** A tall screen, so the list lays out every row of the capacity screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CapacityTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Set only by openCapacity, so a test must open the screen before reading it.
     */
    private lateinit var main: MainActivity
    private lateinit var root: File
    /**
     * Kept so the option sheet's item path can be compared with it.
     */
    private lateinit var report: File

    /** A file of [mb] MB (sparse, nothing written) that the MediaStore lists. */
    private fun large(dir: String, name: String, mb: Long) =
        File(File(root, dir).apply { mkdirs() }, name).also {
            // setLength fixes the size File.length reports, e.g. 12 * MB = 12,582,912 bytes for
            // report.pdf.
            RandomAccessFile(it, "rw").use { f -> f.setLength(mb * MB) }
            MediaStoreStandIn.files.add(it)
        }

    @Before
    fun device() {
        // Every file of the test lives under the root that setUp returns.
        root = MediaStoreStandIn.setUp()
        // 3000 bytes that join big.mp4 in the video total but stay out of the large-file lists.
        MediaStoreStandIn.add(File(root, "Movies"), "m.mp4", 3000)
        MediaStoreStandIn.add(File(root, "Documents"), "d.pdf", 50)
        large("Movies", "big.mp4", 11)
        // At 12 MB this is the largest file, so it heads every size-ordered list.
        report = large("Documents", "report.pdf", 12)
        // Neither a video nor a pdf, yet it appears in the large-file list and in the document
        // total.
        large("Download", "old.zip", 10)
    }

    /** An app with a launcher entry whose data takes [mb] MB. */
    private fun install(pkg: String, label: String, mb: Long) {
        val pm = shadowOf(context.packageManager)
        // The label fills both name fields, and the tests expect it back as the row's app name.
        val app = ApplicationInfo().apply { packageName = pkg; name = label; nonLocalizedLabel = label }
        pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = app })
        pm.setApplicationIcon(pkg, ColorDrawable())
        val activity = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(activity)
        // A MAIN action with the LAUNCHER category gives the package a launcher entry.
        pm.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // StorageStats has no public constructor or setter, so reflection builds it and writes
        // dataBytes.
        val stats = StorageStats::class.java.getDeclaredConstructor().newInstance()
        StorageStats::class.java.getField("dataBytes").setLong(stats, mb * MB)
        // Keyed by the default volume, the package and the current user; Maps gets 5 * MB.
        shadowOf(context.getSystemService(StorageStatsManager::class.java))
            .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats)
    }

    /** Home's storage card opens the capacity screen. */
    private fun openCapacity(): CapacityFragment {
        main = AppStarter.startMain().get()
        main.home().binding.storageView.binding.root.performClick()
        AppStarter.idle()
        return main.screen() as CapacityFragment
    }

    /**
     * Position 2 holds the large-file card; the cast fails if the adapter's row order changes.
     */
    private fun CapacityFragment.largeFiles() =
        (binding.applicationList.findViewHolderForAdapterPosition(2) as StorageOverviewAdapter.LargeFileViewHolder).binding

    @Test
    fun capacityScreenShowsTheSizesOfTheFilesAndTheLargestOnes() {
        val capacity = openCapacity()
        val internal = capacity.binding.applicationList.findViewHolderForAdapterPosition(0)!!.itemView
        fun text(id: Int) = internal.findViewById<TextView>(id).text.toString()
        // 3000 bytes of m.mp4 plus big.mp4's 11 MB.
        assertEquals(formatSize(3000 + 11 * MB), text(R.id.tv_video_storage))
        // 50 bytes of d.pdf plus report.pdf's 12 MB and old.zip's 10 MB, so the zip counts as a
        // document here.
        assertEquals(formatSize(50 + 22 * MB), text(R.id.tv_document_storage))
        assertEquals(formatSize(MediaStoreStandIn.APP_BYTES), text(R.id.tv_application_storage))
        assertEquals("16 GB", text(R.id.tv_available_storage))
        assertEquals("48 GB of 64 GB used", text(R.id.tv_used_storage))

        val large = capacity.largeFiles()
        // The card names only the two largest files, 12 MB and 11 MB; old.zip at 10 MB is left
        // out.
        assertEquals(listOf("report.pdf", "big.mp4"), listOf(large.firstFileName.text.toString(), large.secondFileName.text.toString()))
        // 33 MB = 12 + 11 + 10, the sum of all three large files.
        assertEquals(formatSize(33 * MB), large.largeFilesSizeText.text.toString())
        // 11 MB is big.mp4, the only video among the large files.
        assertTrue(large.upToText.text.startsWith("Up to ${formatSize(11 * MB)}. Watch the videos"))
        // a file opens in its app, its menu button shows its options
        large.firstFileClickArea.performClick()
        // The pdf opens through an activity intent typed by its MIME type.
        assertEquals("application/pdf", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.type)
        large.shareButton.performClick()
        AppStarter.idle()
        // The sheet is found by its class name as its tag, and it carries the first file.
        val sheet = main.supportFragmentManager.findFragmentByTag(OptionEditDialog::class.java.name) as OptionEditDialog
        assertEquals(report.path, sheet.item?.path)
    }

    @Test
    fun largeFilesListOrdersFilesBySizeAndTheVideoCardKeepsVideos() {
        openCapacity().largeFiles().cleanupButton.performClick()
        AppStarter.idle()
        var list = main.screen() as FileLargeFragment
        assertEquals(main.getString(R.string.large_file), list.binding.tvTitle.text.toString())
        // Descending by size: 12, 11, 10 MB.
        assertEquals(listOf("report.pdf", "big.mp4", "old.zip"),
            (list.binding.recyclerView.adapter as CategoryListAdapter).items.map { it.fileName })
        // a tap selects a file, the options button opens the option sheet for it
        AppStarter.idle()
        // Row 1 is big.mp4; a tap selects it and does not open it.
        list.binding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("1 ${main.getString(R.string.selected)}", list.binding.tvSelected.text.toString())
        list.binding.btnOption.performClick()
        AppStarter.idle()
        assertEquals("big.mp4", (main.supportFragmentManager.findFragmentByTag(OptionEditDialog::class.java.name) as OptionEditDialog).item?.fileName)
        // Every open sheet is closed before the selection is cancelled.
        main.supportFragmentManager.fragments.filterIsInstance<OptionEditDialog>().forEach { it.dismiss() }
        list.binding.btnCancel.performClick()

        list.binding.btnBack.performClick()
        AppStarter.idle()
        (main.screen() as CapacityFragment).largeFiles().upToLayout.performClick()
        AppStarter.idle()
        list = main.screen() as FileLargeFragment
        assertEquals(main.getString(R.string.review_individual_videos), list.binding.tvTitle.text.toString())
        // The video card lists big.mp4 alone; m.mp4 does not appear.
        assertEquals(listOf("big.mp4"), (list.binding.recyclerView.adapter as CategoryListAdapter).items.map { it.fileName })
    }

    @Test
    fun tappingAnAppRowOpensThatAppsSettings() {
        install("com.example.maps", "Maps", 5)
        install("com.example.notes", "Notes", 1)
        // Maps last used at noon on 1 January 2020, Notes a little over 3 hours ago
        val noon = 1_577_880_000_000L
        // 3 hours and 1 minute ago, so the label shows whole hours: 3.
        val notesUsed = System.currentTimeMillis() - 3 * 3_600_000L - 60_000L
        for ((pkg, time) in listOf("com.example.maps" to noon, "com.example.notes" to notesUsed))
            // First, last and last-used times are all set to the same instant in the monthly
            // interval.
            shadowOf(context.getSystemService(UsageStatsManager::class.java)).addUsageStats(UsageStatsManager.INTERVAL_MONTHLY,
                UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(time).setLastTimeStamp(time).setLastTimeUsed(time).build())
        val capacity = openCapacity()
        // The app list fills in later, so the test waits until both apps are there.
        waitFor { capacity.adapter.applications.size == 2 }
        AppStarter.idle()
        assertEquals(listOf("Maps", "Notes"), capacity.adapter.applications.map { it.name })
        // Rows 0 to 2 are the storage cards, so the apps start at position 3.
        val row = capacity.binding.applicationList.findViewHolderForAdapterPosition(3) as StorageOverviewAdapter.ApplicationViewHolder
        assertEquals("Maps", row.binding.appNameText.text.toString())
        assertEquals(formatSize(5 * MB), row.binding.dataUsageText.text.toString())
        // Older than a week, the label gives a full date instead of an age.
        assertEquals("Last used 01/January/2020", row.binding.timeUsedEndText.text.toString())
        // within a week the label says how long ago, with its unit
        val notes = capacity.binding.applicationList.findViewHolderForAdapterPosition(4) as StorageOverviewAdapter.ApplicationViewHolder
        assertEquals("Last used 3 hours ago", notes.binding.timeUsedEndText.text.toString())

        row.itemView.performClick()
        val settings = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent names the app through a package: URI.
        assertEquals("package:com.example.maps", settings.dataString)
    }

    @Test
    fun anAppInstalledOrRemovedRefreshesTheAppList() {
        val capacity = openCapacity()
        // With no launcher apps installed, the card shows its empty view.
        assertEquals(View.VISIBLE, capacity.largeFiles().noAppsView.visibility)

        install("com.example.notes", "Notes", 7)
        // Installing alone is not enough; the broadcast makes the screen reload its app list.
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.notes")))
        waitFor { capacity.adapter.applications.isNotEmpty() }
        AppStarter.idle()
        assertEquals(listOf("Notes"), capacity.adapter.applications.map { it.name })

        shadowOf(context.packageManager).removePackage("com.example.notes")
        // Removal is likewise picked up through the broadcast, which empties the list.
        context.sendBroadcast(Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.notes")))
        waitFor { capacity.adapter.applications.isEmpty() }
        assertEquals(0, capacity.adapter.applications.size)
    }

    companion object {
        /**
         * 2^20 = 1,048,576 bytes, so every MB in these tests is a binary megabyte.
         */
        const val MB = 1L shl 20
    }
}
