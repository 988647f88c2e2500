package com.velvatra.fileexplorer.file.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.FileManagerLayoutBinding
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter

/**
 * Storage summary card of the home screen: used and total space, a bar split into videos,
 * applications, documents and system, the size of each part and the number of files. The sizes
 * arrive one by one from separate observers, so every setter redraws the whole card.
 */
class ViewFileManager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: FileManagerLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_file_manager, this, true
    )

    /**
     * Setting this property redraws the card, like the set functions below.
     */
    var systemStorage: Long = 0L
        set(value) {
            field = value
            updateStorage()
        }

    var totalStorage: Long = 0L
        set(value) {
            field = value
            updateStorage()
        }

    private var videoStorage = 0L
    private var applicationStorage = 0L
    private var documentStorage = 0L
    private var availableStorage = 0L

    init {
        // Fills the labels and the bar with zero sizes before the first observer reports.
        updateStorage()
    }

    fun setVideoStorage(size: Long) {
        videoStorage = size
        updateStorage()
    }

    fun setApplicationStorage(size: Long) {
        applicationStorage = size
        updateStorage()
    }

    fun setDocumentStorage(size: Long) {
        documentStorage = size
        updateStorage()
    }

    fun setAvailableStorage(size: Long) {
        availableStorage = size
        updateStorage()
    }

    fun setSumFile(count: Int) {
        // Example: a count of 12 shows "12 " followed by the localized items string.
        binding.tvSumFile.text = StringBuffer().append(count).append(" ")
            .append(context.getString(R.string.items)).toString()
    }

    private fun updateStorage() {
        binding.tvVideoStorage.text = FileSizeFormatter.formatSize(videoStorage)
        binding.tvApplicationStorage.text = FileSizeFormatter.formatSize(applicationStorage)
        binding.tvDocumentStorage.text = FileSizeFormatter.formatSize(documentStorage)
        binding.tvAvailableStorage.text = FileSizeFormatter.formatSize(availableStorage)
        // The free space gives the used space directly; until it is known, the used space is the
        // sum of the parts.
        val usedStorage = if (availableStorage in 1..totalStorage) {
            // Example: 128 GB total and 100 GB free show 28 GB used; free space of 0, or above the
            // total, uses the sum instead.
            totalStorage - availableStorage
        } else {
            videoStorage + applicationStorage + documentStorage + systemStorage
        }
        binding.tvUsedStorage.text = context.getString(
            R.string.storage_used_of_total,
            FileSizeFormatter.formatSize(usedStorage),
            FileSizeFormatter.formatSize(totalStorage)
        )
        // Each part takes its share of the bar; the parts are capped so that together they never
        // pass the full width, and the grey rest of the bar is the free space.
        var rest = 1f
        rest = setShare(binding.viewVideo, videoStorage, rest)
        rest = setShare(binding.viewApplication, applicationStorage, rest)
        rest = setShare(binding.viewDocument, documentStorage, rest)
        setShare(binding.viewSystem, systemStorage, rest)
    }

    /**
     * Returns what is left of the bar. Example: total 100, video 0, apps 30, documents 80 give 0,
     * 0.3 and a capped 0.7, so system gets 0.
     */
    private fun setShare(view: View, size: Long, rest: Float): Float {
        // A zero total gives every part 0 rather than dividing by zero.
        val share = if (totalStorage > 0 && size > 0) {
            (size.toFloat() / totalStorage).coerceAtMost(rest)
        } else {
            0f
        }
        // The part views must be children of a LinearLayout, or the cast throws.
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.weight = share
        view.layoutParams = params
        return rest - share
    }
}
