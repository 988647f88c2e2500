/*
 * Binds ItemFavourite entries, which may be folders or files, into item_favorite rows showing
 * name, icon or thumbnail, date and size. Folders always get the folder icon. Other entries follow
 * the same rules as the category adapters: a Glide thumbnail for images and for videos of positive
 * fileSize, a fixed video icon for videos of fileSize zero or less, and a FileIconResolver icon
 * for everything else. Clicks go through FavouriteClickListener and long clicks through
 * ItemLongClickListener, and each is handed this adapter, the holder and the item. The nested
 * FavouriteListener interface is also the listener type in FavouriteThumbAdapter.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.favourite

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.databinding.ItemFavoriteBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.ItemLongClickListener
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.DateUtils
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils

class FavouriteListAdapter : BaseBindingAdapter<ItemFavoriteBinding>() {
    /**
     * Not read inside this class and starts as null.
     */
    @JvmField var listener : FavouriteListener? = null
    /**
     * Read by index during binding and counted in countItems, and has no setter that notifies, so
     * whoever replaces its contents must also notify the adapter.
     */
    var items: MutableList<ItemFavourite> = mutableListOf()
    @JvmField var selectionMode = false

    override fun getLayoutId(): Int {
       return R.layout.item_favorite
    }

    /**
     * The item comes from holder.absoluteAdapterPosition, not the position argument, and the
     * holder cast assumes an ItemFavoriteBinding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingHolder<ItemFavoriteBinding>
        val file = items[holder.absoluteAdapterPosition]

        holder.binding.tvName.text = file.fileName

        // The selection icon imSelect takes imMore's place in selection mode; INVISIBLE keeps the
        // row width the same.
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

        // Checked before any path test, so a folder never reaches Glide or FileIconResolver
        // whatever its path looks like.
        if (file.isDirectory) {
            holder.binding.layoutThumbnail.visibility = View.INVISIBLE
            holder.binding.imFolder.visibility = View.VISIBLE
            holder.binding.imFileIcon.visibility = View.INVISIBLE
            holder.binding.imFolder.setImageResource(R.drawable.icon_folder)
        } else {
            // Files are split by path into media, which get a Glide thumbnail in imThumbnail, and
            // others, which get a type icon in imFileIcon.
            val fileUtils = FileUtils
            if (fileUtils.isImageFile(file.path) || fileUtils.isVideoFile(file.path)) {
                if (fileUtils.isVideoFile(file.path)) {
                    // A video with fileSize zero or less gets the icon in imFileIcon instead of a
                    // thumbnail in layoutThumbnail.
                    if (file.fileSize <= 0){
                        holder.binding.imThumbnail.visibility = View.INVISIBLE
                        holder.binding.imFileIcon.setImageResource(R.drawable.icon_video)
                        holder.binding.imFileIcon.setBackgroundResource(R.drawable.custom_background_fff1f0)
                        holder.binding.imFileIcon.visibility = View.VISIBLE
                        holder.binding.imThumbnail.visibility = View.INVISIBLE
                    }else{
                        // For a video of positive size the thumbnail is loaded into imThumbnail
                        // and imThumbnail is shown.
                        Glide.with(holder.itemView.context)
                            .load(file.path)
                            .placeholder(R.drawable.icon_loading)
                            .into(holder.binding.imThumbnail)
                        holder.binding.imThumbnail.visibility = View.VISIBLE
                    }
                } else {
                    // Still images load into imThumbnail and imThumbnail is shown.
                    Glide.with(holder.itemView.context)
                        .load(file.path)
                        .placeholder(R.drawable.icon_loading)
                        .into(holder.binding.imThumbnail)
                    holder.binding.imThumbnail.visibility = View.VISIBLE
                }
                // This repeats the branch test above so that the visibility of layoutThumbnail and
                // imFileIcon is set in one place. For example, a video of fileSize 0 gives true,
                // so layoutThumbnail is hidden and imFileIcon is shown, while an image of fileSize
                // 0 gives false, because only videos are checked for size.
                val emptyVideo = fileUtils.isVideoFile(file.path) && file.fileSize <= 0
                holder.binding.layoutThumbnail.visibility = if (emptyVideo) View.INVISIBLE else View.VISIBLE
                holder.binding.imFileIcon.visibility = if (emptyVideo) View.VISIBLE else View.INVISIBLE
                // Media rows must hide imFolder, which a recycled folder row may have left
                // visible.
                holder.binding.imFolder.visibility = View.INVISIBLE
            } else {
                // Non-media files hide both layoutThumbnail and imFolder so only the type icon
                // remains.
                holder.binding.layoutThumbnail.visibility = View.INVISIBLE
                holder.binding.imFolder.visibility = View.INVISIBLE
                holder.binding.imFileIcon.visibility = View.VISIBLE
                holder.binding.imFileIcon.setImageResource(
                    FileIconResolver.getIconForPath(file.fileType, file.path)
                )
            }
        }

        // Formatted with the app's own DateUtils and an explicit pattern, not with
        // android.text.format.DateUtils and flags as in CategoryListAdapter.
        holder.binding.tvDate.text =
            DateUtils.formatDate(file.timeAdded, "dd/MM/yyyy HH:mm a")
        // Runs for folders too, formatting whatever fileSize the entry holds.
        holder.binding.tvSize.text =
            FileSizeFormatter.formatSize(file.fileSize)

        // Tapping the row sends action code 0; tapping imMore sends 1.
        holder.itemView.setOnClickListener(
          FavouriteClickListener(this, holder, file, 0)
        )

        holder.itemView.setOnLongClickListener(
          ItemLongClickListener(this, holder, file)
        )

        // imMore sends 1 and the row sends 0 here, which is the reverse of FavouriteThumbAdapter.
        holder.binding.imMore.setOnClickListener(
           FavouriteClickListener(this, holder, file, 1)
        )
    }

    /**
     * Sized from items, matching the range that onBindViewHolder indexes into.
     */
    override fun countItems(): Int {
       return items.size
    }

    /**
     * Each callback receives a position and the ItemFavourite it concerns; both favourite adapters
     * hold a nullable listener of this type.
     */
    interface FavouriteListener {
        fun onItemClick(
            position: Int,
            file: ItemFavourite,
        )

       fun onItemDelete(
            position: Int,
            file: ItemFavourite
        )

        fun onSelectionToggle(
            position: Int,
            file: ItemFavourite
        )

       fun onMoreClick(
            position: Int,
            file: ItemFavourite
        )
    }

}
