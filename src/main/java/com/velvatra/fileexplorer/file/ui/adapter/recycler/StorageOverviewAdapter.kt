/*
 * Drives a storage summary list with a fixed layout: row 0 shows internal storage capacity, row 1
 * the SD card, row 2 the large-file and app-size card, and each row from 3 on one application. All
 * data lives in public fields and lists that callers fill; binding only reads them, so a change
 * shows up once the matching row is refreshed through notifyInternalStorageChanged,
 * notifySdCardChanged, setApplications or a notify call of the caller's own. View type follows
 * purely from position, and taps are passed on to the StorageActionListener without the adapter
 * changing any state.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ApplicationData
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.AppUsageItemBaseBinding
import com.velvatra.fileexplorer.file.databinding.CapacityBaseBinding
import com.velvatra.fileexplorer.file.databinding.CapacityBinding
import com.velvatra.fileexplorer.file.databinding.LargeFileItemBinding
import com.velvatra.fileexplorer.file.utils.DateUtils
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils
import timber.log.Timber
import java.util.concurrent.TimeUnit

class StorageOverviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callback for taps; the large-file card maps its areas and buttons onto these methods, and
     * onLargeFileClick receives an index into applications, not into largeFiles.
     */
    interface StorageActionListener {
        fun onInternalStorageClick()
        fun onSdCardClick()
        fun onVideoClick()
        fun onDocumentClick()
        fun onLargeFileClick(position: Int)
        fun onApplicationClick()
        fun onSettingsClick()
    }

    /**
     * The first three type values equal the positions of the fixed rows; every application row
     * shares type 3.
     */
    private val TYPE_INTERNAL = 0
    val TYPE_SD_CARD = 1
    val TYPE_LARGE_FILE = 2
    val TYPE_APPLICATION = 3

    /**
     * Values for the internal capacity row, handed unchanged to its capacity view on each bind;
     * assigning them redraws nothing until position 0 is notified.
     */
    var internalTotalStorage = 0L
    var internalSystemStorage = 0L
    var internalVideoStorage = 0L
    var internalApplicationStorage = 0L
    var internalDocumentStorage = 0L
    var internalAvailableStorage = 0L
    /**
     * SD card values, used the same way for row 1; they are still passed to the view when
     * sdCardPresent is false and the card is hidden.
     */
    var sdTotalStorage = 0L
    var sdVideoStorage = 0L
    var sdApplicationStorage = 0L
    var sdDocumentStorage = 0L
    var sdAvailableStorage = 0L
    var sdCardPresent = false

    /**
     * Only the first two entries get a filled slot, while the found count and total size cover the
     * whole list; a third entry only makes the third slot visible.
     */
    var largeFiles: MutableList<FileItem> = ArrayList()
    /**
     * Above 0 the card shows the up-to line with this size formatted; 0 or less hides it.
     */
    var largeVideoSize = 0L
    /**
     * Refilled in place by setApplications; its size sets how many application rows follow the
     * three fixed rows.
     */
    val applications: MutableList<ApplicationData> = ArrayList()

    @JvmField var listener: StorageActionListener? = null

    // The argument is ignored; the SD card row is always at position 1.
    fun notifySdCardChanged(position: Int) {
        Timber.d("jdoe: notifyItemChanged 1")
        // Only row 1 is rebound; the other rows keep their current content.
        notifyItemChanged(1)
    }

    // The argument is ignored; the internal storage row is always at position 0.
    fun notifyInternalStorageChanged(position: Int) {
        Timber.d("jdoe: notifyItemChanged 0")
        notifyItemChanged(0)
    }

    /**
     * Clears before copying, so value must be a different list from applications itself; passing
     * the same instance would leave it empty.
     */
    fun setApplications(value: List<ApplicationData>) {
        applications.clear()
        applications.addAll(value)
        // Row 2 shows the total app size and the no-apps view, so it changes along with the list;
        // the app rows from 3 on can change in content and number, so every row is refreshed.
        notifyDataSetChanged()
    }

    /**
     * Three fixed rows always exist, even with no apps; for example, five apps give eight rows,
     * with the apps at positions 3 to 7.
     */
    override fun getItemCount(): Int {
        return 3 + applications.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_INTERNAL
            1 -> TYPE_SD_CARD
            2 -> TYPE_LARGE_FILE
            else -> TYPE_APPLICATION
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's view type, which onCreateViewHolder used to pick the holder
        // class, so each cast below matches the holder built for that type.
        when (holder.itemViewType) {
            TYPE_INTERNAL -> {
                (holder as InternalStorageViewHolder).binding.apply {
                    capacityView.setTotalStorage(internalTotalStorage)
                    capacityView.setSystemStorage(internalSystemStorage)
                    capacityView.setVideoStorage(internalVideoStorage)
                    capacityView.setApplicationStorage(internalApplicationStorage)
                    capacityView.setDocumentStorage(internalDocumentStorage)
                    capacityView.setAvailableStorage(internalAvailableStorage)
                    Timber.d("jdoe: availableStorage: $internalAvailableStorage")
                }
            }

            TYPE_SD_CARD -> {
                // When a card is present the view is switched to capacity type 1 and shown;
                // otherwise it is hidden, yet the values below are set either way.
                if (sdCardPresent) {
                    (holder as SdCardViewHolder).binding.layoutSdCard.setTypeCapacity(1)
                    (holder as SdCardViewHolder).binding.layoutSdCard.visibility = View.VISIBLE
                } else {
                    (holder as SdCardViewHolder).binding.layoutSdCard.visibility = View.GONE
                }

                (holder as SdCardViewHolder).binding.layoutSdCard.apply {
                    setTotalStorage(sdTotalStorage)
                    setVideoStorage(sdVideoStorage)
                    setApplicationStorage(sdApplicationStorage)
                    setDocumentStorage(sdDocumentStorage)
                    setAvailableStorage(sdAvailableStorage)
                    // The SD card row has no system share, so its system value is always set to 0.
                    setSystemStorage(0L)
                }
            }

            TYPE_LARGE_FILE -> {
                (holder as LargeFileViewHolder).binding.also {
                    // When shown, the text is the upto string, a space, the formatted
                    // largeVideoSize, then the videos string appended directly after it.
                    if (largeVideoSize > 0) {
                        it.upToLayout.visibility = View.VISIBLE
                        it.upToText.text = StringBuffer(holder.itemView.context.getString(R.string.upto))
                            .append(" ").append(FileSizeFormatter.formatSize(largeVideoSize))
                            .append(holder.itemView.context.getString(R.string.watch_videos_that_take_up_the_most_space_in_the_photos_app_and_consider_deleting_them)).toString()
                    } else {
                        it.upToLayout.visibility = View.GONE
                    }
                    // noAppsView is the inverse of the app list: it is shown only while
                    // applications is empty.
                    if (applications.size > 0) {
                        it.noAppsView.visibility = View.GONE
                    } else {
                        it.noAppsView.visibility = View.VISIBLE
                    }
                    // Sums every app's size for the header; for example apps of 10, 20 and 30 give
                    // 60 before formatting.
                    var appSize = 0L
                    applications.forEach { app ->
                        appSize += app.size
                    }
                    it.applicationsSizeText.text = FileSizeFormatter.formatSize(appSize)
                    // Each of the three cases sets every slot's visibility so a recycled card
                    // never keeps an earlier state: two or more files fill both slots, exactly one
                    // fills only the first, and none hides the whole group.
                    if (largeFiles.size >= 2) {
                        it.largeFilesGroup.visibility = View.VISIBLE
                        it.foundText.visibility = View.VISIBLE
                        it.largeFilesSizeText.visibility = View.VISIBLE
                        it.firstItemDivider.visibility = View.VISIBLE
                        it.secondItemDivider.visibility = View.VISIBLE
                        // The third slot only changes visibility here; no file name, size or icon
                        // is bound to it.
                        if (largeFiles.size >= 3) {
                            it.thirdFileLayout.visibility = View.VISIBLE
                        } else {
                            it.thirdFileLayout.visibility = View.GONE
                        }
                        // First file
                        val firstFile = largeFiles[0]
                        // Comparing with true shows the star only for a true value; any other
                        // value hides it.
                        if (firstFile.favourite == true) {
                            it.firstFavouriteIcon.visibility = View.VISIBLE
                        } else {
                            it.firstFavouriteIcon.visibility = View.GONE
                        }
                        // Show thumbnail for first file if it's image or video
                        if (FileUtils.isImageFile(firstFile.path) || FileUtils.isVideoFile(firstFile.path)) {
                            // INVISIBLE rather than GONE keeps the icon's space, so swapping icon
                            // and thumbnail does not shift the rest of the slot.
                            it.firstFileIcon.visibility = View.INVISIBLE
                            it.firstThumbnailContainer.visibility = View.VISIBLE
                            // Glide loads the file path into the thumbnail, showing icon_loading
                            // as the placeholder until the image is ready.
                            Glide.with(holder.itemView.context).load(firstFile.path)
                                .placeholder(R.drawable.icon_loading)
                                .into(it.firstThumbnail)
                        } else {
                            // Show correct icon based on file type
                            it.firstFileIcon.setImageResource(
                                FileIconResolver.getIconForPath(firstFile.fileType, firstFile.path)
                            )
                            // The image comes from both type and path, while the background comes
                            // from the type alone.
                            it.firstFileIcon.setBackgroundResource(
                                FileIconResolver.getIconForType(firstFile.fileType)
                            )
                            it.firstFileIcon.visibility = View.VISIBLE
                            it.firstThumbnailContainer.visibility = View.INVISIBLE
                        }
                        it.firstFileName.text = firstFile.fileName
                        it.firstFileSize.text = FileSizeFormatter.formatSize(firstFile.size)
                        // Second file
                        val secondFile = largeFiles[1]
                        // The second slot follows the same rules as the first, using
                        // largeFiles[1].
                        if (secondFile.favourite == true) {
                            it.secondFavouriteIcon.visibility = View.VISIBLE
                        } else {
                            it.secondFavouriteIcon.visibility = View.GONE
                        }
                        // Show thumbnail for second file if it's image or video
                        if (FileUtils.isImageFile(secondFile.path) || FileUtils.isVideoFile(secondFile.path)) {
                            it.secondFileIcon.visibility = View.INVISIBLE
                            it.secondThumbnailContainer.visibility = View.VISIBLE
                            Glide.with(holder.itemView.context).load(secondFile.path)
                                .placeholder(R.drawable.icon_loading)
                                .into(it.secondThumbnail)
                        } else {
                            // Show correct icon based on file type
                            it.secondFileIcon.setImageResource(
                                FileIconResolver.getIconForPath(secondFile.fileType, secondFile.path)
                            )
                            it.secondFileIcon.setBackgroundResource(
                                FileIconResolver.getIconForType(secondFile.fileType)
                            )
                            it.secondFileIcon.visibility = View.VISIBLE
                            it.secondThumbnailContainer.visibility = View.INVISIBLE
                        }
                        it.secondFileName.text = secondFile.fileName
                        it.secondFileSize.text = FileSizeFormatter.formatSize(secondFile.size)
                        // Example: with four large files the text reads the found string, 4, then
                        // the content_large_file string, separated by spaces.
                        it.foundText.text = StringBuffer(holder.itemView.context.getString(R.string.found))
                            .append(" ").append(largeFiles.size).append(" ").append(holder.itemView.context.getString(R.string.content_large_file)).toString()

                        // Totals all large files, including those without a slot; sizes 5, 3 and 2
                        // give 10.
                        var sumSize = 0L
                        largeFiles.forEach { fileItem ->
                            sumSize += fileItem.size
                        }
                        it.largeFilesSizeText.text = FileSizeFormatter.formatSize(sumSize)
                    } else if (largeFiles.size == 1) {
                        it.largeFilesGroup.visibility = View.VISIBLE
                        it.foundText.visibility = View.VISIBLE
                        it.largeFilesSizeText.visibility = View.VISIBLE
                        it.firstItemDivider.visibility = View.VISIBLE
                        it.secondItemDivider.visibility = View.GONE
                        it.thirdFileLayout.visibility = View.GONE

                        // First file
                        val firstFile = largeFiles[0]
                        if (firstFile.favourite == true) {
                            it.firstFavouriteIcon.visibility = View.VISIBLE
                        } else {
                            it.firstFavouriteIcon.visibility = View.GONE
                        }
                        // Show thumbnail for first file if it's image or video
                        if (FileUtils.isImageFile(firstFile.path) || FileUtils.isVideoFile(firstFile.path)) {
                            it.firstFileIcon.visibility = View.INVISIBLE
                            it.firstThumbnailContainer.visibility = View.VISIBLE
                            Glide.with(holder.itemView.context).load(firstFile.path)
                                .placeholder(R.drawable.icon_loading)
                                .into(it.firstThumbnail)
                        } else {
                            // Show correct icon based on file type
                            it.firstFileIcon.setImageResource(
                                FileIconResolver.getIconForPath(firstFile.fileType, firstFile.path)
                            )
                            it.firstFileIcon.setBackgroundResource(
                                FileIconResolver.getIconForType(firstFile.fileType)
                            )
                            it.firstFileIcon.visibility = View.VISIBLE
                            it.firstThumbnailContainer.visibility = View.INVISIBLE
                        }
                        it.firstFileName.text = firstFile.fileName
                        it.firstFileSize.text = FileSizeFormatter.formatSize(firstFile.size)
                        it.foundText.text = StringBuffer(holder.itemView.context.getString(R.string.found)).append(" ").append(largeFiles.size).append(" ").append(holder.itemView.context.getString(R.string.content_large_file)).toString()

                        var sumSize = 0L
                        largeFiles.forEach { fileItem ->
                            sumSize += fileItem.size
                        }
                        it.largeFilesSizeText.text = FileSizeFormatter.formatSize(sumSize)
                    } else {
                        // With no large files the group, count, total and dividers are hidden, and
                        // the slot contents from an earlier bind are left as they were.
                        it.largeFilesGroup.visibility = View.GONE
                        it.foundText.visibility = View.GONE
                        it.largeFilesSizeText.visibility = View.GONE
                        it.firstItemDivider.visibility = View.GONE
                        it.secondItemDivider.visibility = View.GONE
                        it.thirdFileLayout.visibility = View.GONE
                    }

                    // A file slot opens its file and its menu button the options of that file;
                    // "see more" and the third slot open the large-file list, the personal videos
                    // card the video list. App rows alone go through onLargeFileClick.
                    it.firstFileClickArea.setOnClickListener { _ ->
                        listener?.onInternalStorageClick()
                    }
                    // Listeners are set again on every bind, replacing those from the row's
                    // earlier bind; each one only forwards to listener, so taps do nothing while
                    // it is null.
                    it.secondFileClickArea.setOnClickListener { _ ->
                        listener?.onDocumentClick()
                    }
                    it.thirdFileLayout.setOnClickListener { _ ->
                        listener?.onVideoClick()
                    }
                    it.cleanupButton.setOnClickListener { _ ->
                        listener?.onVideoClick()
                    }
                    it.shareButton.setOnClickListener { _ ->
                        listener?.onSdCardClick()
                    }
                    it.deleteButton.setOnClickListener { _ ->
                        listener?.onSettingsClick()
                    }
                    it.upToLayout.setOnClickListener { _ ->
                        listener?.onApplicationClick()
                    }
                }
            }

            TYPE_APPLICATION -> {
                // The application index is the adapter position less the three fixed rows;
                // position 5, for example, reads applications[2].
                val app = applications[holder.absoluteAdapterPosition - 3]
                (holder as ApplicationViewHolder).binding.also {
                    it.logoImage.setImageDrawable(app.icon)
                    it.appNameText.text = app.name

                    // An endTime of 0 or less means no last-use time, and the label is hidden.
                    if (app.endTime > 0) {
                        it.timeUsedEndText.visibility = View.VISIBLE
                        // ago is in milliseconds. For example, 90,000 ms gives 0 days, 0 hours and
                        // 1 minute, so the label shows "1", the minutes string and the "ago" string.
                        val ago = System.currentTimeMillis() - app.endTime
                        // Whole days are truncated, so 7 days and 23 hours still counts as 7 and
                        // takes the relative branch; a date appears only from 8 full days.
                        val days = TimeUnit.MILLISECONDS.toDays(ago)
                        // Anything more than 7 days old shows a date. Otherwise it shows whole
                        // days, or hours when days are 0, then minutes, then seconds, each with
                        // its unit.
                        val timeSpan =
                            if (days > 7) DateUtils.formatDate(app.endTime, "dd/MMMM/yyyy") else {
                                if (days == 0L) {
                                    // Example: 3,700,000 ms gives 0 days and 1 hour, so the label
                                    // reads 1, the hours string, then the ago string; minutes and
                                    // seconds are used only when the larger units are 0.
                                    val hours = TimeUnit.MILLISECONDS.toHours(ago)
                                    "${if (hours == 0L) "${
                                        TimeUnit.MILLISECONDS.toMinutes(
                                            ago
                                        ).let { if (it == 0L) "${TimeUnit.MILLISECONDS.toSeconds(ago)} ${holder.itemView.context.getString(R.string.seconds)}" else "$it ${holder.itemView.context.getString(R.string.minutes)}" }
                                    }" else "$hours ${holder.itemView.context.getString(R.string.hours)}"}" + " ${holder.itemView.context.getString(R.string.ago)}"
                                } else {
                                    "$days ${holder.itemView.context.getString(R.string.days)}" + " ${holder.itemView.context.getString(R.string.ago)}"
                                }
                            }
                        it.timeUsedEndText.text = StringBuffer(holder.itemView.context.getString(R.string.last_used)).append(" ").append(timeSpan).toString()
                    } else {
                        it.timeUsedEndText.visibility = View.GONE
                    }
                    // Data usage shows the same app.size that is summed into the applications
                    // total on row 2.
                    it.dataUsageText.text = FileSizeFormatter.formatSize(app.size)
                    // The index is worked out again at tap time from the holder's current position
                    // rather than taken from the bind, so a row that has moved reports its present
                    // app.
                    holder.itemView.setOnClickListener {
                        val index = holder.absoluteAdapterPosition - 3
                        if (index != -1) {
                            // The app's index in applications goes to the listener, which opens
                            // that app's system settings.
                            listener?.onLargeFileClick(index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks a layout and binding class per view type, matching the casts in onBindViewHolder; any
     * type other than the first three gets the application row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_INTERNAL -> {
                val binding = DataBindingUtil.inflate<CapacityBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_capacity,
                    parent, false
                )
                InternalStorageViewHolder(binding)
            }

            TYPE_SD_CARD -> {
                val binding = DataBindingUtil.inflate<CapacityBaseBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_capacity_sd_card,
                    parent, false
                )
                SdCardViewHolder(binding)
            }

            TYPE_LARGE_FILE -> {
                val binding = DataBindingUtil.inflate<LargeFileItemBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_capacity_file_large,
                    parent, false
                )
                LargeFileViewHolder(binding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<AppUsageItemBaseBinding>(
                    LayoutInflater.from(parent.context), R.layout.item_application,
                    parent, false
                )
                ApplicationViewHolder(binding)
            }
        }
    }

    /**
     * Each holder only keeps its binding, so onBindViewHolder can reach the row's views without
     * looking them up.
     */
    class InternalStorageViewHolder(var binding: CapacityBinding) :
        RecyclerView.ViewHolder(binding.root)

    class SdCardViewHolder(var binding: CapacityBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    class LargeFileViewHolder(var binding: LargeFileItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ApplicationViewHolder(var binding: AppUsageItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root)
}
