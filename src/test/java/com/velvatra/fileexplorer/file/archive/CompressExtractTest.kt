package com.velvatra.fileexplorer.file.archive

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.home.MediaStoreStandIn
import com.velvatra.fileexplorer.file.service.FileService
import com.velvatra.fileexplorer.file.ui.dialog.compress.CompressFileDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.extract.ExtractFragment
import com.velvatra.fileexplorer.file.ui.main.main.MainFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.file.SubFolderFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.memory.MemoryFragment
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter.formatSize
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.EncryptionMethod
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlin.concurrent.thread

/**
 * Compress and extract from the option sheets and the folder tab, through the dialogs, FileService
 * (started as the system starts a declared service), its notifications and the MyWorker watchdog.
 */
@RunWith(RobolectricTestRunner::class)
class CompressExtractTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private var service: ServiceController<FileService>? = null
    private lateinit var dir: File

    @Before
    fun start() {
        // WorkManager keeps its instance in statics, which outlive each test's application
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        dir = File(MediaStoreStandIn.setUp(), "CompressExtractTest")
        File(dir, "src").mkdirs()
        File(dir, "src/a.txt").writeText("alpha")
        File(dir, "src/b.txt").writeText("beta beta")
        File(dir, "out").mkdirs()
        controller = AppStarter.startMain()
        main = controller.get()
    }

    @After
    fun stop() {
        service?.destroy()
        controller.pause().stop().destroy()
    }

    // The jobs

    @Test
    fun compressesTwoFilesToZipAndTarGz() {
        compress(listOf("src/a.txt", "src/b.txt"), "pack", "zip")
        // the job ended done (26), not failed (27, whose toast says so)
        val toast = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_content_toast)?.text?.toString()
        assertNotEquals(app.getString(R.string.compress_failt), toast)
        compress(listOf("src/a.txt", "src/b.txt"), "pack", "tar.gz")

        assertEquals(listOf("pack/", "pack/a.txt", "pack/b.txt"), zipNames("out/pack.zip"))
        val tar = TarArchiveInputStream(GzipCompressorInputStream(File(dir, "out/pack.tar.gz").inputStream()))
        assertEquals(listOf("pack/a.txt", "pack/b.txt"), generateSequence { tar.nextEntry }.map { it.name }.toList().sorted())
        // the job is over, and the watchdog was started with it
        assertFalse(PreferencesHolder.preferences.getBoolean("IS_RUNNING_COMPRESS", true))
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("FILE_MANAGER_WORKER").get().isNotEmpty())
    }

    @Test
    fun aCompressedFolderKeepsItsName() {
        File(dir, "src/sub").mkdirs()
        File(dir, "src/sub/c.txt").writeText("gamma")
        File(dir, "src/sub/empty").mkdirs()
        compress(listOf("src/a.txt", "src/sub"), "pk", "zip")
        assertEquals(listOf("pk/", "pk/a.txt", "pk/sub/", "pk/sub/c.txt", "pk/sub/empty/"), zipNames("out/pk.zip"))
    }

    @Test
    fun theFolderTickedLastInThePickerTakesTheArchive() {
        openCompress(listOf("src/a.txt"), "ticked", "zip", tickOut = true).binding.compressText.performClick()
        waitFor { File(dir, "out/ticked.zip").exists() && main.loadingCompressDialog?.isAdded != true }
    }

    @Test
    fun extractsAZipFromTheSheetAndA7zTappedInTheFolderTab() {
        ZipOutputStream(File(dir, "docs.zip").outputStream()).use {
            // the folder's entry after its file, as some tools write it
            it.putNextEntry(ZipEntry("docs/x.txt")); it.write("x-ray".toByteArray()); it.putNextEntry(ZipEntry("docs/"))
        }
        SevenZOutputFile(File(dir, "notes.7z")).use {
            it.putArchiveEntry(it.createArchiveEntry(File(dir, "src/a.txt"), "notes/a.txt")); it.write("alpha".toByteArray())
            it.closeArchiveEntry()
        }

        extractFromSheet("docs.zip")
        pickDestinationAndExtract(newFolder = "unzipped")
        // done: the extract screen closes
        waitFor { File(dir, "unzipped/docs/x.txt").exists() && rootScreen() !is ExtractFragment }
        assertEquals("x-ray", File(dir, "unzipped/docs/x.txt").readText())
        // the progress counted every file of the zip
        assertEquals("${formatSize(5)}/${formatSize(5)}", main.extractFileDialog!!.binding.sizeText.text.toString())

        (rootScreen() as MainFragment).binding.bottomNavigation.findViewById<View>(R.id.fragment_folder).performClick()
        AppStarter.idle()
        (folderScreen() as MemoryFragment).binding.internalCard.performClick()
        for (name in listOf(dir.name, "notes.7z")) {
            waitFor { folderRow(name) != null }
            Thread.sleep(1000)
            folderRow(name)!!.performClick()
        }
        AppStarter.idle()
        pickDestinationAndExtract(newFolder = "un7z")
        waitFor { File(dir, "un7z/notes/a.txt").exists() && rootScreen() !is ExtractFragment }
        assertEquals("alpha", File(dir, "un7z/notes/a.txt").readText())
        assertFalse(PreferencesHolder.preferences.getBoolean("IS_RUNNING_EXTRACT", true))
    }

    @Test
    fun passwordZipReportsAWrongPasswordAndExtractsWithTheRightOne() {
        extractAskingForPassword("s3cret")
        wrongThenRightPassword("s3cret")
        // the retry's progress dialog reports the result, and the extract screen closes
        waitFor { toast() == app.getString(R.string.extract_success) && rootScreen() !is ExtractFragment }
    }

    @Test
    fun aPassword7zIsAskedForAgainAfterAWrongOne() {
        // 7-Zip takes the password inside quotes: a quote in it stays part of it
        extractAskingForPassword("it's", "safe.7z")
        wrongThenRightPassword("it's")
    }

    // The rules and error paths the jobs rest on: results, the watchdog, notifications, cancel, clash

    @Test
    fun aBrokenArchiveIsReportedAsFailed() {
        File(dir, "bad.tar.gz").writeText("not an archive")
        extractFromSheet("bad.tar.gz")
        pickDestinationAndExtract(newFolder = null)
        // 7-Zip's fatal error (2) reaches the progress dialog as a failure (30) where no password can help
        waitFor { main.extractFileDialog?.isAdded != true }
        assertEquals(app.getString(R.string.extract_failt), toast())
        assertFalse(PreferencesHolder.preferences.getBoolean("IS_RUNNING_EXTRACT", true))
    }

    @Test
    fun watchdogReportsAJobWhoseServiceDied() {
        extractAskingForPassword("pw")
        // while the service runs, the watchdog only looks again
        AppStarter.idle(3)
        assertTrue(notifications().isEmpty())
        // the system kills the service while it waits for the password
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(emptyList())
        waitFor { notifications().isNotEmpty() }
        assertEquals(app.getString(R.string.extract_failt), shadowOf(notifications().single()).contentText)
        assertFalse(PreferencesHolder.preferences.getBoolean("IS_RUNNING_EXTRACT", true))
    }

    @Test
    fun aHiddenCompressionNotifiesAndItsNotificationsOpenTheAppWhereItIs() {
        val pipe = slowSource()
        openCompress(listOf("src/a.txt", "src/pipe"), "slow", "zip").binding.compressText.performClick()
        waitFor { main.loadingCompressDialog?.isAdded == true }
        val loading = main.loadingCompressDialog!!.binding
        waitFor { loading.percentText.text.endsWith("%") }

        loading.actionButton.performClick()
        waitFor { notifications().any { shadowOf(it).contentText?.endsWith("%") == true } }
        Thread.sleep(1000)
        val progress = notifications().single()
        tap(progress)
        waitFor { main.loadingCompressDialog?.isAdded == true }
        // Android replaces the extras of an updated PendingIntent where Robolectric merges them:
        // the progress one is dropped, so the result's stands alone as on a device
        progress.contentIntent.cancel()
        pipe("piped")
        waitFor { notifications().any { shadowOf(it).contentText == app.getString(R.string.compress_success) } }
        assertEquals(listOf("slow/", "slow/a.txt", "slow/pipe"), zipNames("out/slow.zip"))
        // its result opens the folder tab in the folder the archive went to
        tap(notifications().single())
        waitFor { (folderScreen() as? SubFolderFragment)?.let { row(it.binding.rvFolderList, "slow.zip") } != null }
    }

    @Test
    fun cancelStopsTheCompression() {
        val pipe = slowSource()
        openCompress(listOf("src/a.txt", "src/pipe"), "never", "zip").binding.compressText.performClick()
        waitFor { main.loadingCompressDialog?.isAdded == true }
        main.loadingCompressDialog!!.binding.cancelButton.performClick()
        runServices()
        assertFalse(PreferencesHolder.preferences.getBoolean("IS_RUNNING_COMPRESS", true))

        pipe("late")
        waitFor { !App.getInstance().isCompressing }
        AppStarter.idle()
        assertFalse(File(dir, "out/never.zip").exists())
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun aNameClashAsksAndReplacesTheArchive() {
        File(dir, "out/pack.zip").writeText("old")
        openCompress(listOf("src/a.txt"), "pack", "zip").binding.compressText.performClick()
        AppStarter.idle()
        val clash = main.sameFileDialog!!.binding
        assertTrue(clash.messageText.text.startsWith("\"pack.zip\""))
        clash.replaceButton.performClick()
        waitFor { File(dir, "out/pack.zip").length() > 3 && main.loadingCompressDialog?.isAdded != true }
        assertEquals(listOf("pack/", "pack/a.txt"), zipNames("out/pack.zip"))
        assertFalse(File(dir, "out/pack (1).zip").exists())
    }

    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tv_content_toast)?.text?.toString()

    private fun zipNames(path: String) = ZipFile(File(dir, path)).use { z -> z.entries().toList().map { it.name }.sorted() }

    private fun notifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun tap(notification: Notification) = controller.newIntent(shadowOf(notification.contentIntent).savedIntent)

    private fun rootScreen() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment

    private fun folderScreen() = main.navHostFragment!!.childFragmentManager.primaryNavigationFragment

    private fun folderRow(name: String) = row((folderScreen() as SubFolderFragment).binding.rvFolderList, name)

    /** A source that delivers its bytes only when the test writes them: the job waits on it. */
    private fun slowSource(): (String) -> Unit {
        val fifo = File(dir, "src/pipe")
        assertEquals(0, ProcessBuilder("mkfifo", fifo.path).start().waitFor())
        return { text -> thread { fifo.writeText(text) }.join(10_000) }
    }

    private fun item(path: String) = File(dir, path).let {
        FileItem(it.name, it.parentFile!!.name, it.length(), it.extension, it.path, it.lastModified(), 0, isDirectory = it.isDirectory, itemCount = 0)
    }

    private fun compress(paths: List<String>, name: String, format: String) {
        openCompress(paths, name, format).binding.compressText.performClick()
        // done when the service has ended the job and its progress dialog has closed
        waitFor {
            File(dir, "out/$name.$format").exists() && !PreferencesHolder.preferences.getBoolean("IS_RUNNING_COMPRESS", true) &&
                main.loadingCompressDialog?.isAdded != true
        }
    }

    /** Multi-file sheet → compress → name, format, output folder (storage → folder picker: "out" opened, or ticked after "src"). */
    private fun openCompress(paths: List<String>, name: String, format: String, tickOut: Boolean = false): CompressFileDialog {
        // the app takes no second tap on a dialog within a second (real time) of the first
        Thread.sleep(1000)
        main.showOptionEditMultiFileDialog(paths.map { item(it) })
        AppStarter.idle()
        main.optionEditMultiFileDialog!!.binding.root.findViewById<View>(R.id.tv_compress_file).performClick()
        AppStarter.idle()
        runServices()
        val dialog = main.compressFileDialog!!
        dialog.binding.fileNameEdit.setText(name)
        val spinner = dialog.binding.archiveFormatSpinner
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == format })
        dialog.binding.folderNameText.performClick()
        AppStarter.idle()
        main.chooseStorageDialog!!.binding.root.findViewById<View>(R.id.bg_internal_storage).performClick()
        AppStarter.idle()
        val picker = main.chooseFolderDialog!!
        for (folder in if (tickOut) listOf(dir.name) else listOf(dir.name, "out")) {
            waitFor { row(picker.binding.firstList, folder) != null }
            row(picker.binding.firstList, folder)!!.performClick()
        }
        waitFor { picker.currentPath.endsWith(if (tickOut) "/${dir.name}" else "/out") && picker.binding.animationView.visibility == View.GONE }
        if (tickOut) for (folder in listOf("src", "out")) row(picker.binding.firstList, folder)!!.findViewById<View>(R.id.iv_select).performClick()
        picker.binding.titleText.performClick()
        AppStarter.idle()
        return dialog
    }

    /** Single-file sheet → extract → the storage chooser. */
    private fun extractFromSheet(archive: String) {
        Thread.sleep(1000)
        main.showOptionEditDialog(item(archive))
        AppStarter.idle()
        main.optionEditDialog!!.binding.root.findViewById<View>(R.id.tv_extract_file).performClick()
        AppStarter.idle()
    }

    /** Internal storage → the test folder (→ a new folder made there) → extract. */
    private fun pickDestinationAndExtract(newFolder: String?) {
        main.chooseStorageDialog!!.binding.root.findViewById<View>(R.id.bg_internal_storage).performClick()
        AppStarter.idle()
        val screen = rootScreen() as ExtractFragment
        runServices()
        waitFor { row(screen.binding.rvList, dir.name) != null }
        row(screen.binding.rvList, dir.name)!!.performClick()
        waitFor { row(screen.binding.rvList, "src") != null }
        if (newFolder != null) {
            screen.binding.tvCreate.performClick()
            AppStarter.idle()
            main.extractOptionsDialog!!.binding.nameInput.setText(newFolder)
            main.extractOptionsDialog!!.binding.grantButton.performClick()
            waitFor { row(screen.binding.rvList, newFolder) != null }
            row(screen.binding.rvList, newFolder)!!.performClick()
            waitFor { screen.currentPath == File(dir, newFolder).path && screen.binding.layoutLoading.visibility == View.GONE }
        }
        screen.binding.tvExtract.performClick()
        runServices()
    }

    /** A zip or 7z of b.txt locked with the password, extracted here: the service asks for it (34). */
    private fun extractAskingForPassword(password: String, archive: String = "safe.zip") {
        val params = ZipParameters().apply { isEncryptFiles = true; encryptionMethod = EncryptionMethod.ZIP_STANDARD }
        if (archive.endsWith(".zip")) net.lingala.zip4j.ZipFile(File(dir, archive), password.toCharArray()).use { it.addFile(File(dir, "src/b.txt"), params) }
        else SevenZOutputFile(File(dir, archive), password.toCharArray()).use {
            it.putArchiveEntry(it.createArchiveEntry(File(dir, "src/b.txt"), "b.txt")); it.write("beta beta".toByteArray())
            it.closeArchiveEntry()
        }
        extractFromSheet(archive)
        pickDestinationAndExtract(newFolder = null)
        waitFor { main.enterPasswordDialog?.isAdded == true }
    }

    /** A wrong password is told (48) and asked again, in the error state; the right one extracts b.txt. */
    private fun wrongThenRightPassword(password: String) {
        for (typed in listOf("wrong", password)) {
            // a user types for more than the second (real time) in which the app opens no second dialog
            Thread.sleep(1000)
            main.enterPasswordDialog!!.binding.passwordInput.setText(typed)
            main.enterPasswordDialog!!.binding.okButton.performClick()
            if (typed != password) waitFor { main.enterPasswordDialog?.isAdded == true && main.enterPasswordDialog!!.binding.errorText.visibility == View.VISIBLE }
            assertFalse(File(dir, "b.txt").exists())
        }
        waitFor { File(dir, "b.txt").exists() }
        assertEquals("beta beta", File(dir, "b.txt").readText())
    }

    private fun row(list: RecyclerView, name: String): View? {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == name }
    }

    /** Hands what the app started to FileService, created once, as the system does for a declared service. */
    private fun runServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.className != FileService::class.java.name) continue
            if (service == null) {
                app.packageManager.getServiceInfo(intent.component!!, 0)
                service = Robolectric.buildService(FileService::class.java, intent).create()
                shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
                    ActivityManager.RunningServiceInfo().apply { service = intent.component }
                ))
            }
            service!!.withIntent(intent).startCommand(0, 1)
        }
    }

    /** The service works on an IO thread and posts back to the main looper: runs both until done. */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            runServices()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(20)
        }
        assertTrue("condition not met", condition())
    }
}
