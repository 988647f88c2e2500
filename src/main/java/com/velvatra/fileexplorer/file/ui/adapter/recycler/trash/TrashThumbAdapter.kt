/*
 * Binds trash entries into thumbnail cells using the item_list_trash_thumb layout, following the
 * same flow as TrashListAdapter. It fills in the name and days remaining first, then the selection
 * marker, then a folder image, a type icon or a Glide thumbnail with a play badge. Unlike the list
 * rows, it shows no size or item count, sets the folder drawable itself, and toggles ivThumbnail
 * directly rather than through a wrapping layout.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.trash

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.databinding.ItemListTrashThumbBinding
import com.velvatra.fileexplorer.file.interfaces.OnPositionSelectionListener
import com.velvatra.fileexplorer.file.ui.adapter.recycler.HolderClickListener
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderLongClickListener
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.DateUtils
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileUtils

class TrashThumbAdapter  : BaseBindingAdapter<ItemListTrashThumbBinding>() {
    /**
     * Read by countItems and onBindViewHolder; assigning a new list does not by itself refresh the
     * RecyclerView.
     */
    var items: List<ItemTrash> = mutableListOf()
    @JvmField var itemListener: OnPositionSelectionListener? = null
    @JvmField var inSelectionMode: Boolean = false
    override fun countItems(): Int = items.size
    override fun getLayoutId(): Int = R.layout.item_list_trash_thumb
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingHolder<ItemListTrashThumbBinding>
        // Uses the holder's absolute adapter position, which must be a valid index into items when
        // the bind runs.
        val item = items[holder.absoluteAdapterPosition]
        holder.binding.tvName.text = item.fileName
        // Uses the shorter days string, so a result of 3 gives "3 " followed by that string.
        holder.binding.tvDaysLeft.text = "${DateUtils.getDaysRemaining(item.timeTrashed)} ${holder.itemView.context.getString(R.string.days)}"
        if(inSelectionMode) {
            holder.binding.ivSelect.visibility = View.VISIBLE
            if(item.selected) {
                holder.binding.ivSelect.setImageResource(R.drawable.ic_done)
            } else{
                holder.binding.ivSelect.setImageResource(R.drawable.ic_not_select)
            }
        } else {
            holder.binding.ivSelect.visibility = View.INVISIBLE
        }
        // Each branch resets the visibility of every image view it uses, so a recycled cell drops
        // the previous item's visuals.
        if(item.isDirectory) {
            holder.binding.ivFolder.visibility = View.VISIBLE
            holder.binding.ivFileType.visibility = View.INVISIBLE
            holder.binding.ivThumbnail.visibility = View.INVISIBLE
            holder.binding.ivPlay.visibility = View.INVISIBLE
            // The folder drawable is set on every bind rather than taken from the layout.
            holder.binding.ivFolder.setImageResource(R.drawable.icon_folder_thump)
        } else {
            holder.binding.ivFolder.visibility = View.INVISIBLE
            if(!FileUtils.isImageFile(item.pathTrash) && !FileUtils.isVideoFile(item.pathTrash)) {
                holder.binding.ivFileType.visibility = View.VISIBLE
                holder.binding.ivThumbnail.visibility = View.INVISIBLE
                holder.binding.ivPlay.visibility = View.INVISIBLE
                holder.binding.ivFileType.setImageResource(
                    FileIconResolver.getIconForPath(item.fileType,item.pathTrash)
                )
            } else {
                holder.binding.ivFileType.visibility = View.INVISIBLE
                holder.binding.ivThumbnail.visibility = View.VISIBLE
                // Only a video with a size above zero is passed to Glide; a size of 0 falls back
                // to the generic video icon on ivFileType.
                if(FileUtils.isVideoFile(item.pathTrash)) {
                    if (item.size > 0) {
                        Glide.with(holder.itemView.context).load(item.pathTrash)
                            .placeholder(R.drawable.icon_loading_thump).into(holder.binding.ivThumbnail)
                        holder.binding.ivPlay.visibility = View.VISIBLE
                    } else {
                        // Empty video file: show the generic video icon instead of a thumbnail
                        holder.binding.ivPlay.visibility = View.INVISIBLE
                        holder.binding.ivFileType.setImageResource(R.drawable.icon_video)
                        holder.binding.ivFileType.setBackgroundResource(R.drawable.custom_background_fff1f0)
                        holder.binding.ivFileType.visibility = View.VISIBLE
                        holder.binding.ivThumbnail.visibility = View.INVISIBLE
                    }

                } else {
                    // GONE removes the play badge from the layout for images; the other branches
                    // keep its space with INVISIBLE.
                    holder.binding.ivPlay.visibility = View.GONE
                    Glide.with(holder.itemView.context).load(item.pathTrash)
                        .placeholder(R.drawable.icon_loading_thump).into(holder.binding.ivThumbnail)
                }
            }
        }
        // Both listeners receive this adapter and the holder; new instances replace those set on
        // the previous bind.
        holder.itemView.setOnClickListener(HolderClickListener(this, holder))
        holder.itemView.setOnLongClickListener(FolderLongClickListener(this, holder))
    }

}
