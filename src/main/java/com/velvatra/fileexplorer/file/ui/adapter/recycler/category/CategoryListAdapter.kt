package com.velvatra.fileexplorer.file.ui.adapter.recycler.category

import android.text.format.DateUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.AbstractFileListItemBinding
import com.velvatra.fileexplorer.file.interfaces.OnFileActionListener
import com.velvatra.fileexplorer.file.ui.adapter.recycler.ItemLongClickListener
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils

/**
 * Binds file rows for a category list; each row's view state is fully reset in onBindViewHolder
 * because holders are recycled.
 */
class CategoryListAdapter : BaseBindingAdapter<AbstractFileListItemBinding>(){
    @JvmField var listener : OnFileActionListener? = null
    var items: MutableList<FileItem> = mutableListOf()
    @JvmField var selectionMode = false

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter until setItems runs again.
     */
    fun setItems(listItemFile: MutableList<FileItem>, isSelectionMode: Boolean) {
        this.selectionMode = isSelectionMode
        this.items.clear()
        this.items.addAll(listItemFile)
        // Redraws every row, since the selection mode flag can change the look of all rows at
        // once.
        notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
       return R.layout.item_category
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingHolder<AbstractFileListItemBinding>
        // Reads the item by the holder's current adapter position rather than the position
        // argument.
        val file = items[holder.absoluteAdapterPosition]

        val fileUtils = FileUtils
        // Images and videos show a thumbnail in layoutThumbnail, other files show a type icon in
        // imFileIcon; each branch sets both views so a recycled row never shows both.
        if (fileUtils.isImageFile(file.path) || fileUtils.isVideoFile(file.path)) {
            holder.binding.imFileIcon.visibility = View.INVISIBLE
            holder.binding.layoutThumbnail.visibility = View.VISIBLE
            holder.binding.imThumbnail.visibility = View.VISIBLE

            if (fileUtils.isVideoFile(file.path)) {
                // A video whose size is zero or negative is not given to Glide; it gets a fixed
                // video icon in imFileIcon and its thumbnail view imThumbnail is hidden.
                if (file.size <= 0){
                    holder.binding.imPlay.visibility = View.INVISIBLE
                    holder.binding.imFileIcon.setImageResource(R.drawable.icon_video)
                    holder.binding.imFileIcon.setBackgroundResource(R.drawable.custom_background_fff1f0)
                    holder.binding.imFileIcon.visibility = View.VISIBLE
                    holder.binding.imThumbnail.visibility = View.INVISIBLE
                }else{
                    // Only this branch shows imPlay for videos, so imPlay marks a video with a
                    // loadable thumbnail.
                    Glide.with(holder.itemView.context)
                        .load(file.path)
                        .placeholder(R.drawable.icon_loading)
                        .into(holder.binding.imThumbnail)
                    holder.binding.imPlay.visibility = View.VISIBLE
                }


            } else {
                holder.binding.imPlay.visibility = View.GONE
                // Still images hide imPlay entirely (GONE), unlike the empty-video case, which
                // keeps its space (INVISIBLE).
                Glide.with(holder.itemView.context)
                    .load(file.path)
                    .placeholder(R.drawable.icon_loading)
                    .into(holder.binding.imThumbnail)
            }

        } else {
            holder.binding.imFileIcon.visibility = View.VISIBLE
            holder.binding.layoutThumbnail.visibility = View.INVISIBLE
            holder.binding.imPlay.visibility = View.GONE

            holder.binding.imFileIcon.setImageResource(
                FileIconResolver.getIconForPath( file.fileType, file.path)
            )
            holder.binding.imFileIcon.setBackgroundResource(FileIconResolver.getIconForType( file.fileType))
        }

        // Both branches set imFavourite so a recycled row never keeps a favourite mark from
        // another file.
        if (file.favourite) {
            holder.binding.imFavourite.visibility = View.VISIBLE
        } else {
            holder.binding.imFavourite.visibility = View.GONE
        }

        // In selection mode the selection icon imSelect replaces imMore in the same place;
        // INVISIBLE keeps the row layout from shifting.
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

        holder.binding.tvName.text = file.fileName
        // date, year and time with abbreviated month
        holder.binding.tvDate.text = DateUtils.formatDateTime(holder.itemView.context, file.timeAdded, 131093)
        holder.binding.tvSize.text = FileSizeFormatter.formatSize(file.size)

        // Tapping the row sends action code 0; tapping imMore sends action code 1 for the same
        // file.
        holder.itemView.setOnClickListener(
           CategoryClickListener(
               this,
               holder,
               file,
               0
           )
        )

        holder.itemView.setOnLongClickListener(
            ItemLongClickListener(
                this,
                holder,
                file
            )
        )

        holder.binding.imMore.setOnClickListener(
           CategoryClickListener(
               this,
               holder,
               file,
               1
           )
        )
    }

    /**
     * Row count follows the adapter's own copy of the list.
     */
    override fun countItems(): Int {
       return items.size
    }
}
