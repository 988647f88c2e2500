/*
 * Shows trashed entries (ItemTrash) as grid rows. A folder shows a folder icon and its item count.
 * A file shows a type icon or a Glide thumbnail loaded from pathTrash. countItems and
 * onBindViewHolder read the trashItems list directly, so callers edit it and then notify the
 * adapter. Each row also shows the formatted size and the days left, which DateUtils works out
 * from timeTrashed. A tap anywhere on a row is reported to the listener as a restore request.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.databinding.AbstractGridFileItemBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.DateUtils
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils

class SearchTrashAdapter : BaseBindingAdapter<AbstractGridFileItemBinding>() {
    var trashItems: MutableList<ItemTrash> = mutableListOf()
    @JvmField var listener: TrashItemListener? = null

    override fun getLayoutId(): Int = R.layout.item_search_trash

    override fun countItems(): Int {
        return trashItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingViewHolder = holder as BindingHolder<AbstractGridFileItemBinding>
        val binding = bindingViewHolder.binding as AbstractGridFileItemBinding
        val adapterPosition = holder.absoluteAdapterPosition
        // The entry is looked up by absoluteAdapterPosition, not by the position parameter.
        val trashItem = trashItems[adapterPosition]
        binding.nameText.text = trashItem.fileName
        // For a folder, countText is made visible and shows the item count. For example, an
        // itemCount of 4 shows "4", then a space, then the items string.
        if (trashItem.isDirectory) {
            binding.folderIcon.visibility = View.VISIBLE
            binding.fileIcon.visibility = View.INVISIBLE
            binding.thumbnailLayout.visibility = View.INVISIBLE
            binding.playIcon.visibility = View.INVISIBLE
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = trashItem.itemCount.toString() + " " + bindingViewHolder.itemView.context.getString(
                R.string.items)
        } else {
            binding.countText.visibility = View.INVISIBLE
            binding.countText.text = FileSizeFormatter.formatSize(trashItem.size)
            // For a file, the type checks, the icon and the thumbnail all use pathTrash.
            binding.folderIcon.visibility = View.INVISIBLE
            // A file that is neither an image nor a video gets a resolved type icon, with the
            // thumbnail and the play overlay hidden.
            if (!FileUtils.isImageFile(trashItem.pathTrash) && !FileUtils.isVideoFile(trashItem.pathTrash)) {
                binding.fileIcon.visibility = View.VISIBLE
                binding.thumbnailLayout.visibility = View.INVISIBLE
                binding.playIcon.visibility = View.INVISIBLE
                val icon = FileIconResolver.getIconForPath(trashItem.fileType, trashItem.pathTrash)
                binding.fileIcon.setImageResource(icon)
            } else {
                binding.fileIcon.visibility = View.INVISIBLE
                binding.thumbnailLayout.visibility = View.VISIBLE
                binding.thumbnailImage.visibility = View.VISIBLE
                // An image is loaded directly, and the play overlay is removed with GONE.
                if (!FileUtils.isVideoFile(trashItem.pathTrash)) {
                    binding.playIcon.visibility = View.GONE
                    Glide.with(bindingViewHolder.itemView.context)
                        .load(trashItem.pathTrash)
                        .placeholder(R.drawable.icon_loading)
                        .into(binding.thumbnailImage)
                } else if (trashItem.size > 0) {
                    // A video with a size above zero gets a Glide thumbnail and the play overlay.
                    Glide.with(bindingViewHolder.itemView.context)
                        .load(trashItem.pathTrash)
                        .placeholder(R.drawable.icon_loading)
                        .into(binding.thumbnailImage)
                    binding.playIcon.visibility = View.VISIBLE
                } else {
                    // A video of size 0 or less falls back to the generic video icon, with the
                    // thumbnail area hidden.
                    binding.playIcon.visibility = View.INVISIBLE
                    binding.fileIcon.setImageResource(R.drawable.icon_video)
                    binding.fileIcon.setBackgroundResource(R.drawable.custom_background_fff1f0)
                    binding.fileIcon.visibility = View.VISIBLE
                    binding.thumbnailImage.visibility = View.INVISIBLE
                }
            }
        }
        // sizeText gets the formatted size for folders and files alike. This is separate from
        // countText.
        binding.sizeText.text = FileSizeFormatter.formatSize(trashItem.size)
        // The days-left number is counted from the time the item was trashed and is followed by
        // the localized "days left" string.
        binding.daysLeftText.text = DateUtils.getDaysRemaining(trashItem.timeTrashed).toString() + " " + bindingViewHolder.itemView.context.getString(
            R.string.days_left)
        bindingViewHolder.itemView.setOnClickListener {
            // The row tap is the only interaction. It is reported as onRestoreClick, with the
            // entry captured when the row was bound and the position read when the tap happens.
            listener?.onRestoreClick(bindingViewHolder.absoluteAdapterPosition, trashItem)
        }
    }

    interface TrashItemListener {
        fun onRestoreClick(position: Int, trash: ItemTrash)
    }
}
