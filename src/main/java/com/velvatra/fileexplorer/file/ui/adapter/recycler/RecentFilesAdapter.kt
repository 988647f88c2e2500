/*
 * Shows a list of recent files, one row per entry in items. Each row gets a favourite mark, then
 * either a type icon or a Glide thumbnail, the file name and a formatted date. Taps on the row and
 * on the more button, and long presses on the row, go to ItemActionClickListener or
 * ItemLongClickListener. These receive the adapter, the holder and the item. The two click
 * handlers differ only by the last argument, 0 or 1.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.FileRecentItemBaseBinding
import com.velvatra.fileexplorer.file.interfaces.OnFileActionListener
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.DateUtils
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileUtils

/**
 * The base adapter is given its row layout through getLayoutId and its row count through
 * countItems; onBindViewHolder casts each holder to BindingHolder of FileRecentItemBaseBinding.
 */
class RecentFilesAdapter : BaseBindingAdapter<FileRecentItemBaseBinding>() {

    /**
     * Starts empty, so countItems returns 0 until a list is assigned; rows index straight into
     * this list.
     */
    var items: List<FileItem> = ArrayList()

    /**
     * lateinit, so reading it before it is assigned throws an
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnFileActionListener

    override fun getLayoutId(): Int {
        return R.layout.item_recent
    }

    /**
     * The row count is exactly the size of items.
     */
    override fun countItems(): Int {
        return items.size
    }

    /**
     * Every visibility is set in both branches because holders are recycled, and a row must not
     * keep the state of the file it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingHolder<FileRecentItemBaseBinding>).apply {
            // The item is read by absoluteAdapterPosition rather than the position argument.
            val item = items[absoluteAdapterPosition]

            if (item.favourite) {
                (binding as FileRecentItemBaseBinding).imgFavourite.visibility = View.VISIBLE
            } else {
                (binding as FileRecentItemBaseBinding).imgFavourite.visibility = View.GONE
            }

            // Files that are neither images nor videos get an icon chosen from the path and a
            // background chosen from the file type. layoutThumbnail is made INVISIBLE rather than
            // GONE, so the row keeps its space.
            if (!FileUtils.isImageFile(item.path) && !FileUtils.isVideoFile(item.path)
            ) {
                (binding as FileRecentItemBaseBinding).imgType.setImageResource(
                    FileIconResolver.getIconForPath(
                        item.fileType, item.path
                    )
                )
                (binding as FileRecentItemBaseBinding).imgType.setBackgroundResource(
                    FileIconResolver.getIconForType(
                        item.fileType
                    )
                )
                (binding as FileRecentItemBaseBinding).imgType.visibility = View.VISIBLE
                (binding as FileRecentItemBaseBinding).layoutThumbnail.visibility = View.INVISIBLE
            } else {
                (binding as FileRecentItemBaseBinding).imgType.visibility = View.INVISIBLE
                (binding as FileRecentItemBaseBinding).layoutThumbnail.visibility = View.VISIBLE
                (binding as FileRecentItemBaseBinding).imgThumbnail.visibility = View.VISIBLE
                // Only videos reach this check; images go straight to the Glide load in the else
                // branch.
                if (FileUtils.isVideoFile(item.path)) {
                    // A video with size 0 gets no thumbnail load. It shows the plain video icon on
                    // its tinted background instead, with the thumbnail hidden.
                    if (item.size > 0) {
                        // Glide loads from the file path, with icon_loading shown until the frame
                        // arrives.
                        Glide.with(holder.itemView.context).load(item.path)
                            .placeholder(R.drawable.icon_loading).into((binding as FileRecentItemBaseBinding).imgThumbnail)
                    } else {
                        (binding as FileRecentItemBaseBinding).imgType.setImageResource(R.drawable.icon_video)
                        (binding as FileRecentItemBaseBinding).imgType.setBackgroundResource(
                            R.drawable.custom_background_fff1f0
                        )
                        (binding as FileRecentItemBaseBinding).imgType.visibility = View.VISIBLE
                        (binding as FileRecentItemBaseBinding).imgThumbnail.visibility = View.INVISIBLE
                    }
                } else {
                    // Image files always load their thumbnail from the path, whatever their size.
                    Glide.with(holder.itemView.context).load(item.path)
                        .placeholder(R.drawable.icon_loading).into((binding as FileRecentItemBaseBinding).imgThumbnail)
                }
            }

            (binding as FileRecentItemBaseBinding).tvName.text = item.fileName
            (binding as FileRecentItemBaseBinding).tvDate.text =
                DateUtils.formatDate(item.timeAdded, "dd/MM/yyyy HH:mm a")

            (binding as FileRecentItemBaseBinding).layoutItem.setOnClickListener(ItemActionClickListener(this@RecentFilesAdapter, this, item, 0))
            (binding as FileRecentItemBaseBinding).layoutItem.setOnLongClickListener (
                ItemLongClickListener(this@RecentFilesAdapter, this, item)
            )
            (binding as FileRecentItemBaseBinding).btnMore.setOnClickListener(ItemActionClickListener(this@RecentFilesAdapter, this, item, 1))
        }
    }
}
