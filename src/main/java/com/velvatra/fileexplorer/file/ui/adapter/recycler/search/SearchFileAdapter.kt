/*
 * Shows file search results (FileItem) as rows. For each item it picks either a type icon or a
 * Glide thumbnail, and it adds a mark to favourites. countItems and onBindViewHolder read the
 * files list directly, so callers change it and then notify the adapter. A row shows the name and
 * the formatted size. Taps on the row and on the more button reach the listener with the item and
 * with its position at click time.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.ItemSearchBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils

class SearchFileAdapter : BaseBindingAdapter<ItemSearchBinding>() {
    var files: MutableList<FileItem> = mutableListOf()
    @JvmField var listener: FileItemListener? = null

    override fun getLayoutId(): Int = R.layout.item_search

    override fun countItems(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingViewHolder = holder as BindingHolder<ItemSearchBinding>
        val binding = bindingViewHolder.binding as ItemSearchBinding
        val adapterPosition = holder.absoluteAdapterPosition
        // The item is looked up by absoluteAdapterPosition, not by the position parameter.
        val fileItem = files[adapterPosition]
        // Both cases are set explicitly so a recycled row drops the favourite mark of its previous
        // item. GONE also frees the space the mark takes up.
        if (fileItem.favourite) {
            binding.favouriteIcon.visibility = View.VISIBLE
        } else {
            binding.favouriteIcon.visibility = View.GONE
        }
        // Anything that is neither an image nor a video shows its resolved type icon. The
        // thumbnail and the play overlay are hidden.
        if (!FileUtils.isImageFile(fileItem.path) && !FileUtils.isVideoFile(fileItem.path)) {
            binding.fileIcon.visibility = View.VISIBLE
            binding.thumbnailLayout.visibility = View.INVISIBLE
            binding.playIcon.visibility = View.INVISIBLE
            val icon = FileIconResolver.getIconForPath(fileItem.fileType, fileItem.path)
            binding.fileIcon.setImageResource(icon)
        } else {
            binding.fileIcon.visibility = View.INVISIBLE
            binding.thumbnailLayout.visibility = View.VISIBLE
            binding.thumbnailImage.visibility = View.VISIBLE
            // Images need no play overlay, so it is removed from the layout with GONE.
            if (!FileUtils.isVideoFile(fileItem.path)) {
                binding.playIcon.visibility = View.GONE
                Glide.with(bindingViewHolder.itemView.context)
                    .load(fileItem.path)
                    .placeholder(R.drawable.icon_loading)
                    .into(binding.thumbnailImage)
            } else if (fileItem.size > 0) {
                // A video with a size above zero gets a Glide thumbnail plus the play overlay. A
                // video of size 0 falls through to the branch below.
                Glide.with(bindingViewHolder.itemView.context)
                    .load(fileItem.path)
                    .placeholder(R.drawable.icon_loading)
                    .into(binding.thumbnailImage)
                binding.playIcon.visibility = View.VISIBLE
            } else {
                // An empty video falls back to the generic video icon, with the thumbnail area
                // hidden.
                binding.playIcon.visibility = View.INVISIBLE
                binding.fileIcon.setImageResource(R.drawable.icon_video)
                binding.fileIcon.setBackgroundResource(R.drawable.custom_background_fff1f0)
                binding.fileIcon.visibility = View.VISIBLE
                // Only this branch hides thumbnailImage; it is made visible again above for a
                // later image or video bound to a recycled row.
                binding.thumbnailImage.visibility = View.INVISIBLE
            }
        }
        binding.nameText.text = fileItem.fileName
        // The size is formatted for every item, including those shown with a plain icon.
        binding.sizeText.text = FileSizeFormatter.formatSize(fileItem.size)
        bindingViewHolder.itemView.setOnClickListener {
            // fileItem is captured from this bind. The position is read when the click happens, so
            // it follows any later move of the row.
            listener?.onItemClick(bindingViewHolder.absoluteAdapterPosition, fileItem)
        }
        binding.moreButton.setOnClickListener {
            listener?.onMoreClick(bindingViewHolder.absoluteAdapterPosition, fileItem)
        }
    }

    interface FileItemListener {
        fun onItemClick(position: Int, fileItem: FileItem)
        fun onMoreClick(position: Int, fileItem: FileItem)
    }
}
