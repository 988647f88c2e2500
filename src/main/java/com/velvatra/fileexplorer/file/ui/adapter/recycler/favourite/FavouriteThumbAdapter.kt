/*
 * Binds ItemFavourite entries into item_favorrit_thumb cells showing only the name, a folder icon,
 * a thumbnail or a type icon, and the selection state, with no date or size. Folders always show
 * imFolder; other entries choose by path between a Glide thumbnail, a fixed video icon for videos
 * of fileSize zero or less, and a FileIconResolver icon. It reuses
 * FavouriteListAdapter.FavouriteListener and sends clicks through FavouriteActionClickListener.
 * Its action codes are reversed relative to FavouriteListAdapter: here imMore sends 0 and the
 * whole cell sends 1.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.favourite

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.databinding.ItemFavoriteThumbBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.ItemLongClickListener
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileUtils

class FavouriteThumbAdapter : BaseBindingAdapter<ItemFavoriteThumbBinding>() {
    /**
     * Typed as the nested interface of FavouriteListAdapter; not read here and starts as null.
     */
    @JvmField var listener : FavouriteListAdapter.FavouriteListener? = null
    var items: MutableList<ItemFavourite> = mutableListOf()
    @JvmField var selectionMode = false

    override fun getLayoutId(): Int {
       return R.layout.item_favorrit_thumb
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingHolder<ItemFavoriteThumbBinding>
        // Looks up by absolute adapter position, so items must match the count the adapter was
        // last notified of.
        val file = items[holder.absoluteAdapterPosition]
        holder.binding.tvName.text = file.fileName

        // The selection icon imSelect replaces imMore in selection mode, keeping imMore's space.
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


        // Folders show only view imFolder with the folder icon; imFileIcon and imThumbnail are
        // hidden.
        if (file.isDirectory) {
            // Folder cells use icon_folder_thump, not the icon_folder drawable used in the list
            // layout.
            holder.binding.imThumbnail.visibility = View.INVISIBLE
            holder.binding.imFileIcon.visibility = View.INVISIBLE
            holder.binding.imFolder.visibility = View.VISIBLE
            holder.binding.imFolder.setImageResource(R.drawable.icon_folder_thump)
        } else {
            // For files that are not folders, the path decides between a Glide thumbnail in
            // imThumbnail and a type icon in imFileIcon.
            val fileUtils = FileUtils
            if (fileUtils.isImageFile(file.path) || fileUtils.isVideoFile(file.path)) {
                if (fileUtils.isVideoFile(file.path)) {
                    // A video with fileSize zero or less shows an icon in imFileIcon instead of a
                    // thumbnail in imThumbnail.
                    if (file.fileSize <= 0){
                        holder.binding.imFileIcon.setImageResource(R.drawable.icon_video)
                        holder.binding.imFileIcon.setBackgroundResource(R.drawable.custom_background_fff1f0)
                        holder.binding.imFileIcon.visibility = View.VISIBLE
                        holder.binding.imThumbnail.visibility = View.INVISIBLE
                    }else{
                        // The visibility of imThumbnail is not set in this branch; the shared
                        // check below handles it.
                        Glide.with(holder.itemView.context)
                            .load(file.path)
                            .placeholder(R.drawable.icon_loading_thump)
                            .into(holder.binding.imThumbnail)
                    }

                } else {
                    // Still images load into imThumbnail the same way videos of positive size do.
                    Glide.with(holder.itemView.context)
                        .load(file.path)
                        .placeholder(R.drawable.icon_loading_thump)
                        .into(holder.binding.imThumbnail)
                }
                // This is the negation of the empty-video case. For example, a video of fileSize 0
                // fails both parts and keeps the icon settings from above, while an image of
                // fileSize 0 passes on the first part and shows its thumbnail.
                if (!fileUtils.isVideoFile(file.path) || file.fileSize > 0) {
                    holder.binding.imThumbnail.visibility = View.VISIBLE
                    holder.binding.imFileIcon.visibility = View.INVISIBLE
                }
                // Every media cell hides imFolder in case the recycled cell last showed a folder.
                holder.binding.imFolder.visibility = View.INVISIBLE
            } else {
                // Non-media files hide both imThumbnail and imFolder so only the type icon stays
                // visible.
                holder.binding.imThumbnail.visibility = View.INVISIBLE
                holder.binding.imFolder.visibility = View.INVISIBLE
                holder.binding.imFileIcon.visibility = View.VISIBLE
                holder.binding.imFileIcon.setImageResource(
                    FileIconResolver.getIconForPath(file.fileType, file.path)
                )
            }
        }

        // The long click is set before the click listeners, but the order does not matter because
        // each is on its own listener slot.
        holder.itemView.setOnLongClickListener(
            ItemLongClickListener(this, holder, file)
        )
        holder.binding.imMore.setOnClickListener(FavouriteActionClickListener(this, holder, file, 0))
        // Action codes: 0 for view imMore, 1 for the whole cell.
        holder.itemView.setOnClickListener(FavouriteActionClickListener(this, holder, file, 1))

    }

    /**
     * Sized from items, the same list that onBindViewHolder indexes.
     */
    override fun countItems(): Int {
      return items.size
    }

}
