/*
 * Gathers storage figures and detects extra storage locations for the file explorer. Construction
 * runs initPaths, which clears the USB and SD card paths on the App singleton and then fills them
 * from mounted volumes and app-specific external directories, so each new instance overwrites the
 * earlier values. The size methods are independent of that state. Two of them sum MediaStore size
 * columns for rows whose path maps to a storage type, and one walks a directory tree on disk.
 * getLastUsedTime reads usage statistics for one package.
 */
package com.velvatra.fileexplorer.file.data.repository

import android.app.usage.StorageStatsManager
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.MediaStore
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.utils.ArchiveUtils
import com.velvatra.fileexplorer.file.utils.FileUtils
import com.velvatra.fileexplorer.file.utils.OfficeFileTypes
import java.io.File
import java.util.Locale
import java.util.regex.Pattern
import java.util.stream.Collectors

class StorageRepository() {

    /**
     * Assigned only on API 26 and above by initPaths; stays null otherwise.
     */
    var storageStatsManager: StorageStatsManager? =
        null
    /**
     * Set only below API 26, and only when primary external storage reports mounted.
     */
    var statFs: StatFs? = null
    var blockSize: Long = 0 // Khởi tạo mặc định cho blockSize
    /**
     * Replaced by the platform's volume list on API 26 and above; otherwise stays this empty list.
     */
    var storageVolumes: MutableList<StorageVolume> =
        ArrayList() // Khởi tạo với danh sách mutable
    var applicationInfos: MutableList<ApplicationInfo?> =
        ArrayList() // Khởi tạo với danh sách mutable


    /**
     * Path detection runs on every construction, before any method can be called.
     */
    init {
        initPaths()
    }

    /**
     * Scans every row of the external Files collection. A row counts only if its path maps to
     * category and is a Word, PowerPoint, PDF, text, archive or Excel file. For example, a
     * 100-byte and a 250-byte PDF plus a 500-byte JPEG in that category give 350. A null cursor
     * gives 0.
     */
    fun sizeOfCategory(context: Context, category: Int): Long {
        val collection: Uri = MediaStore.Files.getContentUri("external")
        val sizeOfCate = context.contentResolver.query(
            collection,
            arrayOf<String>(MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.DATA),
            null,
            null,
            null
        )
        var sum: Long = 0
        if (sizeOfCate == null) return sum

        // use closes the cursor even if an exception leaves the loop early.
        sizeOfCate.use { sizeOfCate ->
            val dataIndex = sizeOfCate.getColumnIndex(MediaStore.Files.FileColumns.DATA)
            val sizeIndex = sizeOfCate.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
            while (sizeOfCate.moveToNext()) {
                // Without a DATA column no row can be matched, so the sum stays 0.
                if (dataIndex > -1) {
                    val path = sizeOfCate.getString(dataIndex)
                    if (path == null) continue
                    if (category == FileUtils.getStorageType(path)) {
                        if (!(OfficeFileTypes.isWord(path) || OfficeFileTypes.isPpt(path) || OfficeFileTypes.isPdf(
                                path
                            ) ||
                                    OfficeFileTypes.isTxt(path) || ArchiveUtils.isArchive(path) || OfficeFileTypes.isExcel(
                                path
                            ))
                        ) continue
                        if (sizeIndex > -1) {
                            val size = sizeOfCate.getLong(sizeIndex)
                            sum += size
                        }
                    }
                }
            }
        }
        return sum
    }

    /**
     * Returns the largest lastTimeUsed among monthly buckets from epoch 0 to now whose package
     * equals pageName. The result is 0 below API 22 or when nothing matches, which includes the
     * empty list returned without usage-access permission.
     */
    fun getLastUsedTime(context: Context, pageName: String?): Long {
        var time: Long = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val usageStatsManager =
                context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val usageStatsList = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_MONTHLY,
                0, // startTime
                System.currentTimeMillis() // endTime
            )

            // The latest time over all matching buckets is taken.
            for (usageStats in usageStatsList) {
                if (usageStats.packageName == pageName) {
                    time = maxOf(time, usageStats.lastTimeUsed)
                }
            }
        }
        return time
    }

    /**
     * Directories contribute the recursive sum of their children, never their own length. A folder
     * holding a 10-byte file and a subfolder with a 5-byte file yields 15. An unlistable
     * directory, where listFiles returns null, counts as 0.
     */
    fun sizeOf(file: File): Long {
        var size: Long = 0
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (file1 in files) {
                    size += sizeOf(file1)
                }
            }
        } else {
            size = file.length()
        }
        return size
    }

    /**
     * Same summing as sizeOfCategory, but over the video table and with no file-type filter, so
     * every video whose path maps to category is counted.
     */
    fun videoSizeOfCategory(context: Context, category: Int): Long {
        val sizeOfCate = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf<String>(MediaStore.Video.VideoColumns.SIZE, MediaStore.MediaColumns.DATA),
            null,
            null,
            null
        )
        var sum: Long = 0
        if (sizeOfCate == null) return sum
        sizeOfCate.use { sizeOfCate ->
            val dataIndex = sizeOfCate.getColumnIndex(MediaStore.MediaColumns.DATA)
            val sizeIndex = sizeOfCate.getColumnIndex(MediaStore.MediaColumns.SIZE)
            while (sizeOfCate.moveToNext()) {
                // Rows with a null path are skipped.
                val path: String = sizeOfCate.getString(dataIndex) ?: continue
                if (category == FileUtils.getStorageType(path)) {
                    if (sizeIndex > -1) {
                        val size = sizeOfCate.getLong(sizeIndex)
                        sum += size
                    }
                }
            }
        }
        return sum
    }

    fun initPaths() {
        // For second extSdCard.
        App.getInstance().sdCardPath = ""

        // For usb storage.
        App.getInstance().usbPath = ""
        val context = App.appContext
        // Below API 26 only the block size of primary storage is recorded; from API 26 the stats
        // service and volume list are kept instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                statFs = StatFs(Environment.getExternalStorageDirectory().absolutePath)
                blockSize = statFs!!.getBlockSizeLong()
            }
        } else {
            storageStatsManager =
                context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            storageVolumes =
                storageManager.storageVolumes
        }
        // From API 24, mounted, removable, non-emulated volumes are mapped to their mount
        // directory through the hidden mPath field. Any reflection failure is rethrown as
        // RuntimeException, which escapes initPaths and the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Mount points of removable volumes, read from the hidden mPath field.
            val usbPaths = storageVolumes.stream()
                .filter { s: StorageVolume -> s.state == Environment.MEDIA_MOUNTED && s.isRemovable && !s.isEmulated }
                .map { s: StorageVolume ->
                    try {
                        val field = StorageVolume::class.java.getDeclaredField("mPath")
                        field.isAccessible = true
                        return@map field[s] as File
                    } catch (e: Exception) {
                        throw RuntimeException(e)
                    }
                }
                .collect(Collectors.toList())
            // Only an existing directory whose path contains "/mnt/media_rw" is accepted; the
            // first in volume order wins.
            val usbPath = usbPaths.stream()
                .filter { file: File -> file.exists() && file.isDirectory && file.path.contains("/mnt/media_rw") }
                .findFirst()
            if (usbPath.isPresent) {
                App.getInstance().usbPath = usbPath.get().path
            }
        } else {
            // Before API 24, fixed parent directories are searched instead, in this order, and the
            // first hit wins.
            val rawUserId = listOf(
                "/storage", "/mnt/sdcard/usbStorage", "/mnt/sdcard/usb_storage"
            ).map { path: String ->
                File(
                    path
                )
            }
            val usbPaths: MutableList<File?> = ArrayList()
            for (userId in rawUserId) {
                // Keeps executable children whose lowercased name contains "usb", so
                // "/storage/USBdisk" would become the USB path. A missing or unreadable parent
                // returns null, which is handled below.
                val files = userId.listFiles {
                    if (it.exists()) {
                        val fileValiLowerCase = it.name.lowercase(
                            Locale.getDefault()
                        )
                        return@listFiles fileValiLowerCase.contains("usb") && it.canExecute()
                    }
                    false
                }
                if (files != null) usbPaths.addAll(
                    files.toList()
                )
            }
            if (!usbPaths.isEmpty()) {
                App.getInstance().usbPath = usbPaths[0]!!.path
            }
        }
        // May be null; it is then ignored in the removable check.
        val rawSecondaryStorage = System.getenv("SECONDARY_STORAGE")
        val rawStorage: MutableList<String> = ArrayList()
        // Entries can be null for unavailable volumes, so only existing directories are examined.
        for (file in context.getExternalFilesDirs(null)) {
            if (file == null || !file.exists()) {
                continue
            }

            try {
                val path = file.path
                // Split the path at every "/Android" and keep the part before the first one.
                val result: MutableList<String> = ArrayList(10)
                val m = Pattern.compile("/Android").matcher(path)
                if (!m.find()) {
                    result.add(path.toString())
                } else {
                    var start = 0
                    do {
                        result.add(path.substring(start, m.start()))
                        start = m.end()
                    } while (m.find())
                    result.add(path.substring(start))
                }
                // If every piece is empty, root is empty and root[0] throws; the catch below then
                // skips that directory.
                val root = result.dropLastWhile { s: String -> s.isEmpty() }
                val storage = root[0]
                // A root qualifies if the platform calls its directory removable, or if it occurs
                // as a substring of SECONDARY_STORAGE. An exception from the removable check is
                // caught below.
                if (Environment.isExternalStorageRemovable(file) || (rawSecondaryStorage != null && rawSecondaryStorage.contains(
                        storage
                    ))
                ) {
                    rawStorage.add(storage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Only the first qualifying root is kept as the SD card path; otherwise it stays empty.
        if (!rawStorage.isEmpty()) {
            val current = rawStorage[0]
            App.getInstance().sdCardPath = current
        }
    }
}
