/*
 * Shows the user's recent search strings as a list, one string per row, taken from recentSearches.
 * updateRecentSearches fills that list in one of two ways. If the caller passes strings, it uses
 * them. If the caller passes an empty list, it reads a JSON array stored under "LIST_RECENT" in
 * PreferencesHolder.preferences. Either way it then redraws every row. Taps on a row's text and on
 * its icon go to the listener, with the row's position as it stands at the moment of the tap.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler.search

import androidx.recyclerview.widget.RecyclerView
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.databinding.ImageTextItemBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RecentSearchAdapter : BaseBindingAdapter<ImageTextItemBaseBinding>() {
    /**
     * This is the backing list for countItems and onBindViewHolder. It is changed in place, so any
     * outside edit must be followed by a notify call on the adapter.
     */
    @JvmField var recentSearches: MutableList<String> = mutableListOf()
    @JvmField var listener: RecentSearchListener? = null

    override fun getLayoutId(): Int = R.layout.item_recent_search

    override fun countItems(): Int {
        return recentSearches.size
    }

    /**
     * An empty argument means "reload from preferences". For example, a stored ["a","b","c"]
     * becomes rows c, b, a. If no JSON is stored, the current list is left unchanged but is still
     * redrawn.
     */
    fun updateRecentSearches(listString: List<String>) {
        if (listString.isEmpty()) {
            val preferences = PreferencesHolder.preferences
            val listJson = preferences.getString("LIST_RECENT", "")
            if (listJson?.isNotEmpty() == true) {
                val listType = object : TypeToken<List<String>>() {}.type
                val list: List<String> = Gson().fromJson(listJson, listType)
                recentSearches.clear()
                recentSearches.addAll(list)
                // Newest searches first
                recentSearches.reverse()
            }
        } else {
            recentSearches.clear()
            recentSearches.addAll(listString)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingViewHolder = holder as BindingHolder<ImageTextItemBaseBinding>
        val binding = bindingViewHolder.binding as ImageTextItemBaseBinding
        val adapterPosition = holder.absoluteAdapterPosition
        binding.titleText.text = recentSearches[adapterPosition]
        binding.titleText.setOnClickListener {
            // The position is read again at click time because rows can move after they are bound.
            // NO_POSITION means the row is on its way out, so the click is dropped.
            val clickedPosition = bindingViewHolder.absoluteAdapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            listener?.onItemClick(
                clickedPosition,
                recentSearches[clickedPosition]
            )
        }
        binding.iconImage.setOnClickListener {
            // The adapter does not remove the entry itself. It only reports the position to the
            // listener.
            listener?.onDeleteClick(bindingViewHolder.absoluteAdapterPosition)
        }
    }

    interface RecentSearchListener {
        fun onItemClick(position: Int, recentSearch: String)
        fun onDeleteClick(position: Int)
    }
}
