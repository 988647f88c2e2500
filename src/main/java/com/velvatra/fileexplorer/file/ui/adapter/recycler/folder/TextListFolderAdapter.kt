/*
 * Shows a list of strings with the first skipCount entries dropped, and reports taps on each text
 * through HolderClickListener.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.folder

import androidx.recyclerview.widget.RecyclerView
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.AbstractTextBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.HolderClickListener
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter

class TextListFolderAdapter: BaseBindingAdapter<AbstractTextBinding>() {
    /**
     * Stored by setItems after the list has already been trimmed, so binding does not apply it
     * again.
     */
    var skipCount = 0
    @JvmField var items: MutableList<String> = mutableListOf()

    interface TextItemListener{
        fun onItemClick(position: Int)
    }

    @JvmField var listener: TextItemListener? =null

    override fun countItems(): Int {
        return items.size
    }
    override fun getLayoutId(): Int = R.layout.item_text_list_folder
    fun setItems(skipCount:Int, listText:List<String>){
        this.skipCount=skipCount
        this.items.clear()
        this.items.addAll(listText)
        // Drop the first skipCount entries
        for (i in 0 until this.skipCount) {
            if (items.size>0)
                this.items.removeAt(0)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as BindingHolder<AbstractTextBinding>
        val binding = bindingHolder.binding as AbstractTextBinding

        // The text comes from the holder's current adapter position, and only the text view, not
        // the whole row, gets the click listener.
        binding.tvText.text=items[holder.adapterPosition]
        binding.tvText.setOnClickListener(HolderClickListener(this,holder))

    }
}
