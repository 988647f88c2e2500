package com.velvatra.fileexplorer.file.ui.dialog.copy

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.ProgressItemBaseBinding
import com.velvatra.fileexplorer.file.service.ServiceTaskRunnable
import com.velvatra.fileexplorer.file.ui.base.BaseBottomSheetFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProgressCopyMoveBottomSheetDialog :
    BaseBottomSheetFragment<ProgressItemBaseBinding>() {

    companion object {
        private const val MODE_COPY = 0
        private const val MODE_MOVE = 1
        const val DUMMY_INDEX = 0
    }

    var pendingFiles: MutableList<FileItem> = mutableListOf()
    var destinationPath: String = ""
    var operationMode: Int = -1

    var totalBytes: Long = 0L
    private var copiedBytes: Long = 0L

    // Handler để tự động cập nhật progress mỗi 800ms
    var progressHandler: Handler? = null
    var progressTicker: Runnable? = null

    val coroutineScope = CoroutineScope(Dispatchers.Main)
    val launchedJobs = mutableListOf<Job>()

    override fun getLayoutId(): Int = R.layout.dialog_progress_copy_move

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A recreated instance has lost its queue, because pendingFiles is not saved, so it
        // dismisses itself instead of copying. initView still continues and sets isCopying and
        // posts the start runnable, which does nothing once the fragment is no longer added.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        App.getInstance().isCopying = true

        // Bắt đầu cập nhật progress và xử lý danh sách file
        // Work starts after layout is posted, so binding views exist when the first progress tick
        // runs: CopyDialogRunnable sums the sizes, listens for the name-clash answers, starts the
        // ticker and then the copy job.
        binding.tvCapacity.post(CopyDialogRunnable(this, 0))
    }

    suspend fun actionWithFile() {
        val toPath = File(destinationPath)
        // An empty queue on entry is reported the same way as a finished one: success toast,
        // copyCompleted set to true, and the dialog dismissed.
        val fileItem = pendingFiles.firstOrNull() ?: run {
            withContext(Dispatchers.Main) {
                showToast(getString(R.string.copy_success))
                mainViewModel.copyCompleted.postValue(true)
                dismiss()
            }
            return
        }

        val file = File(fileItem.path)

        // The destination keeps the source's name, with or without an extension.
        val destFile = File(toPath, file.name)
        // An existing destination pauses the queue: the activity asks about the conflict, and
        // the answer resumes it through the observers CopyDialogRunnable registered (replace or
        // skip this file in CopyResultLambda, cancel all in CopyDismissObserver). An answer kept
        // in replaceEvent (replace all, or the tick on) is given again instead of asking.
        if (destFile.exists()) {
            withContext(Dispatchers.Main) {
                if (mainViewModel.replaceEvent.value == true) mainViewModel.replaceEvent.value = true
                else (requireActivity() as MainActivity).showSameFileDialog(fileItem.fileName)
            }
            return
        }

        // Copy runs for both modes; a move is a copy followed by deleting the source. Any other
        // operationMode value (such as the reset value -1) copies and deletes nothing, but the
        // item is still dropped from the queue.
        var copied = false
        if (operationMode == MODE_COPY || operationMode == MODE_MOVE) {
            copied = copyFile(requireContext(), fileItem.path, destFile.absolutePath)
        }
        if (operationMode == MODE_MOVE && copied) {
            // The source is deleted only when copyFile reported success.
            FileUtils.deleteFile(File(fileItem.path))
        }
        if (isAdded) {
            MediaScannerConnection.scanFile(requireContext(), arrayOf(destFile.absolutePath), null, null)
        }
        // The head is removed only after its copy, delete and scan have finished, so
        // pendingFiles.first() is always the item in progress.
        if (pendingFiles.isNotEmpty()) pendingFiles.removeFirst()

        // Recursion handles one file per call, so a queue of n files nests n suspend calls before
        // the final success branch.
        if (pendingFiles.size > 0) actionWithFile() else withContext(Dispatchers.Main) {
            if (isAdded) {
                showToast(getString(R.string.copy_success))
                mainViewModel.copyCompleted.postValue(true)
                dismiss()
            }
        }
    }

    // Copy file
    suspend fun copyFile(context: Context, srcPath: String, dstPath: String): Boolean {
        val sourceFile = File(srcPath)
        val destinationFile = File(dstPath)

        if (!sourceFile.exists()) {
            return false
        }

        // Check conflict
        val fullFilename = destinationFile.name

        val file = File(destinationFile.parentFile, fullFilename)

        // Rename new file
        val desFile = FileUtils.getUniqueFile(file)

        val isOnSdCard = FileUtils.isInSdCard(desFile)

        try {
            if (sourceFile.isDirectory) {
                // A failed directory copy is reported, so a move keeps its source.
                if (!copyDirectoryMoveToTrash(context, sourceFile, desFile)) {
                    return false
                }
            } else {
                // A direct stream copy is used only when the source is writable and the target is
                // not on the SD card. Every other case goes through copyFileContent and its
                // DocumentFile paths.
                if (sourceFile.canWrite() && !isOnSdCard) {
                    var input: InputStream? = null
                    var output: OutputStream? = null

                    val written = withContext(Dispatchers.IO) {
                        try {
                            input = FileInputStream(sourceFile)
                            output = FileOutputStream(desFile)

                            val buffer = ByteArray(8192)

                            while (true) {
                                val bytesRead = (input as FileInputStream).read(buffer)
                                if (bytesRead == -1) break

                                // The counter is advanced before the write, so a failed write
                                // still counts its bytes. An exception ends the copy as failed.
                                copiedBytes += bytesRead.toLong()

                                (output as FileOutputStream).write(buffer, 0, bytesRead)
                            }
                            true
                        } catch (e: Exception) {
                            false
                        } finally {
                            try {
                                input?.close()
                                output?.close()
                            } catch (e: Exception) {

                            }
                        }
                    }
                    if (!written) return false
                } else {
                    if (!copyFileContent(context, sourceFile, desFile)) {
                        return false
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private suspend fun copyDirectoryMoveToTrash(
        context: Context,
        sourceDir: File,
        destinationDir: File
    ): Boolean {
        try {
            val files = sourceDir.listFiles()
            // A missing or empty source directory is recreated as destinationDir itself, the
            // folder the files in the else branch go into.
            if (files == null || files.isEmpty()) {
                val destinationDirAgain = destinationDir
                if (destinationDirAgain.exists()) {
                    FileUtils.deleteFile(destinationDirAgain)
                }
                copyFileContent(context, sourceDir, destinationDirAgain)
            } else {
                for (file in files) {
                    val destinationFile = File(destinationDir, file.name)

                    if (file.isDirectory) {
                        if (!copyDirectory(context, file, destinationFile)) return false
                    } else {
                        // For an existing destination child, that child is deleted first and then
                        // copied to a unique name based on it. The result is normally the original
                        // name, unless getUniqueFile still finds a clash.
                        if (destinationFile.exists()) {
                            FileUtils.deleteFile(destinationFile)
                            if (!copyFileContent(
                                context,
                                file,
                                FileUtils.getUniqueFile(destinationFile)
                            )) return false
                        } else {
                            if (!copyFileContent(context, file, destinationFile)) return false
                        }
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    private suspend fun copyDirectory(
        context: Context,
        sourceDir: File,
        destinationDir: File
    ): Boolean {
        return copyDirectoryMoveToTrash(context, sourceDir, destinationDir)
    }


    private suspend fun copyFileContent(
        context: Context,
        sourceFile: File,
        destinationFile: File
    ): Boolean {

        val isOnExtSdCard = FileUtils.isInSdCard(destinationFile)
        // copyFileContent has four branches, chosen by whether the source is writable and whether
        // the destination is on the SD card. In this first branch the copy is attempted through
        // DocumentFile streams, and true is returned once it completes.
        if (!sourceFile.canWrite() && isOnExtSdCard) {
            val document = FileUtils.getDocumentFile(destinationFile)
            val sourceDocument = FileUtils.getDocumentFile(sourceFile)

            // First try making a copy of the file
            if (sourceDocument != null && document != null) {
                val input: InputStream?
                input = context.contentResolver?.openInputStream(sourceDocument.uri)
                input?.use {
                    val out = context.contentResolver.openOutputStream(
                        document.uri
                    ) ?: return false
                    out.use { outputStream ->
                        val buf = ByteArray(8192)
                        var len: Int
                        // The loop ends on read() <= 0, not only at -1. A zero-byte read would
                        // therefore end the copy early.
                        while ((input.read(buf).also { len = it }) > 0) {
                            copiedBytes += len.toLong()
                            outputStream.write(buf, 0, len)
                        }
                    }
                    return true
                }
            }
            return false
        } else if (!sourceFile.canWrite() && !isOnExtSdCard) {
            val sourceDocument = FileUtils.getDocumentFile(sourceFile)

            if (sourceDocument != null) {
                val input: InputStream?
                input = context.contentResolver?.openInputStream(sourceDocument.uri)
                input?.use { inPut ->
                    // Then start reading the input file
                    FileOutputStream(destinationFile).use { out ->
                        try {
                            // Transfer bytes from in to out
                            val buf = ByteArray(8192)
                            var len: Int

                            while ((inPut.read(buf).also { len = it }) > 0) {
                                copiedBytes += len.toLong()
                                out.write(buf, 0, len)
                            }

                            return true
                        } catch (e: Exception) { /* ignore */ }
                    }
                }
            }
        } else if (sourceFile.canWrite() && isOnExtSdCard) {
            // From Android 10, the SD card is written with plain File APIs. copyTo with
            // overwrite=false throws if the target already exists, so the exists check picks a
            // stream copy for that case instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!destinationFile.exists()) {
                    sourceFile.copyTo(destinationFile, overwrite = false)
                    return true
                } else {
                    val islocal = FileInputStream(sourceFile)
                    islocal.use { inPut ->
                        FileOutputStream(destinationFile).use { out ->
                            try {
                                val buf = ByteArray(1024)
                                var len: Int
                                while ((inPut.read(buf).also { len = it }) > 0) {
                                    copiedBytes += len.toLong()
                                    out.write(buf, 0, len)
                                }
                                return true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            } else {
                // Before Android 10: write through the DocumentFile
                val islocal = FileInputStream(sourceFile)
                val document = FileUtils.getDocumentFile(destinationFile)

                if (document != null) {
                    islocal.use {
                        val out = context.contentResolver?.openOutputStream(document.uri)
                        out?.use { outputStream ->
                            try {
                                val size = ByteArray(8192)
                                var len: Int
                                while (islocal.read(size).also { buffer -> len = buffer } > 0) {
                                    copiedBytes += len.toLong()
                                    outputStream.write(size, 0, len)
                                }
                                return true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } else if (sourceFile.canWrite() && !isOnExtSdCard) {
            // copyTo throws FileAlreadyExistsException if the destination is present. On
            // success this branch returns true.
            sourceFile.copyTo(destinationFile, overwrite = false)
            return true
        }
        return false
    }

    private fun animateProgress(progressBar: ProgressBar, targetValue: Int) {
        val animator = ObjectAnimator.ofInt(progressBar, "progress", targetValue)
        animator.duration = 100
        animator.start()
    }

    @SuppressLint("SetTextI18n")
    fun updateCopyProgress() {

        // Kiểm tra nếu copy chưa hoàn thành
        if (copiedBytes < totalBytes) {
            // Cập nhật capacity
            val copied = FileSizeFormatter.formatSize(copiedBytes)
            val total = FileSizeFormatter.formatSize(totalBytes)
            binding.tvCapacity.text = StringBuffer(copied).append("/").append(total)

            // Tính và cập nhật progress percentage
            if (totalBytes > 0) {
                // Long arithmetic keeps this from overflowing: 512 MiB copied of 2 GiB gives
                // 536870912 * 100 / 2147483648 = 25.
                val percentage = (copiedBytes * 100 / totalBytes)
                binding.tvTitle.text =
                    StringBuffer(getString(R.string.copying)).append(percentage).append("%")

                // Cập nhật progress indicator (horizontal)
                animateProgress(binding.progressIndicator, percentage.toInt())
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet cannot be dismissed by the user, so the copy cannot be abandoned halfway from
        // the UI.
        setCancelable(false)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the 800 ms ticker so it does not run against a destroyed binding. The IO jobs in
        // launchedJobs are not cancelled here.
        progressHandler?.removeCallbacksAndMessages(null)
        dismissAllowingStateLoss()
        mainViewModel.copyMoveRequest.postValue(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing state on dismiss lets the same instance be reused for the next request without
        // leaking the old queue or counters.
        pendingFiles = mutableListOf()
        destinationPath = ""
        operationMode = -1

        totalBytes = 0L
        copiedBytes = 0L

        animateProgress(binding.progressIndicator, 0)

        handler?.removeCallbacksAndMessages(null)
        // The copying flag is cleared through ServiceTaskRunnable.CLEAR_FLAG four seconds after
        // dismissal, rather than immediately.
        handler?.postDelayed(ServiceTaskRunnable.CLEAR_FLAG, 4000)
    }

    class ProgressTickRunnable(private val dialog: ProgressCopyMoveBottomSheetDialog) :
        Runnable {
        override fun run() {
            // Rescheduling only while the dialog is added ends the ticker by itself once the
            // fragment is detached.
            if (dialog.isAdded) {
                dialog.updateCopyProgress()
                dialog.progressHandler?.postDelayed(this, 800L)
            }
        }
    }
}
