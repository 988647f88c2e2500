/*
 * Fakes the device these tests run on. A ContentProvider registered for the MediaStore authority
 * answers queries from a static file list that add() fills. setUp() clears that list, grants
 * all-files and usage access, mounts a primary shared storage volume, sets its free and total
 * bytes and this app's code size, then registers the provider. setUp() must run before add() and
 * before the activity starts. home() and screen() find the fragments the tests act on.
 */
package com.velvatra.fileexplorer.file.home

import android.app.AppOpsManager
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.main.home.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

/**
 * Stands in for the device's MediaStore (authority "media"): the external files table lists the
 * files a test made, the video table the videos among them, the internal table is empty.
 */
class MediaStoreStandIn : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        // Without a projection, the cursor has the DATA column only.
        val columns = projection ?: arrayOf(MediaStore.Files.FileColumns.DATA)
        val cursor = MatrixCursor(columns)
        // Any URI whose first path segment is not "external", such as the internal table, gets an
        // empty cursor with the asked-for columns.
        if (uri.pathSegments.firstOrNull() != "external") return cursor
        // Selection and its args are ignored. A path containing "/video/" keeps only names ending
        // in .mp4, and every other external URI gets every listed file, including files since
        // deleted from disk.
        var rows = files.filter { !uri.path!!.contains("/video/") || it.name.endsWith(".mp4") }
        // Only a sort order ending in "DESC" changes the order, making it newest lastModified
        // first; any other order keeps the order the files were added in.
        if (sortOrder?.endsWith("DESC") == true) rows = rows.sortedByDescending { it.lastModified() }
        // DATA gives the path and SIZE the current length, which is 0 for a deleted file. Any
        // other column gets the row's position plus one as a Long, so the third row's _ID is 3.
        rows.forEachIndexed { i, f ->
            cursor.addRow(columns.map {
                when (it) {
                    MediaStore.Files.FileColumns.DATA -> f.path
                    MediaStore.Files.FileColumns.SIZE -> f.length()
                    else -> i + 1L
                }
            })
        }
        return cursor
    }

    /**
     * Writes change nothing: insert gives no URI, and delete and update report 0 rows.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * 64 GiB, 68,719,476,736 bytes.
         */
        const val TOTAL = 64L shl 30
        /**
         * 16 GiB, 17,179,869,184 bytes.
         */
        const val FREE = 16L shl 30
        /**
         * 3 MiB, 3,145,728 bytes.
         */
        const val APP_BYTES = 3L shl 20
        /**
         * Lives in the companion, so every provider instance and every test in the process shares
         * it; only setUp() empties it.
         */
        val files = mutableListOf<File>()

        /**
         * A device with all-files and usage access granted, its shared storage mounted as the
         * primary volume (TOTAL bytes, FREE free, this app taking APP_BYTES) and the stand-in
         * MediaStore; returns the shared storage folder.
         */
        fun setUp(): File {
            files.clear()
            val context: Context = RuntimeEnvironment.getApplication()
            val appOps = shadowOf(context.getSystemService(AppOpsManager::class.java))
            // Grants both accesses as app-op modes for this process's uid and package.
            appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
            appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName, AppOpsManager.MODE_ALLOWED)
            // Creates the folder under Robolectric's external storage that backs the primary
            // volume.
            val root = ShadowEnvironment.addExternalDir("emulated/0")
            val volume = StorageVolumeBuilder("primary", root, "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).setFsUuid(null).build()
            // Registers the volume with the shadow StorageManager so the app finds a primary,
            // emulated, mounted volume.
            shadowOf(context.getSystemService(StorageManager::class.java)).addStorageVolume(volume)
            val stats = shadowOf(context.getSystemService(StorageStatsManager::class.java))
            // Free and total bytes are keyed by StorageManager.UUID_DEFAULT, as are this app's
            // stats below.
            stats.setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, FREE, TOTAL)
            // The StorageStats object is built by reflection, and its codeBytes is set through the
            // public field.
            val appStats = StorageStats::class.java.getDeclaredConstructor().newInstance()
            StorageStats::class.java.getField("codeBytes").setLong(appStats, APP_BYTES)
            stats.addStorageStats(StorageManager.UUID_DEFAULT, context.packageName, Process.myUserHandle(), appStats)
            // Registers the provider under MediaStore.AUTHORITY, so the app's queries reach
            // query() above.
            Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
            return Environment.getExternalStorageDirectory()
        }

        /** Writes size bytes to dir/name, modified at time, and lists it in the MediaStore. */
        fun add(dir: File, name: String, size: Int, time: Long = 1_700_000_000_000L + files.size * 60_000L): File {
            dir.mkdirs()
            val f = File(dir, name)
            // Writes zero bytes, so length() equals size.
            f.writeBytes(ByteArray(size))
            f.setLastModified(time)
            // The file stays listed even if a test later deletes it from disk.
            files.add(f)
            return f
        }
    }
}

/** The Home page of MainFragment's pager. */
fun MainActivity.home(): HomeFragment =
    screen().childFragmentManager.fragments.filterIsInstance<HomeFragment>().first()

/** The fragment the activity's nav host shows. */
fun MainActivity.screen(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
        ?: supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
