/*
 * Shows saved favourite entries (ItemFavourite) as rows. For each entry it picks one of three
 * images: a folder icon, a type icon from FileIconResolver, or a thumbnail loaded by Glide.
 * countItems and onBindViewHolder read the favourites list directly, so callers edit it and then
 * notify the adapter. Each row also shows the date added and the formatted size. Taps on the row
 * and on the more button are forwarded to the listener along with the entry.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.databinding.ItemSearchFavouriteBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.DateUtils
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils

class SearchFavouriteAdapter : BaseBindingAdapter<ItemSearchFavouriteBinding>() {
    var favourites: MutableList<ItemFavourite> = mutableListOf()
    @JvmField var listener: FavouriteItemListener? = null
    override fun getLayoutId(): Int = R.layout.item_search_favourite

    override fun countItems(): Int {
        return favourites.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingViewHolder = holder as BindingHolder<ItemSearchFavouriteBinding>
        val binding = bindingViewHolder.binding as ItemSearchFavouriteBinding
        val adapterPosition = holder.absoluteAdapterPosition
        // The entry is looked up by absoluteAdapterPosition, not by the position parameter.
        val favourite = favourites[adapterPosition]
        binding.nameText.text = favourite.fileName
        // Every branch below sets the visibility of thumbnailLayout, fileIcon and folderIcon, so a
        // recycled row never keeps the icons of the entry it showed before.
        if (!favourite.isDirectory) {
            // Images and videos both take the thumbnail path. An image is always loaded through
            // Glide, while a video is loaded only when its timeAdded is above zero.
            if (FileUtils.isImageFile(favourite.path) || FileUtils.isVideoFile(favourite.path)) {
                binding.thumbnailImage.visibility = View.VISIBLE
                // An entry that is not a video here must be an image, so it is loaded straight
                // from its path, with the loading drawable shown until it arrives.
                if (!FileUtils.isVideoFile(favourite.path)) {
                    Glide.with(bindingViewHolder.itemView.context)
                        .load(favourite.path)
                        .placeholder(R.drawable.icon_loading)
                        .into(binding.thumbnailImage)
                } else if (favourite.timeAdded > 0) {
                    // This is the same Glide request as for images, pointed at the video's path.
                    Glide.with(bindingViewHolder.itemView.context)
                        .load(favourite.path)
                        .placeholder(R.drawable.icon_loading)
                        .into(binding.thumbnailImage)
                } else {
                    // A video whose timeAdded is zero or less gets the generic video icon in place
                    // of a thumbnail.
                    binding.fileIcon.setImageResource(R.drawable.icon_video)
                    binding.fileIcon.setBackgroundResource(R.drawable.custom_background_fff1f0)
                    binding.fileIcon.visibility = View.VISIBLE
                    binding.thumbnailImage.visibility = View.INVISIBLE
                }
                // These three lines run after the branch above, so they decide the final
                // visibility of fileIcon for every image or video entry.
                binding.thumbnailLayout.visibility = View.VISIBLE
                binding.fileIcon.visibility = View.INVISIBLE
                binding.folderIcon.visibility = View.INVISIBLE
            } else {
                binding.thumbnailLayout.visibility = View.INVISIBLE
                binding.folderIcon.visibility = View.INVISIBLE
                binding.fileIcon.visibility = View.VISIBLE
                // Any other file gets an icon chosen from its fileType and path.
                val iconResId = FileIconResolver.getIconForPath(favourite.fileType, favourite.path)
                binding.fileIcon.setImageResource(iconResId)
            }
        } else {
            binding.thumbnailLayout.visibility = View.INVISIBLE
            binding.folderIcon.visibility = View.VISIBLE
            binding.fileIcon.visibility = View.INVISIBLE
            binding.folderIcon.setImageResource(R.drawable.icon_folder)
        }
        // Hiển thị thông tin của mục
        binding.dateText.text = DateUtils.formatDate(favourite.timeAdded, "dd/MM/yyyy HH:mm a")
        // The date uses the pattern dd/MM/yyyy HH:mm a applied to timeAdded. The size goes through
        // FileSizeFormatter. Both run for folders as well as files.
        binding.sizeText.text = FileSizeFormatter.formatSize(favourite.fileSize)
        // Xử lý sự kiện click vào mục
        bindingViewHolder.itemView.setOnClickListener {
            // Each listener captures the entry from this bind, but reads the position when the tap
            // happens.
            listener?.onItemClick(bindingViewHolder.absoluteAdapterPosition, favourite)
        }
        binding.moreButton.setOnClickListener {
            listener?.onMoreClick(bindingViewHolder.absoluteAdapterPosition, favourite)
        }
    }
    interface FavouriteItemListener {
        fun onItemClick(position: Int, item: ItemFavourite)
        fun onMoreClick(position: Int, item: ItemFavourite)
    }
}
