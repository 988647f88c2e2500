package com.velvatra.fileexplorer.file.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.StorageCapacityLayoutBinding
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter

/**
 * Capacity card of one storage in the storage overview: its name, used and total space, a bar
 * split into videos, applications, documents and system, and the size of each part. Type 0 is the
 * internal storage and type 1 the SD card. Every setter redraws the card.
 */
class ViewCapacity @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated straight into this FrameLayout, with attachToRoot set to true.
     */
    private val binding: StorageCapacityLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_storage_capacity, this, true
    )

    private var totalStorage = 0L
    private var systemStorage = 0L
    private var videoStorage = 0L
    private var applicationStorage = 0L
    private var documentStorage = 0L
    private var availableStorage = 0L

    init {
        // Fills every label with zero sizes and the internal storage name before any setter is
        // called.
        setTypeCapacity(TYPE_INTERNAL)
        updateStorage()
    }

    /**
     * Any value other than TYPE_SD_CARD shows the internal storage name.
     */
    fun setTypeCapacity(type: Int) {
        binding.tvTypeCapacity.text = context.getString(
            if (type == TYPE_SD_CARD) R.string.sd_card else R.string.internal_storage
        )
    }

    fun setTotalStorage(size: Long) {
        totalStorage = size
        updateStorage()
    }

    fun setSystemStorage(size: Long) {
        systemStorage = size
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

    private fun updateStorage() {
        binding.tvVideoStorage.text = FileSizeFormatter.formatSize(videoStorage)
        binding.tvApplicationStorage.text = FileSizeFormatter.formatSize(applicationStorage)
        binding.tvDocumentStorage.text = FileSizeFormatter.formatSize(documentStorage)
        binding.tvSystemStorage.text = FileSizeFormatter.formatSize(systemStorage)
        binding.tvAvailableStorage.text = FileSizeFormatter.formatSize(availableStorage)
        // The free space gives the used space directly; until it is known, the used space is the
        // sum of the parts.
        val usedStorage = if (availableStorage in 1..totalStorage) {
            // Example: 64 GB total and 20 GB free show 44 GB used; free space of 0, or above the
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
        // The parts are capped so that together they never pass the full width of the bar.
        var rest = 1f
        rest = setShare(binding.viewVideo, videoStorage, rest)
        rest = setShare(binding.viewApplication, applicationStorage, rest)
        rest = setShare(binding.viewDocument, documentStorage, rest)
        setShare(binding.viewSystem, systemStorage, rest)
    }

    /**
     * Returns the width still free for the next parts. Example: total 100, video 60, apps 50 give
     * weights 0.6 and a capped 0.4, leaving 0 for documents and system.
     */
    private fun setShare(view: View, size: Long, rest: Float): Float {
        // A zero total gives every part 0 instead of dividing by zero.
        val share = if (totalStorage > 0 && size > 0) {
            (size.toFloat() / totalStorage).coerceAtMost(rest)
        } else {
            0f
        }
        // The part views must sit in a LinearLayout, or this cast throws; assigning layoutParams
        // again triggers a new layout.
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.weight = share
        view.layoutParams = params
        return rest - share
    }

    companion object {
        const val TYPE_INTERNAL = 0
        const val TYPE_SD_CARD = 1
    }
}
