/*
 * Binds each FileItem into a thumbnail cell: folders get a large folder icon, image and video
 * files get a Glide thumbnail, and every other file gets a type icon from FileIconResolver.
 * selectionMode decides whether a cell shows the more button or a select icon that follows the
 * item's selected flag. replaceFolders sets that flag and reloads folders in one call. Cell
 * clicks, long clicks and more-button clicks go to listener objects built with this adapter, the
 * holder and the bound FileItem. FolderThumbActionListener callbacks take both the position and
 * the item.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.folder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.CategoryItemBaseBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.ItemLongClickListener
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.FileIconResolver
import com.velvatra.fileexplorer.file.utils.FileUtils

class FolderThumbAdapter : BaseBindingAdapter<CategoryItemBaseBinding>() {
    @JvmField var listener: FolderThumbActionListener? = null

    interface FolderThumbActionListener {
        fun onItemClick(position: Int, item: FileItem)
        fun onSelectClick(position: Int, item: FileItem)
        fun onMoreClick(position: Int, item: FileItem)
        fun onItemLongClick(position: Int, item: FileItem)
        fun onThumbClick(position: Int, item: FileItem)
    }

    /**
     * There is no locked mode here, so the selection visuals depend on this flag alone.
     */
    @JvmField var selectionMode: Boolean = false
    val folders: MutableList<FileItem> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.item_folder_thump

    override fun countItems(): Int {
        return folders.size
    }

    /**
     * Takes no lock flag; the same list object is cleared and refilled, then every cell is
     * rebound.
     */
    fun replaceFolders(newfolders: List<FileItem>, isSelectionMode: Boolean) {
        selectionMode = isSelectionMode
        folders.clear()
        folders.addAll(newfolders)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as BindingHolder<CategoryItemBaseBinding>
        val binding = bindingHolder.binding as CategoryItemBaseBinding
        val file = folders[bindingHolder.absoluteAdapterPosition]
        if (file.favourite) {
            binding.ivFavourite.visibility = View.VISIBLE
        } else {
            binding.ivFavourite.visibility = View.GONE
        }
        // ivMore and ivSelect are both set on every bind, so a recycled cell never keeps the icons
        // of the previous mode.
        if (selectionMode) {
            binding.ivMore.visibility = View.INVISIBLE
            binding.ivSelect.visibility = View.VISIBLE
            if (file.selected) binding.ivSelect.setImageResource(R.drawable.ic_done)
            else binding.ivSelect.setImageResource(R.drawable.ic_not_select)
        } else {
            binding.ivMore.visibility = View.VISIBLE
            binding.ivSelect.visibility = View.INVISIBLE
        }

        // Folders show layoutFolder and hide all three file visuals; this cell sets no item count.
        if (file.isDirectory) {
            binding.layoutFolder.visibility = View.VISIBLE
            binding.layoutFileIcon.visibility = View.INVISIBLE
            binding.layoutThumbnail.visibility = View.INVISIBLE
            binding.ivPlay.visibility = View.INVISIBLE
            binding.ivFolder.setImageResource(R.drawable.icon_folder_thump)
        } else {
            binding.layoutFolder.visibility = View.INVISIBLE
            // The same media test as the list adapter decides between the thumbnail layout and the
            // plain icon layout.
            if (FileUtils.isImageFile(folders[position].path) || (FileUtils.isVideoFile(folders[position].path))) {
                binding.layoutFileIcon.visibility = View.INVISIBLE
                binding.layoutThumbnail.visibility = View.VISIBLE
                binding.ivThumbnail.visibility = View.VISIBLE
                if (FileUtils.isVideoFile(file.path)) {
                    // A zero-byte video skips the Glide load and shows icon_video on its
                    // background drawable inside the file-icon view.
                    if (file.size > 0) {
                        // This cell uses icon_loading_thump as the placeholder while Glide loads
                        // the path.
                        Glide.with(holder.itemView.context)
                            .load(file.path)
                            .placeholder(R.drawable.icon_loading_thump)
                            .into(binding.ivThumbnail)
                        binding.ivPlay.visibility = View.VISIBLE
                    } else {
                        // Empty video: show the generic video icon instead of a thumbnail
                        binding.ivPlay.visibility = View.INVISIBLE
                        binding.ivFileIcon.setImageResource(R.drawable.icon_video)
                        binding.ivFileIcon.setBackgroundResource(R.drawable.custom_background_fff1f0)
                        binding.ivFileIcon.visibility = View.VISIBLE
                        // ivThumbnail is hidden here; the media branch shows it again when a
                        // recycled cell later binds an image or non-empty video.
                        binding.ivThumbnail.visibility = View.INVISIBLE
                    }
                } else {
                    // Images use the thumbnail layout without the play overlay.
                    binding.ivPlay.visibility = View.GONE
                    Glide.with(holder.itemView.context)
                        .load(file.path)
                        .placeholder(R.drawable.icon_loading_thump)
                        .into(binding.ivThumbnail)
                }
            } else {
                // Non-media files show the resolved type icon with the thumbnail layout and play
                // overlay hidden.
                binding.layoutFileIcon.visibility = View.VISIBLE
                binding.layoutThumbnail.visibility = View.INVISIBLE
                binding.ivPlay.visibility = View.INVISIBLE
                binding.ivFileIcon.setImageResource(
                    FileIconResolver.getIconForPath(file.fileType, file.path)
                )
            }

        }
        // Only the name is written; this cell has no date or size line.
        binding.tvName.text = file.fileName

        // The cell click and the more-button click pass their arguments in different orders and so
        // use different FolderActionClickListener constructors; the long-click listener also
        // receives the file.
        holder.itemView.setOnClickListener(FolderActionClickListener(this, file, holder))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this, holder, file))

        binding.ivMore.setOnClickListener(FolderActionClickListener(this, holder, file))
    }

}
