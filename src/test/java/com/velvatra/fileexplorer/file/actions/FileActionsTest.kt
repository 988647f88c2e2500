package com.velvatra.fileexplorer.file.actions

import android.app.AppOpsManager
import android.app.Application
import android.os.Environment
import android.os.Process
import android.os.storage.StorageManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.main.folder.file.SubFolderFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.memory.MemoryFragment
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditDialog
import com.velvatra.fileexplorer.file.ui.dialog.ChooseStorageDialog
import com.velvatra.fileexplorer.file.ui.dialog.rename.RenameDialog
import com.velvatra.fileexplorer.file.ui.main.main.folder.paste.FolderPasteFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileActionsTest {
    fun dump(f: Fragment, ind: String = "") {
        println(ind + f.javaClass.simpleName + " tag=" + f.tag + " visible=" + f.isVisible)
        f.childFragmentManager.fragments.forEach { dump(it, "$ind  ") }
    }
    fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it) }
    fun settle() { repeat(10) { Thread.sleep(100); AppStarter.idle(1) } }

    @Test
    fun explore() {
        val app: Application = RuntimeEnvironment.getApplication()
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val vol = StorageVolumeBuilder("emulated", File("/storage/emulated/0"), "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build()
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(vol)
        shadowOf(app.getSystemService(android.app.usage.StorageStatsManager::class.java)).setStorageDeviceFreeAndTotalBytes(java.util.UUID.fromString(vol.uuid), 3_000_000_000L, 8_000_000_000L)
        val main = AppStarter.startMain().get()
        val ext = Environment.getExternalStorageDirectory()
        File(ext, "docs").mkdirs(); File(ext, "docs/a.txt").writeText("hello"); File(ext, "dest").mkdirs()
        settle()
        println("free=" + main.viewModel.internalAvailableSize.value + " tot=" + main.viewModel.internalTotalSize.value + " first=" + main.firstLoadData + " vols=" + main.viewModel.appRepository.storageVolumes + " mgr=" + Environment.isExternalStorageManager())
        main.findViewById<View>(R.id.fragment_folder).performClick()
        AppStarter.idle()
        val mem = main.navHostFragment!!.childFragmentManager.primaryNavigationFragment as MemoryFragment
        mem.binding.internalCard.performClick()
        settle()
        val sub = main.navHostFragment!!.childFragmentManager.primaryNavigationFragment as SubFolderFragment
        println("files=" + sub.files.map { it.fileName } + " children=" + sub.binding.rvFolderList.childCount)
        val docsRow = rows(sub.binding.rvFolderList).first { it.findViewById<TextView>(R.id.tv_name).text == "docs" }
        docsRow.performClick(); settle()
        println("files=" + sub.files.map { it.fileName } + " children=" + sub.binding.rvFolderList.childCount)
        var aRow = rows(sub.binding.rvFolderList).first { it.findViewById<TextView>(R.id.tv_name).text == "a.txt" }
        aRow.findViewById<View>(R.id.im_menu).performClick(); settle()
        val opt = main.supportFragmentManager.fragments.filterIsInstance<OptionEditDialog>().first()
        opt.binding.rename.performClick(); settle()
        main.supportFragmentManager.fragments.forEach { dump(it) }
        val ren = main.supportFragmentManager.fragments.filterIsInstance<RenameDialog>().first()
        println("input=" + ren.binding.inputText.text + " sel=" + ren.binding.inputText.selectionStart + "-" + ren.binding.inputText.selectionEnd)
        ren.binding.inputText.setText("b.txt")
        ren.binding.secondText.performClick(); settle()
        println("after: " + File(ext, "docs").list()!!.toList() + " files=" + sub.files.map { it.fileName } + " loading=" + main.binding.layoutLoading.visibility)
        main.supportFragmentManager.fragments.forEach { dump(it) }
        // copy
        aRow = rows(sub.binding.rvFolderList).first { it.findViewById<TextView>(R.id.tv_name).text == "b.txt" }
        aRow.findViewById<View>(R.id.im_menu).performClick(); settle()
        val opt2 = main.supportFragmentManager.fragments.filterIsInstance<OptionEditDialog>().first()
        println("opt2 same=" + (opt2 === opt) + " item=" + opt2.item?.fileName)
        opt2.binding.copy.performClick(); settle()
        main.supportFragmentManager.fragments.forEach { dump(it) }
        val cs = main.supportFragmentManager.fragments.filterIsInstance<ChooseStorageDialog>().first()
        println("label=" + cs.binding.tvMemoryInternalStorage.text + " usbvis=" + cs.binding.storageUsb.visibility)
        cs.binding.bgInternalStorage.performClick(); settle()
        main.supportFragmentManager.fragments.forEach { dump(it) }
        val paste = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as FolderPasteFragment
        println("paste files=" + paste.files.map { it.fileName } + " sel=" + paste.selectedFiles.map { it.fileName } + " copyText=" + paste.binding.copyText.text)
        rows(paste.binding.folderList).first { it.findViewById<TextView>(R.id.tv_name).text == "dest" }.performClick(); settle()
        println("paste path=" + paste.currentPath + " files=" + paste.files.map { it.fileName })
        paste.binding.pasteView.performClick(); settle(); settle()
        println("dest: " + File(ext, "dest").list()!!.toList() + " docs=" + File(ext, "docs").list()!!.toList())
        main.supportFragmentManager.fragments.forEach { dump(it) }
    }
}
