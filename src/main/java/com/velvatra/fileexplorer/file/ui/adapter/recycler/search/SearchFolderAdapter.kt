/*
 * Shows search results that can mix folders and files (FileItem values held in folders) as grid
 * rows. A folder shows a folder icon and its item count. A file shows its formatted size and
 * either a type icon or a Glide thumbnail. Videos with a positive size also get a play overlay.
 * Every row carries the name, the date added and a favourite mark. Row taps and select-button taps
 * go to the listener with the item.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.AbstractFileGridItemBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.DateUtils
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils

class SearchFolderAdapter : BaseBindingAdapter<AbstractFileGridItemBinding>() {
    var folders: MutableList<FileItem> = mutableListOf()
    @JvmField var listener: FolderItemListener? = null

    override fun getLayoutId(): Int = R.layout.item_search_folder

    override fun countItems(): Int {
        return folders.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingViewHolder = holder as BindingHolder<AbstractFileGridItemBinding>
        val binding = bindingViewHolder.binding as AbstractFileGridItemBinding
        val adapterPosition = holder.absoluteAdapterPosition
        // The item is looked up by absoluteAdapterPosition, not by the position parameter.
        val fileItem = folders[adapterPosition]
        // Both states are set explicitly so a recycled row never keeps the favourite mark of an
        // earlier item.
        if (fileItem.favourite) {
            binding.favouriteIcon.visibility = View.VISIBLE
        } else {
            binding.favouriteIcon.visibility = View.GONE
        }
        // The folder branch hides the file icon, the thumbnail and the play overlay, so a row
        // recycled from a file shows only the folder icon. For example, an itemCount of 12 shows
        // "12", then a space, then the items string.
        if (fileItem.isDirectory) {
            binding.folderIcon.visibility = View.VISIBLE
            binding.fileIcon.visibility = View.INVISIBLE
            binding.thumbnailLayout.visibility = View.INVISIBLE
            binding.playIcon.visibility = View.INVISIBLE
            // Folders show their item count followed by the "items" string.
            binding.detailText.text = fileItem.itemCount.toString() + " " + bindingViewHolder.itemView.context.getString(
                R.string.items)
        } else {
            // Files show only the formatted size.
            binding.detailText.text = (FileSizeFormatter.formatSize(fileItem.size))
            binding.folderIcon.visibility = View.INVISIBLE
            // A file that is neither an image nor a video gets a type icon from FileIconResolver,
            // with no thumbnail or overlay.
            if (!FileUtils.isImageFile(folders[position].path) && !FileUtils.isVideoFile(folders[position].path)) {
                binding.fileIcon.visibility = View.VISIBLE
                binding.thumbnailLayout.visibility = View.INVISIBLE
                binding.playIcon.visibility = View.INVISIBLE
                val icon = FileIconResolver.getIconForPath(fileItem.fileType, fileItem.path)
                binding.fileIcon.setImageResource(icon)
            } else {
                binding.fileIcon.visibility = View.INVISIBLE
                binding.thumbnailLayout.visibility = View.VISIBLE
                binding.thumbnailImage.visibility = View.VISIBLE
                // An image is loaded directly, and the play overlay is dropped with GONE.
                if (!FileUtils.isVideoFile(fileItem.path)) {
                    binding.playIcon.visibility = View.GONE
                    Glide.with(bindingViewHolder.itemView.context)
                        .load(fileItem.path)
                        .placeholder(R.drawable.icon_loading)
                        .into(binding.thumbnailImage)
                } else if (fileItem.size > 0) {
                    // A video with a size above zero also gets a Glide thumbnail, with the play
                    // overlay shown on top.
                    Glide.with(bindingViewHolder.itemView.context)
                        .load(fileItem.path)
                        .placeholder(R.drawable.icon_loading)
                        .into(binding.thumbnailImage)
                    binding.playIcon.visibility = View.VISIBLE
                } else {
                    // A video of size 0 or less gets the generic video icon, and the thumbnail
                    // area is hidden.
                    binding.playIcon.visibility = View.INVISIBLE
                    binding.fileIcon.setImageResource(R.drawable.icon_video)
                    binding.fileIcon.setBackgroundResource(R.drawable.custom_background_fff1f0)
                    binding.fileIcon.visibility = View.VISIBLE
                    binding.thumbnailImage.visibility = View.INVISIBLE
                }
            }
        }
        binding.nameText.text = fileItem.fileName
        // timeAdded is formatted with the pattern dd/MM/yyyy HH:mm a, for folders and files alike.
        binding.dateText.text = DateUtils.formatDate(fileItem.timeAdded, "dd/MM/yyyy HH:mm a")
        bindingViewHolder.itemView.setOnClickListener {
            // The item is captured when the row is bound. The position is read when the tap
            // happens.
            listener?.onItemClick(bindingViewHolder.absoluteAdapterPosition, fileItem)
        }
        binding.selectButton.setOnClickListener {
            // The select button only reports onSelectClick. The adapter keeps no selection state
            // of its own.
            listener?.onSelectClick(bindingViewHolder.absoluteAdapterPosition, fileItem)
        }
    }

    interface FolderItemListener {
        fun onItemClick(position: Int, folderItem: FileItem)
        fun onSelectClick(position: Int, folderItem: FileItem)
        fun onMoreClick(position: Int, folderItem: FileItem)
    }
}
