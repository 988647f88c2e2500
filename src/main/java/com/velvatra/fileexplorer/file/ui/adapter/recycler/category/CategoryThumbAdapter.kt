/*
 * Binds FileItem entries into item_category_thumb cells, using the same media, favourite and
 * selection rules as CategoryListAdapter but without date or size text. onBindViewHolder reads the
 * item at the holder's absolute adapter position, then picks a Glide thumbnail for images and
 * videos of positive size, a fixed video icon for videos of size zero or less, or an icon from
 * FileIconResolver for other files. Each cell gets a long-click listener and three
 * CategoryDelayedClickListener instances, each handed this adapter, the holder, the file and an
 * action code. There is no setItems here, so callers fill items directly and must notify the
 * adapter themselves.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.category

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.ItemCategoryThumbBinding
import com.velvatra.fileexplorer.file.interfaces.OnFileActionListener
import com.velvatra.fileexplorer.file.ui.adapter.recycler.ItemLongClickListener
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileUtils

class CategoryThumbAdapter : BaseBindingAdapter<ItemCategoryThumbBinding>() {
    /**
     * Not read inside this class and starts as null.
     */
    @JvmField var listener : OnFileActionListener? = null
    /**
     * Read by index in onBindViewHolder and counted in countItems, so it must agree with what the
     * adapter was last notified of, or the lookup by position can go out of bounds.
     */
    var items : MutableList<FileItem> = mutableListOf()
    /**
     * Only read during binding, so a change shows on screen only after the affected cells are
     * bound again.
     */
    @JvmField var selectionMode = false

    override fun getLayoutId(): Int {
        return R.layout.item_category_thumb
    }

    /**
     * Reads the item by holder.absoluteAdapterPosition rather than the position argument.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast: it assumes the holder was built by BaseBindingAdapter with an
        // ItemCategoryThumbBinding.
        holder as BindingHolder<ItemCategoryThumbBinding>
        val file = items[holder.absoluteAdapterPosition]

        if (file.favourite) {
            holder.binding.imFavourite.visibility = View.VISIBLE
        } else {
            holder.binding.imFavourite.visibility = View.GONE
        }

        holder.binding.tvName.text = file.fileName

        val fileUtils = FileUtils
        // Media files show thumbnail view layoutThumbnail and hide the icon view layoutFileIcon;
        // other files do the opposite.
        if (fileUtils.isImageFile(file.path) || fileUtils.isVideoFile(file.path)) {
            holder.binding.layoutFileIcon.visibility = View.INVISIBLE
            holder.binding.layoutThumbnail.visibility = View.VISIBLE
            holder.binding.imThumbnail.visibility = View.VISIBLE
            holder.binding.imFileIcon.visibility = View.INVISIBLE

            if (fileUtils.isVideoFile(file.path)) {
                // A video with size zero or less skips Glide and shows the video icon in imFileIcon
                // with imThumbnail hidden.
                if (file.size <= 0){
                    holder.binding.imPlay.visibility = View.INVISIBLE
                    holder.binding.imFileIcon.setImageResource(R.drawable.icon_video)
                    holder.binding.imFileIcon.setBackgroundResource(R.drawable.custom_background_fff1f0)
                    holder.binding.imFileIcon.visibility = View.VISIBLE
                    holder.binding.imThumbnail.visibility = View.INVISIBLE
                }else{
                    // Positive-size videos use the icon_loading_thump placeholder, while still
                    // images below use icon_loading.
                    Glide.with(holder.itemView.context)
                        .load(file.path)
                        .placeholder(R.drawable.icon_loading_thump)
                        .into(holder.binding.imThumbnail)
                    holder.binding.imPlay.visibility = View.VISIBLE
                }


            } else {
                holder.binding.imPlay.visibility = View.GONE
                // Still images hide imPlay completely, so only non-empty videos show it.
                Glide.with(holder.itemView.context)
                    .load(file.path)
                    .placeholder(R.drawable.icon_loading)
                    .into(holder.binding.imThumbnail)
            }

        } else {
            // Non-media files set imPlay to INVISIBLE, whereas still images set it to GONE.
            holder.binding.layoutFileIcon.visibility = View.VISIBLE
            holder.binding.layoutThumbnail.visibility = View.INVISIBLE
            holder.binding.imPlay.visibility = View.INVISIBLE
            holder.binding.imFileIcon.visibility = View.VISIBLE
            // The drawable comes from FileIconResolver using both fileType and path; unlike
            // CategoryListAdapter, no background resource is set here.
            holder.binding.imFileIcon.setImageResource(
                FileIconResolver.getIconForPath(file.fileType, file.path)
            )
        }

        // Selection mode swaps imMore for the selection icon imSelect without changing layout, as
        // both use INVISIBLE.
        if (selectionMode) {
            holder.binding.imMore.visibility = View.INVISIBLE
            holder.binding.imSelect.visibility = View.VISIBLE

            if (file.selected) {
                holder.binding.imSelect.setImageResource(R.drawable.ic_done)
            } else {
                holder.binding.imSelect.setImageResource(R.drawable.ic_not_select)
            }
        } else {
            holder.binding.imMore.visibility = View.VISIBLE
            holder.binding.imSelect.visibility = View.INVISIBLE
        }

        // Action codes: 0 for the row, 1 for the selection icon imSelect, 2 for imMore.
        holder.itemView.setOnClickListener(
           CategoryDelayedClickListener(this, holder, file, 0)
        )
        // This listener is attached even when imSelect is INVISIBLE outside selection mode.
        holder.binding.imSelect.setOnClickListener(
            CategoryDelayedClickListener(this, holder, file, 1)
        )

        // The long-click listener gets the same adapter, holder and file as the click listeners.
        holder.itemView.setOnLongClickListener(
            ItemLongClickListener(
                this,
                holder,
                file
            )
        )
        holder.binding.imMore.setOnClickListener(
           CategoryDelayedClickListener(this, holder, file, 2)
        )
    }

    /**
     * Sized from items, so the count matches the index range that onBindViewHolder reads.
     */
    override fun countItems(): Int {
       return items.size
    }

}
