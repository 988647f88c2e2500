/*
 * Runs one compression job and one extraction job in the background as a started, unbound Android
 * service, each in its own IO coroutine scope. The job data arrives through EventBus events (kind
 * 25 carries a compress bundle, 32 an archive and its destination, 40 a password) and is read when
 * onStartCommand launches runCompress or runExtract, so it is expected to be set first.
 * Compression copies the selection into a cache folder, archives it with 7-Zip or a
 * commons-compress tar stream, and copies the archive to the target folder. Extraction runs 7-Zip
 * or zip4j into a cache folder and copies the result out to storagePath. Progress comes from
 * runnables on main-thread handlers, results leave as EventBus posts and notifications, and the
 * preference running flags plus the two notifying flags decide whether a final notification
 * appears.
 */
package com.velvatra.fileexplorer.file.service

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.data.model.FileBundle
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.receiver.MyWorker
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.utils.ArchiveUtils
import com.velvatra.fileexplorer.file.utils.FileUtils
import com.google.gson.Gson
import com.hzy.libp7zip.P7ZipApi
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.RandomAccessFile
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream
import org.apache.commons.compress.compressors.xz.XZCompressorOutputStream
import org.apache.commons.compress.compressors.zstandard.ZstdCompressorInputStream
import org.apache.commons.compress.compressors.zstandard.ZstdCompressorOutputStream
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class FileService : Service() {
    /**
     * Set by event kind 25 and consumed by runCompress; cleared after a run or by
     * EVENT_CANCEL_COMPRESS, and read by showCompressNotification for the path it shows.
     */
    private var compressTask: FileBundle? = null
    /**
     * Set by event kind 32; its path becomes archivePath when extraction starts, its size is the
     * total the extract progress estimate divides by, and its fileName labels the progress
     * notification.
     */
    var extractTask: FileItem? = null
    /**
     * Set only by the SHOW_NOTI_* actions; a final success or failure notification is posted only
     * while the matching flag is true, and posting one clears it again.
     */
    var isCompressNotifying = false
    var isExtractNotifying = false
    /**
     * Advanced by the estimating runnable in extractFile rather than measured from the extraction;
     * reset to 0 when an extract job starts or is cancelled.
     */
    var extractedBytes: Long = 0
    /**
     * Reset to 0 when a compress job starts, is cancelled or finishes.
     */
    var compressedBytes: Long = 0

    //tác vụ tính toán phần trăm extract file đươc hiện thị lên thông báo
    private var extractProgressTask: Runnable? = null
    //biến đếm phần trăm tác vụ nén file
    private var compressProgressTask: Runnable? = null
    /**
     * Set true when an encrypted zip is waiting for a password; cleared by most outcomes handled
     * in extractFile.
     */
    var extractPending = false
    //lưu đường dẫn giải nén file
    var storagePath = "/storage/emulated/0"
    //lưu mật khẩu giải nén file
    var password = ""
    //tác vụ Coroutines ( tác vụ ngầm ) để chạy vụ nén và giải nén

    private var compressScope = CoroutineScope(Dispatchers.IO)
    /**
     * Both scopes are replaced with fresh ones at each job start, because a scope whose job was
     * cancelled starts every new coroutine already cancelled.
     */
    private var extractScope = CoroutineScope(Dispatchers.IO)

    /**
     * mainHandler carries the extract progress runnable and delayHandler the compress ticker, so
     * each cancel action can clear its own handler with removeCallbacksAndMessages(null) without
     * stopping the other job's progress.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Path of the archive being extracted; decompressTempFile replaces it with the path of a
     * decompressed temporary tar for .tar.lz4 and .tar.zst inputs.
     */
    var archivePath = ""

    /**
     * Returning null means no client can bind; all control arrives through start intents and
     * EventBus events.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Registration is what lets onEvent receive job data; it is undone in onDestroy and
        // onTaskRemoved.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        //Hủy bỏ tất cả tác vụ ( handler ) khi bị hủy service
        Timber.d("dvt: kill service ")
        // Handler callbacks are removed first so no progress runnable fires during teardown;
        // cancelling the scopes then stops running jobs, but only at their next isActive check,
        // since the copy and 7-Zip calls block.
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        compressScope.cancel()
        compressScope.coroutineContext.cancelChildren()
        extractScope.cancel()
        extractScope.coroutineContext.cancelChildren()
        // hủy đăng kí bắt sự kiện từ bên ngoài
        EventBus.getDefault().unregister(this)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        // These run after cancelAll, so any notification they post survives; each posts only if
        // its running flag and notifying flag are still true, which is the case for a job cut
        // short, and both reset their running flag.
        showCompressFailedNotification()
        showExtractNotification()
        super.onDestroy()
    }

    /**
     * Delivered on the main thread; the fields it sets are later read by the IO coroutines.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: ListItem) {
        // Kinds other than 25, 32 and 40 are ignored.
        when (messageEvent.kind) {
            // kiểm tra khi sự kiện để bắt đầu nén file
            25 -> compressTask = messageEvent.bundle
            //kiểm tra khi sự kiện để bắt đầu giải nén file
            32 -> {
                extractTask = messageEvent.file
                // Destination folder for the extracted files.
                storagePath = messageEvent.text
            }
            //kiểm tra sự kiện khi nhận đưọc mật khẩu để giải nén
            40 -> {
                // Read by runExtract and resultExtractFile; every extraction outcome handled below
                // clears it again, so each attempt needs a fresh password event.
                password = messageEvent.text
            }
        }
    }

    /**
     * Dispatches on the intent action; a null intent or an unknown action does nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            when (intent.action) {

                "RUN_EXTRACT_SERVICE" -> {
                    extractedBytes = 0
                    // Marks an extraction as running; showExtractNotification only posts while
                    // this is true and always resets it.
                    PreferencesHolder.preferences.edit().putBoolean("IS_RUNNING_EXTRACT", true).apply()
                    startWatchdog()
                    // Without an extractTask this is empty, and the job later works on an empty
                    // path.
                    archivePath = extractTask?.path.orEmpty()
                    val archiveFile = File(archivePath)

                    if (archiveFile.extension.equals("zip", ignoreCase = true)) {
                        try {
                            val zipFile = ZipFile(archivePath)
                            val entries = zipFile.entries()
                            while (entries.hasMoreElements()) {
                                val entry = entries.nextElement() as ZipEntry
                                val entrySize: Long = entry.size
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    else {
                        // đọc 4 byte cuối của file nén
                        try {
                            RandomAccessFile(archiveFile, "r").use { raf ->
                                raf.seek(raf.length() - 4)
                                raf.read()
                                raf.read()
                                raf.read()
                                raf.read()
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // A fresh scope is needed because CANCEL_EXTRACT_SERVICE or an earlier run may
                    // have cancelled the previous one.
                    extractScope = CoroutineScope(Dispatchers.IO)
                    extractScope.launch{
                        runExtract(this)
                    }
                }
                "RUN_COMPRESS_SERVICE" -> {
                    compressedBytes = 0
                    // Every return path of runCompress sets this back to false.
                    App.getInstance().isCompressing = true //check nếu đang nén
                    PreferencesHolder.preferences.edit().putBoolean("IS_RUNNING_COMPRESS", true)
                        .apply()
                    startWatchdog()
                    compressScope = CoroutineScope(Dispatchers.IO)
                    compressScope.launch{
                        runCompress(this)
                    }
                }
                "CANCEL_EXTRACT_SERVICE" -> {
                    // Clears every piece of extract state so a following RUN_EXTRACT_SERVICE
                    // starts clean; cancelAll removes all of this app's notifications, including
                    // those of a running compress job.
                    extractScope.cancel()
                    extractScope.coroutineContext.cancelChildren()
                    password = ""
                    extractTask = null
                    storagePath = ""
                    archivePath = ""
                    extractedBytes = 0
                    isExtractNotifying = false
                    PreferencesHolder.preferences.edit().putBoolean("IS_RUNNING_EXTRACT", false).apply()
                    mainHandler.removeCallbacksAndMessages(null)
                    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                }
                "SHOW_NOTI_EXTRACT_SERVICE" -> isExtractNotifying = true
                "SHOW_NOTI_COMPRESS_SERVICE" -> isCompressNotifying = true
                "EVENT_CANCEL_COMPRESS" -> {
                    // Mirrors the extract cancel; delayHandler is cleared because it holds the
                    // compress progress ticker.
                    compressScope.cancel()
                    compressScope.coroutineContext.cancelChildren()
                    isCompressNotifying = false
                    compressTask = null
                    compressedBytes = 0
                    PreferencesHolder.preferences.edit().putBoolean("IS_RUNNING_COMPRESS", false)
                        .apply()
                    delayHandler.removeCallbacksAndMessages(null)
                    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
                }
                else -> {}
            }
        }
        // START_NOT_STICKY means the system will not restart the service after killing it; the
        // watchdog worker is what reports such a job as failed.
        return START_NOT_STICKY
    }

    // MyWorker checks every 2 s that this service still runs, and reports the job flagged as
    // running as failed once the service is gone.
    private fun startWatchdog() {
        // Each job start enqueues its own request under the shared tag, so starting both jobs
        // queues two requests.
        WorkManager.getInstance(applicationContext).enqueue(
            OneTimeWorkRequest.Builder(MyWorker::class.java)
                .setInitialDelay(2, TimeUnit.SECONDS)
                .addTag("FILE_MANAGER_WORKER")
                .build()
        )
    }

    //xử lý nén file
    suspend fun runCompress(scope: CoroutineScope)
    {
        // The counter is incremented and then read, giving this run's progress notification its
        // own id.
        App.getInstance().notificationId++
        val id = App.getInstance().notificationId
        val notifier = ExtractNotifier(this@FileService, id)
        val intent = Intent(this@FileService, MainActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instance, which receives these
        // extras when the notification is tapped.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra(
            "SHOW_DIALOG_LOADING_COMPRESS",
            true
        ) // tạo noti tiến trình nén
        compressTask?.let { App.getInstance().compressingList.add(it) }
        // Lấy item Loading nén và convert sang json
        val loadBundle = FileBundle(compressTask?.listItemFile ?: arrayListOf(), compressTask?.nameFile ?: "", compressTask?.type ?: "", compressTask?.password ?: "", compressTask?.path ?: "")
        // The JSON put into the extra keeps the bundle's name, type, password and path but carries
        // no file list.
        loadBundle.listItemFile = arrayListOf()
        intent.putExtra("ITEM_LOADING_COMPRESS", Gson().toJson(loadBundle))
        // thông báo hiệu trình nén lên màn hình
        val offIntent = PendingIntent.getActivity(
            this@FileService, 0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        notifier.builder.setContentIntent(offIntent)
        // With no task, the flag is cleared and the method returns before any copying.
        val item = compressTask ?: run {
            App.getInstance().isCompressing = false
            return
        }
        // tạo ra thư mục trên file cache
        val zipCompress = cacheDir?.absolutePath + "/" + System.currentTimeMillis()  + "/" + item.nameFile
        val compressPath = ArrayList<String>()
        var compressSize: Long = 0
        // Total input size for the progress ticker: folders are measured recursively on disk,
        // files by their FileItem.size; e.g. a 3 MB file plus a folder holding 7 MB gives 10 MB.
        for (fileItem in item.listItemFile){
            compressPath.add(fileItem.path)
            if (fileItem.isDirectory) compressSize += org.apache.commons.io.FileUtils.sizeOfDirectory(
                File(fileItem.path)
            ) else compressSize += fileItem.size
        }
        // tính toán phần trãm để hiện thị lên notification
        compressProgressTask = CompressProgressTicker(item, this@FileService, Ref.LongRef().apply { element = compressSize }, notifier)
        // The ticker first runs after 200 ms; it is removed at the end of the run or by
        // EVENT_CANCEL_COMPRESS.
        delayHandler.postDelayed(compressProgressTask!!, 200L)
        Timber.d("dvt: 1")
        // khai báo một tệp thư mục tạm thời để thao tác với zip file
        val compressFolder = File(zipCompress)
        for (s in compressPath) {
            try {
                val currentFile = File(s)
                if (currentFile.isDirectory) {
                    FileUtils.copyDirectory(this@FileService, currentFile, File(compressFolder.toString()))
                } else {
                    FileUtils.copyFileToPath(this@FileService, s, compressFolder.toString())
                }
            } catch (e: Exception) {
                // A failed copy is logged and skipped, so the remaining items are still copied and
                // the archive simply lacks that item.
                Timber.d(e)
            }
        }
        val filesToZip = compressFolder.absolutePath
        // Because copying and archiving block, cancellation is only noticed at isActive checks
        // like this; every early return clears isCompressing but skips the cleanup at the end of
        // the method.
        if (!scope.isActive) {
            App.getInstance().isCompressing = false
            return
        }
        Timber.d("dvt: 2: $filesToZip")
        val archiveType = "." + item.type
        // zip, tar and 7z are made by 7-Zip; every other type goes through the tar stream in
        // addToArchiveOk.
        if (archiveType == ".zip" || archiveType == ".tar" || archiveType == ".7z") {
            // Typed Any so that an exception can yield Unit, which differs from 0 and is therefore
            // treated as failure below.
            val result: Any = try {
                ArchiveUtils.compressWith7z(
                    filesToZip,
                    item.type,
                    item.password
                )
            } catch (e: Exception) {
                Timber.d(e)
                Unit
            }
            if (!scope.isActive) {
                App.getInstance().isCompressing = false
                return
            }
            Timber.d("dvt: 3")
            // Any result other than 0 counts as failure and posts event kind 27 on the main
            // thread.
            if (result != 0) {
                showCompressFailedNotification()
                Timber.d("dvt: 8")
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(ListItem(27))
                }
            } else {
                Timber.d("dvt: 4")
                if (!scope.isActive) {
                    App.getInstance().isCompressing = false
                    return
                }
                // Copies the archive into item.path and removes the temporary files; false means
                // nothing usable reached the target.
                val isMoved = moveCompressedFile(filesToZip, item.path, item.nameFile, item.type)
                if (!scope.isActive) {
                    App.getInstance().isCompressing = false
                    return
                }
                Timber.d("dvt: 5")
                if (isMoved) {
                    Timber.d("dvt: 6")
                    showCompressNotification()
                } else {
                    Timber.d("dvt: 7")
                    showCompressFailedNotification()
                }
            }
        } else {
            // A false result covers both a stream that could not be created and a failure while
            // writing entries.
            if (!addToArchiveOk(filesToZip, item.type)) {
                showCompressFailedNotification()
                EventBus.getDefault().post(ListItem(27))
            } else if (moveCompressedFile(filesToZip, item.path, item.nameFile, item.type)) {
                showCompressNotification()
            } else {
                showCompressFailedNotification()
            }
        }
        // Normal-completion cleanup: stop the progress ticker and clear this job's state.
        compressProgressTask?.let { delayHandler.removeCallbacks(it) }
        isCompressNotifying = false
        compressTask = null
        compressedBytes = 0
        // Only the first bundle with the same target path is removed; breaking right after remove
        // keeps the loop from continuing over a list it has just modified.
        for (bundle in App.getInstance().compressingList) {
            if (item.path == bundle.path) {
                App.getInstance().compressingList.remove(bundle)
                break
            }
        }
        App.getInstance().isCompressing = false
    }
    // nén thư mục về dạng tar (gz, xz, bz2, lz4, zst)
    private fun addToArchiveOk(folderPath: String, fileType: String): Boolean{
        var diff: Boolean? = false
        try{
            val input = File(folderPath)
            // The archive is written beside the folder as "<folder>.<type>", where
            // moveCompressedFile looks for it.
            diff = createTarOutputStream("$folderPath.$fileType", fileType).use { archive ->
                archive?.let { addToArchive(it, input, "") }
            }
        }
        catch (e: Exception) {
            Timber.d(e)
            return false
        }
        return diff == true
    }

    // xử lý giải nén file
    suspend fun runExtract(scope: CoroutineScope)
    {
        var pass: Boolean
        val destDir = File(storagePath)
        // nameWithoutExtension drops only the last extension, so "docs.tar.gz" extracts into
        // cacheDir/docs.tar.
        val dirName = File(archivePath).nameWithoutExtension
        var destination = applicationContext.cacheDir?.absolutePath + "/" + dirName  //file để giải nén vào bộ nhớ tạm
        val zipFolder = File(destination)
        App.getInstance().notificationId++
        val id = App.getInstance().notificationId
        val notifier = ExtractNotifier(applicationContext, id)
        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra(
            "SHOW_DIALOG_LOADING_EXTRACT",
            true
        ) // tạo noti tiến trình giải nén
        // Tells MainActivity where the files are going when the notification is tapped.
        intent.putExtra(
            "PATH_LOADING_EXTRACT",
            storagePath
        )
         // tạo file json lưu để giữ tiến trình nén cho thông báo
        intent.putExtra("ITEM_LOADING_COMPRESS", Gson().toJson(extractTask))
        val offIntent = PendingIntent.getActivity(
            applicationContext, 0,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        notifier.builder.setContentIntent(offIntent)
        // giải nén các định dạng khác zip
        if (!archivePath.endsWith(".zip")) {
            extractFile(dirName, zipFolder, destDir, notifier, scope)
        } else {
            //Tiến hành tìm zip file là plain hay zip file đươc mã hóa
            pass = try {
                // A zip that zip4j cannot read counts as unencrypted and goes to 7-Zip.
                net.lingala.zip4j.ZipFile(archivePath).isEncrypted
            } catch (e: Exception) {
                false
            }
            Timber.d("dvt: pass: $pass")
            if (!scope.isActive) return
            pass = try {
                (net.lingala.zip4j.ZipFile(archivePath).isEncrypted)
            } catch (e: Exception) {
                false
            }
            if (!scope.isActive) return
            if (!pass) {
                extractFile(dirName, zipFolder, destDir, notifier, scope)
            } else {
                Timber.d("dvt: passwordExtract: ${password.isNotEmpty()}")
                //Nếu mật khẩu trống thì chờ nhập mật khẩu
                if (password.isEmpty()){
                    withContext(Dispatchers.Main) {
                        ExtractFileFlagToggle(this@FileService)()
                    }
                    extractPending = true
                    return
                }
                try
                {
                    // zip4j decrypts with the given password; a wrong password makes extractAll
                    // throw, which lands in the catch below and reports the failure.
                    val zipFile = net.lingala.zip4j.ZipFile(archivePath)
                    if (zipFile.isEncrypted) {
                        val passwordChar = password.toCharArray()
                        zipFile.setPassword(passwordChar)
                    }
                    // This runnable does not repost itself, so it refreshes the notification label
                    // once, 1 s after posting, with no percentage.
                    extractProgressTask = Runnable {
                        if (isExtractNotifying) {
                            notifier.updateProgress(extractTask?.fileName.toString(), resources.getString(R.string.extract_file))
                        }
                    }
                    mainHandler.postDelayed(extractProgressTask!!, 1000L)
                    Handler(Looper.getMainLooper()).postDelayed(DelayedTaskRunnable.REFRESH_EVENT, 1000L)
                    Timber.d("dvt: extract 1")
                    if (!scope.isActive) return
                    zipFile.extractAll(applicationContext.cacheDir?.absolutePath + "/" + dirName)
                    if (!scope.isActive) return
                    Timber.d("dvt: extract 2")
                    password = ""
                    App.getInstance().isCompressing = true
                    // Arguments are destination then source: files are copied from the cache
                    // folder into destDir.
                    moveFileExtractToExternalStorage(destDir, zipFolder, scope)
                    if (!scope.isActive) return
                    Timber.d("dvt: extract 3")
                }
                catch (e: Exception)
                {
                    Timber.d("dvt: $e")
                    password = ""
                    mainHandler.removeCallbacks(extractProgressTask!!)
                    withContext(Dispatchers.Main) {
                        ExtractFilePasswordFail()
                    }
                }
            }
        }

    }
    // xử lý tiến trình máy đang nén file
    @SuppressLint("TimberArgCount")
    fun addToArchive(tarArchive: TarArchiveOutputStream, file: File, parent: String): Boolean {
        try {
            val buffer = 1024
            // buffer data to write after it gets filled
            val data = ByteArray(buffer)
            val entryName = parent + file.name
            if (file.isFile) {
                val tarEntry = TarArchiveEntry(file, entryName)
                tarArchive.putArchiveEntry(tarEntry)

                tarArchive.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU)

                // Copies the file into the current entry in 1024-byte chunks until read returns
                // -1.
                val input = FileInputStream(file)
                input.use {
                    while (true) {
                        val bytesRead = it.read(data)
                        if (bytesRead == -1) {
                            break
                        }
                        tarArchive.write(data, 0, bytesRead)
                    }
                }
                tarArchive.closeArchiveEntry()
            } else if (file.isDirectory) {
                // loop through directory and add each file/folder to archive
                val children = file.listFiles()
                if (children != null) {
                    for (child in children) {
                        // The separator appended here is what builds the nested entry path for
                        // each child.
                        addToArchive(tarArchive, child, entryName + File.separator)
                    }
                }
            }
            return true
        } catch (e: Exception) {
            Timber.tag("Number4").e(e, "ex addToArchiveCompression: %s")
            return false
        }
    }

    //Quá trình giải nén file, sẽ lặp tới khi giải nén xong file
    suspend fun extractFile(zipPath: String, destDir: File, destination: File, notifier: ExtractNotifier, scope: CoroutineScope) {
        // Progress is estimated rather than measured: every 400 ms extractedBytes grows by
        // totalByte / delay. For 1,000,000 bytes at 0%, startTime is 500 × 2 = 1000, delay falls
        // in 1000..2000, and each tick adds 500 to 1000 bytes.
        extractProgressTask = object : Runnable {
            override fun run() {
                val totalByte = extractTask?.size ?: 0L
                // With no known size, the runnable keeps rescheduling itself without reporting
                // progress.
                if (totalByte <= 0L) {
                    mainHandler.postDelayed(this, 400L)
                    return
                }
                var startTime = 500L
                // Archives over 16 GiB double the base to 1000, which halves the estimated rate.
                if (totalByte > (16L * 1024L * 1024L * 1024L)) {
                    startTime *= 2
                }
                val extractedPercent = extractedBytes * 100L / totalByte
                // The ranges share their endpoints and when takes the first match, so exactly 20%
                // uses 2. 95..97 gets 100 through the else-if below, and 99% and above keeps the
                // base 500.
                val multiplier: Any? = when (extractedPercent) {
                    in 0L..20L -> 2
                    in 20L..40L -> 3
                    in 40L..60L -> 5
                    in 60L..80L -> 15
                    in 80L..85L -> 30
                    in 85L..90L -> 40
                    in 90L..95L -> 50
                    in 95L..97L -> null
                    in 97L..98L -> 200
                    in 98L..99L -> 500
                    else -> null
                }
                if (multiplier != null) {
                    startTime *= multiplier as Int
                } else if (extractedPercent in 95L..97L) {
                    startTime *= 100
                }
                // delay lies between startTime and 2 × startTime and is used only as a divisor, so
                // a larger multiplier slows the estimate as it nears the end.
                val delay = Random.nextLong(1L + startTime) + startTime
                Timber.d("dvt: percent Extract: $extractedBytes  total size: $totalByte")
                if (extractedBytes < totalByte) {
                    extractedBytes = (extractedBytes + totalByte / delay)
                    val percent = (extractedBytes * 100).toFloat() / totalByte
                    // Below 99% the estimate is posted as event kind 31. Otherwise extractedBytes
                    // is held at 99% of the total and 98% is reported, so the estimate never
                    // claims completion.
                    if (percent < 99) {
                        EventBus.getDefault().post(ListItem(31, extractedBytes, percent))
                        if (isExtractNotifying) {
                            var nTotalData = StringBuffer(resources.getString(R.string.extract_file))
                            val name = extractTask?.fileName.toString()
                            val text = nTotalData.append(" ")
                                .append(DecimalFormat("#.##").format(percent))
                                .append("%").toString()
                            notifier.updateProgress(name, text)
                        }
                    } else {
                        extractedBytes = (99 * totalByte / 100)
                        if (isExtractNotifying) {
                            notifier.updateProgress(
                                extractTask?.fileName.toString(),
                                resources.getString(R.string.extract_file) + " 98%"
                            )
                        }
                        EventBus.getDefault().post(ListItem(31, extractedBytes, 98f))
                    }
                }
                // The runnable reposts itself every 400 ms until its callbacks are removed.
                mainHandler.postDelayed(this, 400L)
            }
        }
        // The runnable is only built here; resultExtractFile posts it just before 7-Zip runs.
        if (!scope.isActive) return
        // 0, 1, 2, 7, 8 and 255 are 7-Zip's exit codes (ok, warning, fatal error, command line
        // error, out of memory, user stop). 3 is resultExtractFile's cancellation return, and 8 is
        // also returned there on an exception.
        when (resultExtractFile(zipPath, destDir, scope)) {
            0 -> {
                extractPending = false
                password = ""
                App.getInstance().isCompressing = true
                moveFileExtractToExternalStorage(destination, destDir, scope)
            }
            1 -> {
                extractPending = false
                password = ""
                mainHandler.removeCallbacks(extractProgressTask!!)
                withContext(Dispatchers.Main) {
                    ExtractFileRefresh(this@FileService)()
                }
            }
            // extractPending is left unchanged here.
            2 -> {
                password = ""
                mainHandler.removeCallbacks(extractProgressTask!!)
                withContext(Dispatchers.Main) {
                    // 7-Zip's fatal error is also its answer to an encrypted 7z without its
                    // password or with a wrong one: the password is asked for (34), or again (48)
                    if (archivePath.endsWith(".7z")) ExtractFileFlagToggle(this@FileService)()
                    else ExtractFileRefresh(this@FileService)()
                }
            }
            // Cancellation also shows the extract notification and then clears isExtractNotifying.
            3 -> {
                extractPending = false
                password = ""
                mainHandler.removeCallbacks(extractProgressTask!!)
                withContext(Dispatchers.Main) {
                    ExtractFileNotifyFive()()
                }
                showExtractNotification()
                isExtractNotifying = false
            }
            7 -> {
                extractPending = false
                password = ""
                mainHandler.removeCallbacks(extractProgressTask!!)
                withContext(Dispatchers.Main) {
                    ExtractFileNotifySix()()
                }
                showExtractNotification()
            }
            8 -> {
                extractPending = false
                password = ""
                mainHandler.removeCallbacks(extractProgressTask!!)
                withContext(Dispatchers.Main) {
                    ExtractFileNotifySeven()()
                }
                showExtractNotification()
            }
            255 -> {
                extractPending = false
                password = ""
                mainHandler.removeCallbacks(extractProgressTask!!)
                withContext(Dispatchers.Main) {
                    ExtractFileNotifyEight()()
                }
                showExtractNotification()
                isExtractNotifying = false
            }
        }
    }

    //Sau khi nén xong thì di chuyển file đã nén ra thư mục gốc
    suspend fun moveCompressedFile(
        path: String,
        storage: String,
        fileName: String,
        fileType: String
    ): Boolean
    {
        // The archive is expected at path plus "." plus type, and it is copied to
        // storage/fileName.type after FileUtils.getUniqueFile. The result is the copy outcome, and
        // false when the archive is absent or an exception occurs.
        val mFile = File("$path.$fileType")
        val mFileToDelete = File(path)
        val fileNew = File("$storage/$fileName.$fileType")
        var isCopy = false
        if (mFile.exists()) {
            try {
                Timber.d("dvt: size compress: " + org.apache.commons.io.FileUtils.sizeOfDirectory(mFileToDelete))
                val outputFile = FileUtils.getUniqueFile(fileNew)
                isCopy = FileUtils.copyFile(applicationContext, mFile, outputFile)
                Timber.d("dvt: isCopy: $isCopy")
                FileUtils.deleteFile(mFile)
                withContext(Dispatchers.Main) {
                    MoveCompressedFileScan(Ref.BooleanRef().apply { element = isCopy }, outputFile)()
                }
            } catch (e: Exception) {
                Timber.d(e)
                withContext(Dispatchers.Main) {
                    MoveCompressedFileNotify()()
                }
                return false
            }
            // The copied-in source folder is deleted 2 s later on the main looper, after the
            // archive file itself was already deleted above.
            Handler(Looper.getMainLooper()).postDelayed({ FileUtils.deleteFile(mFileToDelete) }, 2000L)
            return isCopy
        } else return isCopy
    }

    //Sau khi giải nén xong thì di chuyển file đã giải nén ra thư mục gốc
    suspend fun moveFileExtractToExternalStorage(
        zipFile: File,
        zipFolder: File,
        scope: CoroutineScope
    ) {
        try {
            // Copies everything under the cache folder into the destination; isMoved decides
            // between the failure notification and the later post.
            val isMoved = FileUtils.copyFolderContents(this, zipFolder, zipFile)
            if (!scope.isActive) return
            // Only the destination folder path is scanned, with a wildcard MIME type.
            MediaScannerConnection.scanFile(
                applicationContext, arrayOf(
                    zipFile.path
                ), arrayOf(
                    "*/*"
                ), MediaScanListener.INSTANCE
            )
            if (!scope.isActive) return
            // The progress runnable is stopped only after the copy, so the estimate keeps running
            // while files are copied out.
            extractProgressTask?.let { mainHandler.removeCallbacks(it) }
            withContext(Dispatchers.Main) {
                if (!isMoved) {
                    showExtractNotification()
                }
            }
            MoveExtractDelayedPost(isMoved, this@FileService)()
        } catch (e: Exception) {
            Timber.d(e)
            withContext(Dispatchers.Main) {
                MoveExtractReset(this@FileService)()
            }
        }
        if (!scope.isActive) return
        // The cache folder is deleted only if the job was not cancelled.
        FileUtils.deleteFile(zipFolder)
    }

    //Tiến hành giải nén đối tượng bằng lệnh 7z
    suspend fun resultExtractFile(
        zipPath: String,
        zipFolder: File,
        scope: CoroutineScope
    ): Int {
        // A cancellation at any check returns 3 and an exception returns 8, both of which
        // extractFile handles.
        try {
            var result: Int
            var cmd: String
            val cacheFolder = cacheDir
            // A new temporary tar is created on each call; it is filled only for .tar.lz4 and
            // .tar.zst inputs, and decompressTempFile then points archivePath at it so 7-Zip reads
            // a plain tar.
            val tempFileTar: File = withContext(Dispatchers.IO) {
                File.createTempFile("temp", ".tar", cacheFolder)
            }
            if (!scope.isActive) return 3
            if (archivePath.endsWith(".tar.lz4") || archivePath.endsWith(".tar.zst")) {
                decompressTempFile(archivePath, tempFileTar)
            }
            if (!scope.isActive) return 3
            //Tạo lệnh 7z có hoặc không có mật khẩu
            if( TextUtils.isEmpty(password) ){
                // "x" extracts with full paths, -o names the output folder with no space after it,
                // -aoa overwrites existing files without asking, and -p adds the password. For
                // /sdcard/a.rar with dirName "a" this gives 7z x '/sdcard/a.rar' '-o<cache>/a'
                // -aoa.
                cmd = ("7z x '${ArchiveUtils.escapeQuotes(archivePath)}' " + "'-o${ArchiveUtils.escapeQuotes("${cacheDir?.absolutePath}/$zipPath")}'" + " -aoa")
            }else{
                cmd = ("7z x '" + ArchiveUtils.escapeQuotes(archivePath) + "' " + "'-o${ArchiveUtils.escapeQuotes("${cacheDir?.absolutePath}/$zipPath")}'"+ " -aoa '-p" + ArchiveUtils.escapeQuotes(password) + "'")
            }

            if (!scope.isActive) return 3
            // Progress is posted 1 s ahead, just before the blocking 7-Zip call starts.
            extractProgressTask?.let { mainHandler.postDelayed(it, 1000L) }
            Handler(Looper.getMainLooper()).postDelayed(ServiceTaskRunnable.POST_EVENT, 1000L)
            result = P7ZipApi.executeCommand(cmd)
            if (!scope.isActive) return 3
            if (result == 0) {
                //Tìm kiếm đồng thời có trường hợp file nén bị chứa bên trong
                //Nếu có phải phải lọc ra để giải nén lần 2 ở đây.
                val arrZ: Array<File>? = zipFolder.listFiles()
                if (arrZ != null && arrZ.isNotEmpty()) {
                    var tempFile: File
                    for (i in arrZ.indices) {
                        tempFile = arrZ[i]
                        if (tempFile.isFile && ArchiveUtils.isArchive(tempFile.name)) {
                            val folder = tempFile.absolutePath.substring(
                                tempFile.absolutePath.lastIndexOf("/"),
                                tempFile.absolutePath.lastIndexOf(".")
                            )
                            //lệnh có hoặc không có mật khẩu
                            cmd = if (TextUtils.isEmpty(password)){
                                "7z x '" + ArchiveUtils.escapeQuotes(tempFile.absolutePath) + "' " + "'-o" + ArchiveUtils.escapeQuotes(zipFolder.absolutePath + folder) + "'" + " -aoa"
                            }else{
                                "7z x '" + ArchiveUtils.escapeQuotes(tempFile.absolutePath) + "' " + "'-o" + ArchiveUtils.escapeQuotes(zipFolder.absolutePath + folder) + "'" + " -aoa '-p" + ArchiveUtils.escapeQuotes(password) + "'"
                            }
                            if (!scope.isActive) return 3
                            result = P7ZipApi.executeCommand(cmd)
                        }
                    }
                }
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return 8
        }
    }

    //Hiện thị thông báo nén file thành công
    fun showCompressNotification()
    {
        // Notifies only while both the running flag and isCompressNotifying are true; the running
        // flag is reset either way.
        if (PreferencesHolder.preferences.getBoolean(
                "IS_RUNNING_COMPRESS",
                false
            ) && isCompressNotifying
        ) {
            App.getInstance().notificationId++
            val path = compressTask?.path.orEmpty()
            val title = getString(R.string.compress_success)
            ExtractNotifier.showNotification(this, "PATH_COMPRESS_SUCCESS", path, title)
            isCompressNotifying = false
        }
        PreferencesHolder.preferences.edit().putBoolean("IS_RUNNING_COMPRESS", false).apply()
    }
    //Hiện thị thông báo giải nén file
    fun showExtractNotification()
    {
        // The notification shown here uses the extract-failed title and path key, and the running
        // flag is reset whether or not anything is shown.
        if (PreferencesHolder.preferences.getBoolean(
                "IS_RUNNING_EXTRACT",
                false
            ) ) {
            Timber.d("dvt: show noti extraCTfailed")
            if (isExtractNotifying) {
                App.getInstance().notificationId++
                val path = archivePath
                val title = getString(R.string.extract_failt)
                ExtractNotifier.showNotification(
                    this,
                    "PATH_EXTRACT_FAILED",
                    path,
                    title
                )
                isExtractNotifying = false
            }
        }
        PreferencesHolder.preferences.edit().putBoolean("IS_RUNNING_EXTRACT", false).apply()
    }

    fun showCompressFailedNotification()
    {
        // Same gating as showCompressNotification, but with the failure title and storagePath.
        if (PreferencesHolder.preferences.getBoolean(
                "IS_RUNNING_COMPRESS",
                false
            ) && isCompressNotifying
        ) {
            App.getInstance().notificationId++
            val path = storagePath.orEmpty()
            val title = getString(R.string.compress_failt)
            ExtractNotifier.showNotification(this, "PATH_COMPRESS_FAILED", path, title)
            isCompressNotifying = false
        }
        PreferencesHolder.preferences.edit().putBoolean("IS_RUNNING_COMPRESS", false).apply()
    }

    // tạo luồng ghi tar theo định dạng nén
    fun createTarOutputStream(path: String, fileType: String): TarArchiveOutputStream? {
        var tarOutput: TarArchiveOutputStream?
        try {
            tarOutput = when ("." + fileType) {
                ".tar.gz" -> TarArchiveOutputStream(GzipCompressorOutputStream(FileOutputStream(path)))
                ".tar.xz" -> TarArchiveOutputStream(XZCompressorOutputStream(FileOutputStream(path)))
                ".tar.bz2" -> TarArchiveOutputStream(BZip2CompressorOutputStream(FileOutputStream(path)))
                ".tar.lz4" -> TarArchiveOutputStream(org.apache.commons.compress.compressors.lz4.FramedLZ4CompressorOutputStream(FileOutputStream(path)))
                else -> TarArchiveOutputStream(ZstdCompressorOutputStream(FileOutputStream(path)))
            }
            // STAR big-number mode allows entries of 8 GiB or more, and GNU long-file mode allows
            // names over 100 characters, both beyond what the plain tar header fields can hold.
            tarOutput.setBigNumberMode(TarArchiveOutputStream.BIGNUMBER_STAR)
            tarOutput.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU)
        } catch (e: Exception) {
            tarOutput = null
        }
        return tarOutput
    }

    //Hàm giải nén file lz4, zst dạng nén đuôi .tar
    fun decompressTempFile(src: String, out: File) {
        try {
            val fileInputStream = FileInputStream(File(src))
            val bufferedInputStream = BufferedInputStream(fileInputStream)
            // This out shadows the parameter; the file is created first if missing, so the
            // FileOutputStream below always has a target.
            val out: File = if (!out.exists()) {
                out.createNewFile()
                out
            } else {
                out
            }
            val outputStream: OutputStream = FileOutputStream(out)
            if (src.endsWith(".tar.lz4")) {
                val compressorInputStream = org.apache.commons.compress.compressors.lz4.FramedLZ4CompressorInputStream(bufferedInputStream)
                val buffer = ByteArray(4096)
                var len: Int
                while (compressorInputStream.read(buffer).also {
                        len = it
                    } != -1) {
                    outputStream.write(buffer, 0, len)
                }
                outputStream.close()
                compressorInputStream.close()
            } else {
                val zstdCompressorInputStream = ZstdCompressorInputStream(bufferedInputStream)
                val buffer = ByteArray(4096)
                var len: Int
                while (zstdCompressorInputStream.read(buffer).also { len = it } != -1) {
                    outputStream.write(buffer, 0, len)
                }
                outputStream.close()
                zstdCompressorInputStream.close()
            }
            // From here on, every 7-Zip command in resultExtractFile reads the decompressed tar.
            archivePath = out.getAbsolutePath()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called when the app's task is removed from recents. Handlers, EventBus and notifications are
     * torn down as in onDestroy, but the coroutine scopes are left running.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        Timber.d("dvt: kill service ")
        EventBus.getDefault().unregister(this)
        mainHandler.removeCallbacksAndMessages(null)
        delayHandler.removeCallbacksAndMessages(null)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        // As in onDestroy, an interrupted job leaves a failure notification after cancelAll, and
        // both running flags are reset.
        showCompressFailedNotification()
        showExtractNotification()
    }

    companion object {
        const val defaultCode = 0
    }
}
