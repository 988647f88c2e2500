/*
 * Binds trash entries into list rows for a RecyclerView, using the item_trash layout that
 * BaseBindingAdapter inflates. onBindViewHolder fills in the name, the size or item count, the
 * days left and a selection marker. It then shows one of three visuals: a folder icon, a file-type
 * icon, or a Glide-loaded thumbnail that carries a play badge for non-empty videos. Click and
 * long-click listeners are built from this adapter and the holder on every bind.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.trash

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.databinding.ItemTrashBinding
import com.velvatra.fileexplorer.file.interfaces.OnPositionSelectionListener
import com.velvatra.fileexplorer.file.ui.adapter.recycler.HolderClickListener
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderLongClickListener
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.DateUtils
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils

class TrashListAdapter : BaseBindingAdapter<ItemTrashBinding>() {
    /**
     * Backing data read by countItems and onBindViewHolder; it is a plain property, so assigning a
     * new list sends no notify call to the RecyclerView.
     */
    var items: List<ItemTrash> = mutableListOf()
    @JvmField var itemListener: OnPositionSelectionListener? = null
    /**
     * Controls only whether the selection marker is shown; whether a row is checked comes from
     * each item's selected flag.
     */
    @JvmField var inSelectionMode: Boolean = false
    override fun countItems(): Int = items.size
    override fun getLayoutId(): Int = R.layout.item_trash
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingHolder<ItemTrashBinding>
        // Indexes items by the holder's absolute adapter position rather than the position
        // argument, so items must still cover that index when the bind runs.
        val item = items[holder.absoluteAdapterPosition]
        holder.binding.tvName.text = item.fileName
        // Each branch below sets the visibility of every view it uses because holders are
        // recycled; a view left unset would keep the marker or thumbnail of the item bound before
        // it.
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
        if(item.isDirectory) {
            holder.binding.ivFolder.visibility = View.VISIBLE
            holder.binding.ivFileType.visibility = View.INVISIBLE
            holder.binding.layoutThumbnail.visibility = View.INVISIBLE
            holder.binding.ivPlay.visibility = View.INVISIBLE
            // For a folder the size column shows its entry count, so itemCount 5 gives "5 "
            // followed by the items string.
            holder.binding.tvSize.text =
                "${item.itemCount} ${holder.itemView.context.getString(R.string.items)}"
        } else {
            holder.binding.tvSize.text = FileSizeFormatter.formatSize(item.size)
            holder.binding.ivFolder.visibility = View.INVISIBLE
            // Files whose trash path is neither an image nor a video get a type icon chosen from
            // fileType and that path.
            if(!FileUtils.isImageFile(item.pathTrash) && !FileUtils.isVideoFile(item.pathTrash)) {
                holder.binding.ivFileType.visibility = View.VISIBLE
                holder.binding.layoutThumbnail.visibility = View.INVISIBLE
                holder.binding.ivPlay.visibility = View.INVISIBLE
                holder.binding.ivFileType.setImageResource(
                    FileIconResolver.getIconForPath(item.fileType,item.pathTrash))
            } else {
                holder.binding.ivFileType.visibility = View.INVISIBLE
                holder.binding.layoutThumbnail.visibility = View.VISIBLE
                holder.binding.ivThumbnail.visibility = View.VISIBLE
                if(FileUtils.isVideoFile(item.pathTrash)) {
                    // Only a video with a size above zero is passed to Glide; a size of 0 falls
                    // through to the generic video icon.
                    if (item.size > 0) {
                        Glide.with(holder.itemView.context).load(item.pathTrash)
                            .placeholder(R.drawable.icon_loading).into(holder.binding.ivThumbnail)
                        holder.binding.ivPlay.visibility = View.VISIBLE
                    } else {
                        // Empty video file: show the generic video icon instead of a thumbnail
                        holder.binding.ivPlay.visibility = View.INVISIBLE
                        holder.binding.ivFileType.setImageResource(R.drawable.icon_video)
                        holder.binding.ivFileType.setBackgroundResource(R.drawable.custom_background_fff1f0)
                        holder.binding.ivFileType.visibility = View.VISIBLE
                        // This hides the thumbnail view only; a later bind of an image or video
                        // into this holder sets ivThumbnail visible again along with
                        // layoutThumbnail.
                        holder.binding.ivThumbnail.visibility = View.INVISIBLE
                    }

                } else {
                    // For images the play badge is GONE, which removes it from the layout, while
                    // the other branches use INVISIBLE, which keeps its space.
                    holder.binding.ivPlay.visibility = View.GONE
                    Glide.with(holder.itemView.context).load(item.pathTrash)
                        .placeholder(R.drawable.icon_loading).into(holder.binding.ivThumbnail)
                }

            }
        }
        // Shown for every kind of item: the value from DateUtils.getDaysRemaining for the trash
        // time, then the days_left string.
        holder.binding.tvDaysLeft.text =
            "${DateUtils.getDaysRemaining(item.timeTrashed)} ${holder.itemView.context.getString(R.string.days_left)}"
        // New listener objects are created on each bind and replace those set for the holder's
        // previous item.
        holder.itemView.setOnClickListener(HolderClickListener(this, holder))
        holder.itemView.setOnLongClickListener(FolderLongClickListener(this, holder))
    }

}
