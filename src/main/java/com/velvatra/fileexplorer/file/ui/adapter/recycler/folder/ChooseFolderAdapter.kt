/*
 * Shows a list of folders in which at most one row is marked chosen, and selectedPosition decides
 * which row draws the done icon while every other row draws the unselected icon. The folders list
 * backs the adapter, and countItems reports its size. replaceFolders swaps that list in one step
 * and resets the choice. Row clicks and select-icon clicks go to listener objects built with this
 * adapter and the holder, and listener exposes callbacks for clicks and renames.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.folder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.ItemChooseFolderBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.HolderClickListener
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.velvatra.fileexplorer.file.utils.DateUtils

class ChooseFolderAdapter : BaseBindingAdapter<ItemChooseFolderBinding>() {
    @JvmField var listener: FolderChooseListener? = null

    interface FolderChooseListener {
        fun onItemClick(position:Int)
        fun onFolderRenamed(position: Int,newName:String)
    }

    val folders: MutableList<FileItem> = mutableListOf()

    /**
     * -1 means no row is chosen. Adapter positions start at zero, so no row matches -1 in
     * onBindViewHolder.
     */
    var selectedPosition:Int=-1

    override fun getLayoutId(): Int = R.layout.item_choose_folder

    override fun countItems(): Int {
        return folders.size
    }

    // Clears the current selection before swapping in the new list
    fun replaceFolders(list: List<FileItem>) {
        // Rebinds the row that was chosen before, so it loses its done icon before the index is
        // reset.
        notifyItemChanged(selectedPosition)
       selectedPosition=-1
        notifyItemChanged(selectedPosition)
        notifyItemChanged(selectedPosition)
        folders.clear()
        // The contents are refilled in place, so callers holding the folders reference still see
        // the same list object.
        folders.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as BindingHolder<ItemChooseFolderBinding>
        val binding = bindingHolder.binding as ItemChooseFolderBinding
        val file = folders[bindingHolder.absoluteAdapterPosition]
        if (file.favourite) {
            binding.ivFavourite.visibility = View.VISIBLE
        } else  {
            binding.ivFavourite.visibility = View.GONE
        }
        // The comparison runs on every bind, so changing selectedPosition only shows once the
        // affected rows are notified and rebound.
        if (selectedPosition==bindingHolder.absoluteAdapterPosition){
            binding.ivSelect.setImageResource(R.drawable.ic_done)
        }else{
            binding.ivSelect.setImageResource(R.drawable.ic_not_select)
        }

        holder.itemView.setOnClickListener(HolderClickListener(this, holder))
        binding.ivSelect.setOnClickListener(FolderClickListener(this, holder, file))
        // The count is followed by a space and the items string resource.
        binding.tvItemCount.text = file.itemCount.toString()  +" "+ holder.itemView.context.getString(R.string.items)
        binding.tvName.text = file.fileName
        binding.tvDate.text = DateUtils.formatDate(file.timeAdded,"dd/MM/yyyy HH:mm a")
    }

}
