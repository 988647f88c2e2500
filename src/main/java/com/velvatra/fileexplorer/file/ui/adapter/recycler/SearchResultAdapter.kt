/*
 * Shows search results as one flat list split into five collapsible sections: videos, documents,
 * images, others, then apps. Each section has a title row showing its count. The rows come from
 * each section's list and its expanded flag. getItemCount and getItemViewType derive the flat
 * layout from these, and onBindViewHolder maps a flat position back to a list index by recomputing
 * where that section's title sits. Tapping a title flips its flag and calls notifyDataSetChanged,
 * so the whole layout is derived again. Item rows are filled by bindItem and report taps to
 * itemListener.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.ItemSearchBinding
import com.velvatra.fileexplorer.file.databinding.TextBaseBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.SearchFileAdapter
import com.velvatra.fileexplorer.file.utils.ArchiveUtils
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils
import com.velvatra.fileexplorer.file.utils.OfficeFileTypes
import timber.log.Timber

/**
 * The view type chosen in getItemViewType decides both the holder class in onCreateViewHolder and
 * the branch taken in onBindViewHolder.
 */
class SearchResultAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var imagesExpanded: Boolean = false
    @JvmField var videosExpanded: Boolean = false
    @JvmField var documentsExpanded: Boolean = false
    @JvmField var appsExpanded: Boolean = false
    @JvmField var othersExpanded: Boolean = false

    /**
     * Nullable, so taps on item rows do nothing until a listener is set.
     */
    var itemListener: SearchFileAdapter.FileItemListener? = null

    /**
     * Title types for four sections. The documents title uses the literal 0 instead, and
     * onCreateViewHolder and onBindViewHolder both check for 0.
     */
    val TYPE_IMAGE_TITLE = 1
    val TYPE_VIDEO_TITLE = 2
    val TYPE_APP_TITLE = 3
    val TYPE_OTHER_TITLE = 4

    /**
     * Item-row types, one per section; any of these makes onCreateViewHolder build an
     * ItemViewHolder.
     */
    val TYPE_DOCUMENT_ITEM = 5
    val TYPE_IMAGE_ITEM = 6
    val TYPE_VIDEO_ITEM = 7
    val TYPE_APP_ITEM = 8
    val TYPE_OTHER_ITEM = 9

    /**
     * These lists are the only data source. A change to any of them, or to a flag, needs a notify
     * call before getItemCount and the view types match again.
     */
    var images: MutableList<FileItem> = mutableListOf()
    var videos: MutableList<FileItem> = mutableListOf()
    var documents: MutableList<FileItem> = mutableListOf()
    var apps: MutableList<FileItem> = mutableListOf()
    var others: MutableList<FileItem> = mutableListOf()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatches on the type getItemViewType gave this row. Each item branch turns the flat
        // position into a list index as position minus one minus the position of the section's
        // title.
        when (holder.itemViewType) {

            TYPE_DOCUMENT_ITEM -> {
                // Ends as the flat position of the documents title: 0 when there are no videos,
                // otherwise 1 plus the video rows shown.
                var startIndex = -1

                if (videos.size > 0) {
                    startIndex += 1
                }
                // Example with 3 videos expanded: rows 0 to 3 are videos, so startIndex becomes 0
                // + 3 + 1 = 4, the documents title. With videos collapsed it becomes 0 + 1 = 1.
                if (startIndex >= 0) {
                    if (documents.isEmpty()) {
                        startIndex += 0
                    } else {
                        if (videosExpanded) {
                            startIndex += (videos.size + 1)
                        } else {
                            startIndex += 1
                        }
                    }

                } else {
                    // With no videos the documents title is row 0, so startIndex goes from -1 to
                    // 0.
                    if (documents.isNotEmpty()) {
                        startIndex += 1
                    }
                }
                // Example: documents title at 4, row 5 gives 5 - 1 - 4 = 0, the first document.
                val index = holder.absoluteAdapterPosition - 1 - startIndex
                bindItem(documents[index], holder as ItemViewHolder, itemListener)

            }

            TYPE_IMAGE_ITEM -> {
                // Adds one title row per earlier non-empty section, plus its items when expanded,
                // then the images title itself. The result is the images title's position.
                var startIndex = -1

                if (videos.size > 0) {
                    startIndex += 1
                    if (videosExpanded) {
                        startIndex += videos.size
                    }
                }
                if (documents.size > 0) {
                    startIndex += 1
                    if (documentsExpanded) {
                        startIndex += documents.size
                    }
                }
                // Example: 2 videos collapsed and 3 documents expanded give -1 + 1, then + 1 + 3,
                // then + 1 = 5. Row 6 then maps to images[0].
                if (images.size > 0) {
                    startIndex += 1
                }
                val index = holder.absoluteAdapterPosition - 1 - startIndex
                bindItem(images[index], holder as ItemViewHolder, itemListener)
            }

            TYPE_OTHER_ITEM -> {
                // Same walk as for images, with images also counted, ending at the others title.
                var startIndex = -1
                if (videos.size > 0) {
                    startIndex += 1
                    if (videosExpanded) {
                        startIndex += videos.size
                    }

                }
                if (documents.size > 0) {
                    startIndex += 1
                    if (documentsExpanded) {
                        startIndex += documents.size
                    }

                }
                if (images.size > 0) {
                    startIndex += 1
                    if (imagesExpanded) {
                        startIndex += images.size
                    }
                }
                // The others title is the last row counted, so startIndex equals its flat
                // position.
                if (others.size > 0) {
                    startIndex += 1
                }
                Timber.d("dev: position: ${holder.absoluteAdapterPosition}")
                // Index into others, counted from the row after its title.
                val index = holder.absoluteAdapterPosition - 1 - startIndex
                bindItem(others[index], holder as ItemViewHolder, itemListener)
            }

            TYPE_VIDEO_ITEM -> {
                // Videos come first, with their title at row 0, so row n holds videos[n - 1].
                bindItem(videos[holder.absoluteAdapterPosition - 1], holder as ItemViewHolder, itemListener)
            }

            TYPE_APP_ITEM -> {
                // Walks over every earlier section, ending at the apps title, the last section in
                // the list.
                var startIndex = -1
                if (videos.size > 0) {
                    startIndex += 1
                    if (videosExpanded) {
                        startIndex += videos.size
                    }
                }
                if (documents.size > 0) {
                    startIndex += 1
                    if (documentsExpanded) {
                        startIndex += documents.size
                    }
                }
                if (images.size > 0) {
                    startIndex += 1
                    if (imagesExpanded) {
                        startIndex += images.size
                    }
                }
                if (others.size > 0) {
                    startIndex += 1
                    if (othersExpanded) {
                        startIndex += others.size
                    }
                }
                if (apps.size > 0) {
                    startIndex += 1
                }
                // Example: no videos, 1 document collapsed, 2 images collapsed, no others:
                // startIndex is 0, then 1, then 2 with the apps title. Row 3 maps to apps[0].
                val index = holder.absoluteAdapterPosition - 1 - startIndex
                bindItem(apps[index], holder as ItemViewHolder, itemListener)
            }


            // Title rows show the section name with its count, and a down chevron when expanded or
            // a right arrow when collapsed.
            TYPE_VIDEO_TITLE -> {
                (holder as TitleViewHolder).apply {
                    binding.title.text =
                        holder.itemView.context.getString(R.string.video) + " (${videos.size})"
                    if (videosExpanded) {
                        binding.title.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.chevron_down_min,
                            0,
                            0,
                            0
                        )
                    } else {
                        binding.title.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_right_personal_video,
                            0,
                            0,
                            0
                        )
                    }

                    // The listener is set again on each bind, replacing the one from the holder's
                    // previous section.
                    binding.title.setOnClickListener {
                        videosExpanded = !videosExpanded
                        // The whole list is refreshed because expanding or collapsing shifts the
                        // position of every later row.
                        notifyDataSetChanged()
                    }
                }
            }

            TYPE_APP_TITLE -> {
                (holder as TitleViewHolder).apply {
                    binding.title.text =
                        holder.itemView.context.getString(R.string.application) + " (${apps.size})"
                    if (appsExpanded) {
                        binding.title.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.chevron_down_min,
                            0,
                            0,
                            0
                        )
                    } else {
                        binding.title.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_right_personal_video,
                            0,
                            0,
                            0
                        )
                    }
                    binding.title.setOnClickListener {
                        appsExpanded = !appsExpanded
                        notifyDataSetChanged()
                    }
                }
            }

            // Title of the documents section; type 0 is also what getItemViewType returns when no
            // section claims a position.
            0 -> {
                (holder as TitleViewHolder).apply {
                    binding.title.text =
                        holder.itemView.context.getString(R.string.document) + " (${documents.size})"

                    if (documentsExpanded) {
                        binding.title.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.chevron_down_min,
                            0,
                            0,
                            0
                        )
                    } else {
                        binding.title.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_right_personal_video,
                            0,
                            0,
                            0
                        )
                    }
                    binding.title.setOnClickListener {
                        documentsExpanded = !documentsExpanded
                        notifyDataSetChanged()
                    }
                }
            }

            // Same title handling for the others section, bound to othersExpanded.
            TYPE_OTHER_TITLE -> {
                (holder as TitleViewHolder).apply {
                    binding.title.text =
                        holder.itemView.context.getString(R.string.other) + " (${others.size})"
                    if (othersExpanded) {
                        binding.title.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.chevron_down_min,
                            0,
                            0,
                            0
                        )
                    } else {
                        binding.title.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_right_personal_video,
                            0,
                            0,
                            0
                        )
                    }
                    binding.title.setOnClickListener {
                        othersExpanded = !othersExpanded
                        notifyDataSetChanged()
                    }
                }
            }

            // Same title handling for the images section, bound to imagesExpanded.
            TYPE_IMAGE_TITLE -> {
                (holder as TitleViewHolder).apply {
                    binding.title.text =
                        holder.itemView.context.getString(R.string.image) + " (${images.size})"
                    if (imagesExpanded) {
                        binding.title.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.chevron_down_min,
                            0,
                            0,
                            0
                        )
                    } else {
                        binding.title.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_right_personal_video,
                            0,
                            0,
                            0
                        )
                    }

                    binding.title.setOnClickListener {
                        imagesExpanded = !imagesExpanded
                        notifyDataSetChanged()
                    }

                }
            }
        }
    }

    /**
     * Fills one file row of any section. holder's fields are used through apply, and the listener
     * is passed in rather than read from itemListener.
     */
    fun bindItem(item: FileItem, holder: ItemViewHolder, listener: SearchFileAdapter.FileItemListener?) {
        holder.apply {
            // Both branches set the favourite icon, so a recycled row never keeps the mark of an
            // earlier file.
            if (item.favourite) {
                binding.favouriteIcon.visibility = View.VISIBLE
            } else {
                binding.favouriteIcon.visibility = View.GONE
            }

            // Images and videos show a thumbnail from their path; all other files show a static
            // icon.
            if (FileUtils.isImageFile(item.path) || FileUtils.isVideoFile(item.path)
            ) {
                binding.fileIcon.visibility = View.INVISIBLE
                binding.thumbnailLayout.visibility = View.VISIBLE
                binding.thumbnailImage.visibility = View.VISIBLE
                if (FileUtils.isVideoFile(item.path)) {
                    // A video with size 0 gets no thumbnail load and no play icon; it falls back
                    // to the video icon on its tinted background.
                    if (item.size > 0) {
                        Glide.with(holder.itemView.context).load(item.path)
                            .placeholder(R.drawable.icon_loading)
                            .into(binding.thumbnailImage)
                        binding.playIcon.visibility = View.VISIBLE
                    } else {
                        binding.playIcon.visibility = View.INVISIBLE
                        binding.fileIcon.setImageResource(R.drawable.icon_video)
                        binding.fileIcon.setBackgroundResource(R.drawable.custom_background_fff1f0)
                        binding.fileIcon.visibility = View.VISIBLE
                        // thumbnailImage is made visible again at the start of this branch when a
                        // recycled row later shows an image or a non-empty video.
                        binding.thumbnailImage.visibility = View.INVISIBLE
                    }
                } else {
                    // Images show no play icon.
                    binding.playIcon.visibility = View.GONE
                    Glide.with(holder.itemView.context).load(item.path)
                        .placeholder(R.drawable.icon_loading)
                        .into(binding.thumbnailImage)
                }
            } else {
                // The thumbnail layout is INVISIBLE rather than GONE, so icon rows keep the same
                // size as thumbnail rows.
                binding.fileIcon.visibility = View.VISIBLE
                binding.thumbnailLayout.visibility = View.INVISIBLE
                binding.playIcon.visibility = View.INVISIBLE

                // The checks run in order and the first match wins. The DOC, EXCEL and PDF
                // patterns must match the whole path through matches(). PowerPoint is decided by
                // fileType, not by the path. Audio files get the music icon, and anything left
                // over gets the generic icon.
                binding.fileIcon.setImageResource(
                    if (OfficeFileTypes.DOC_PATTERN.matcher(item.path).matches()) {
                        R.drawable.ic_document
                    } else if (ArchiveUtils.isArchive(item.path)) {
                        R.drawable.icon_zip
                    } else if (OfficeFileTypes.EXCEL_PATTERN.matcher(item.path).matches()) {
                        R.drawable.icon_excel_recent
                    } else if (OfficeFileTypes.PDF_PATTERN.matcher(item.path).matches()) {
                        R.drawable.icon_pdf_recent
                    } else if (OfficeFileTypes.isPowerPointType(item.fileType)) {
                        R.drawable.icon_ppt_recent
                    } else if (OfficeFileTypes.isTxt(item.path)) {
                        R.drawable.icon_txt_recent
                    } else {
                        if (FileUtils.isApkFile(item.path)) {
                            R.drawable.icon_apk_recent
                        } else {
                            if (FileUtils.isAudioFile(item.path)
                            ) R.drawable.ic_music else R.drawable.icon_other_file
                        }
                    }
                )

            }

            binding.nameText.text = item.fileName
            // Size text comes from item.size through FileSizeFormatter.
            binding.sizeText.text = FileSizeFormatter.formatSize(item.size)

            // The reported position is the flat adapter position, which counts title rows and
            // earlier sections, so it is not an index into the section's list.
            itemView.setOnClickListener {
                // A tap on the whole row reports onItemClick and the more button onMoreClick, with
                // the row's position read at tap time.
                listener?.onItemClick(holder.absoluteAdapterPosition, item)
            }
            binding.moreButton.setOnClickListener {
                listener?.onMoreClick(holder.absoluteAdapterPosition, item)
            }
        }
    }

    /**
     * Sum of every section's row count, in the same order that getItemViewType walks.
     */
    override fun getItemCount(): Int {
        return countRows(videos, videosExpanded) + countRows(documents, documentsExpanded) + countRows(images, imagesExpanded) + countRows(others, othersExpanded) + countRows(apps, appsExpanded)

    }

    /**
     * A non-empty section takes one title row, plus one row per item when expanded. For example, 3
     * items give 4 rows expanded and 1 collapsed. An empty section takes no rows at all, not even
     * a title.
     */
    fun countRows(list: List<FileItem>, isExpanded: Boolean): Int {
        if (list.isNotEmpty()) {
            return if (isExpanded) list.size + 1 else 1
        }
        return 0
    }

    /**
     * Walks the sections in list order and returns as soon as position falls on a section's title
     * or on one of its shown items.
     */
    override fun getItemViewType(position: Int): Int {
        // position of the last row of the sections already passed
        var lastIndex: Int
        // The videos title, when present, is always row 0.
        if (videos.isNotEmpty()) {
            if (position == 0) {
                return TYPE_VIDEO_TITLE
            }
            if (videosExpanded) {
                if (position <= videos.size) {
                    return TYPE_VIDEO_ITEM
                }
                // The last video row is at videos.size, since items take rows 1 to videos.size.
                lastIndex = videos.size
            } else {
                // Collapsed videos occupy only row 0.
                lastIndex = 0
            }
        } else {
            // -1 makes the next increment put the first present section's title at row 0.
            lastIndex = -1
        }

        if (documents.isNotEmpty()) {
            // The section's title sits one row past the previous section's last row.
            lastIndex++
            if (position == lastIndex) {
                return 0
            }
            // Expanded items take the rows lastIndex + 1 to lastIndex + size. Collapsed sections
            // add nothing beyond their title.
            if (documentsExpanded) {
                if (position <= documents.size + lastIndex && position > lastIndex) {
                    return TYPE_DOCUMENT_ITEM
                }
                // Moves lastIndex to this section's last item, so the next title lands right after
                // it.
                lastIndex += documents.size
            }
        }

        // Images follow documents; same title-then-items step.
        if (images.isNotEmpty()) {
            lastIndex++
            if (position == lastIndex) {
                return TYPE_IMAGE_TITLE
            }
            if (imagesExpanded) {
                if (position <= images.size + lastIndex && position > lastIndex) {
                    return TYPE_IMAGE_ITEM
                }
                lastIndex += images.size
            }
        }

        // Others follow images; same title-then-items step.
        if (others.isNotEmpty()) {
            lastIndex++
            if (position == lastIndex) {
                return TYPE_OTHER_TITLE
            }
            if (othersExpanded) {
                if (position <= others.size + lastIndex && position > lastIndex) {
                    return TYPE_OTHER_ITEM
                }
                lastIndex += others.size
            }
        }

        // Apps are the last section walked.
        if (apps.isNotEmpty()) {
            lastIndex++
            if (position == lastIndex) {
                return TYPE_APP_TITLE
            }
            if (appsExpanded) {
                if (position <= apps.size + lastIndex && position > lastIndex) {
                    return TYPE_APP_ITEM
                }
                lastIndex += apps.size
            }
        }
        // Reached only when no section claims the position. Because getItemCount counts the same
        // rows, in-range positions always match a section above; RecyclerView.Adapter's default
        // returns 0 here.
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 and the four title constants share the title layout; every other type gets the
        // file row layout.
        return if (viewType == 0 || viewType == TYPE_IMAGE_TITLE || viewType == TYPE_VIDEO_TITLE || viewType == TYPE_APP_TITLE || viewType == TYPE_OTHER_TITLE) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(
                    parent.context
                ), R.layout.item_title_category_search, parent, false
            )
            // The inflated binding is cast to the class generated for each layout; the item
            // layouts must match these classes.
            TitleViewHolder(binding as TextBaseBinding)
        } else {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(
                    parent.context
                ), R.layout.item_search, parent, false
            )
            ItemViewHolder(binding as ItemSearchBinding)
        }
    }


    /**
     * Holds the title row's binding for the title branches of onBindViewHolder.
     */
    class TitleViewHolder(var binding: TextBaseBinding) : RecyclerView.ViewHolder(binding.root)


    /**
     * Holds the file row's binding that bindItem fills.
     */
    class ItemViewHolder(var binding: ItemSearchBinding) : RecyclerView.ViewHolder(binding.root)
}
