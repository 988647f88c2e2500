/*
 * Binds file and folder rows for a list, giving each row one of three looks: a folder icon with an
 * item count, a Glide-loaded thumbnail for image and video paths, or a type icon from
 * FileIconResolver with a formatted size. Two flags shape every row. selectionMode swaps the more
 * button for a select icon that mirrors each item's selected field, and selectionLocked hides both
 * buttons and wires only a row click. Callers push data through replaceFolders, which sets both
 * flags and refreshes the whole list. The row listeners receive this adapter and the holder.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.folder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.FileItemBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.HolderClickListener
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.DateUtils
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils

class FolderAdapter : BaseBindingAdapter<FileItemBinding>() {
    @JvmField var listener: FolderActionListener? = null
    /**
     * When true, the more button and the select icon are both hidden, and onBindViewHolder sets no
     * long-click or more-button listener.
     */
    var selectionLocked: Boolean = false

    interface FolderActionListener {
        fun onItemClick(position: Int)
        fun onSelectClick(position: Int)
        fun onMoreClick(position: Int)
        fun onItemLongClick(position: Int)
        fun onThumbClick(position: Int)
    }

    /**
     * Only read when selectionLocked is false; true puts the select icon in place of the more
     * button.
     */
    @JvmField var selectionMode: Boolean = false

    val folders: MutableList<FileItem> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.item_folder

    override fun countItems(): Int {
        return folders.size
    }

    /**
     * The list object is kept and refilled rather than replaced, so outside references to folders
     * stay valid.
     */
    fun replaceFolders(newfolders: List<FileItem>, isSelectionMode: Boolean, lockSelection: Boolean) {
        selectionMode = isSelectionMode
        folders.clear()
        folders.addAll(newfolders)
        notifyDataSetChanged()
        selectionLocked = lockSelection
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as BindingHolder<FileItemBinding>
        val binding = bindingHolder.binding as FileItemBinding
        val file = folders[bindingHolder.absoluteAdapterPosition]

        if (file.favourite) {
            binding.ivFavourite.visibility = View.VISIBLE
        } else {
            binding.ivFavourite.visibility = View.GONE
        }

        // Each branch below sets ivMore and ivSelect visibility explicitly, because a recycled row
        // keeps whatever the last bind left.
        if (!selectionLocked) {
            if (selectionMode) {
                binding.ivMore.visibility = View.INVISIBLE
                binding.ivSelect.visibility = View.VISIBLE
                if (file.selected) {
                    binding.ivSelect.setImageResource(R.drawable.ic_done)
                } else binding.ivSelect.setImageResource(R.drawable.ic_not_select)
            } else {
                binding.ivMore.visibility = View.VISIBLE
                binding.ivSelect.visibility = View.INVISIBLE
            }

            // In the unlocked state the row reports clicks and long clicks, and ivMore reports its
            // own click through HolderClickListener.
            holder.itemView.setOnClickListener(FolderItemClickListener(this, file, holder))
            holder.itemView.setOnLongClickListener(FolderLongClickListener(this, holder))
            binding.ivMore.setOnClickListener(HolderClickListener(this, holder))
        } else {
            binding.ivMore.visibility = View.INVISIBLE
            binding.ivSelect.visibility = View.INVISIBLE
            // Passes the file first, which selects a different FolderItemClickListener constructor
            // from the one used in the unlocked branch.
            holder.itemView.setOnClickListener(FolderItemClickListener(file, this, holder))
        }

        // Folders hide every file visual and show their item count, e.g. an itemCount of 3 gives
        // "3", a space, then the items string.
        if (file.isDirectory) {
            binding.ivFolder.visibility = View.VISIBLE
            binding.ivFileIcon.visibility = View.INVISIBLE
            binding.layoutThumbnail.visibility = View.INVISIBLE
            binding.ivPlay.visibility = View.INVISIBLE
            binding.tvInfo.text = file.itemCount.toString() + " " + holder.itemView.context.getString(R.string.items)
        } else {
            binding.tvInfo.text = FileSizeFormatter.formatSize(file.size)
            binding.ivFolder.visibility = View.INVISIBLE

            // Image and video paths both use the thumbnail layout; all other files go to the icon
            // branch at the end.
            if (FileUtils.isImageFile(folders[position].path) || (FileUtils.isVideoFile(folders[position].path))) {
                binding.ivFileIcon.visibility = View.INVISIBLE
                binding.layoutThumbnail.visibility = View.VISIBLE
                binding.ivThumbnail.visibility = View.VISIBLE
                if (FileUtils.isVideoFile(file.path)) {
                    // Only a video with size above zero is loaded through Glide and shows the play
                    // overlay; a zero-byte video gets the static video icon instead.
                    if (file.size > 0) {
                        // Glide loads the path into ivThumbnail asynchronously and shows
                        // icon_loading until the load finishes.
                        Glide.with(holder.itemView.context)
                            .load(file.path)
                            .placeholder(R.drawable.icon_loading)
                            .into(binding.ivThumbnail)
                        binding.ivPlay.visibility = View.VISIBLE
                    } else {
                        // Empty video: show the generic video icon instead of a thumbnail
                        binding.ivPlay.visibility = View.INVISIBLE
                        binding.ivFileIcon.setImageResource(R.drawable.icon_video)
                        binding.ivFileIcon.setBackgroundResource(R.drawable.custom_background_fff1f0)
                        binding.ivFileIcon.visibility = View.VISIBLE
                        // ivThumbnail is hidden here; the image and video branch sets it back to
                        // VISIBLE when the row is recycled.
                        binding.ivThumbnail.visibility = View.INVISIBLE
                    }
                } else {
                    // Images share the thumbnail path but never show the play overlay.
                    binding.ivPlay.visibility = View.GONE
                    Glide.with(holder.itemView.context)
                        .load(file.path)
                        .placeholder(R.drawable.icon_loading)
                        .into(binding.ivThumbnail)
                }
            } else {
                // Other files show a static icon that FileIconResolver picks from the file's type
                // and path, with the thumbnail layout and play overlay hidden.
                binding.ivFileIcon.visibility = View.VISIBLE
                binding.layoutThumbnail.visibility = View.INVISIBLE
                binding.ivPlay.visibility = View.INVISIBLE
                binding.ivFileIcon.setImageResource(
                    FileIconResolver.getIconForPath(file.fileType, file.path)
                )
            }
        }
        // Name and date are set on every bind whatever the branch; the date pattern gives
        // day/month/year, then a 24-hour time with an AM/PM marker.
        binding.tvName.text = file.fileName
        binding.tvDate.text = DateUtils.formatDate(file.timeAdded, "dd/MM/yyyy HH:mm a")
    }
}
