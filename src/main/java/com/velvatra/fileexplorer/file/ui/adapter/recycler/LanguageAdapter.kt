/*
 * Shows a list of languages with a check mark on the selected row and reports taps to a listener.
 * Callers fill the list and set the selection through updateLanguages; a tap does not move the
 * check by itself, so the listener has to call updateLanguages again with the new position for the
 * mark to follow.
 */
package com.velvatra.fileexplorer.file.ui.adapter.recycler

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.language.LanguageItem
import com.velvatra.fileexplorer.file.databinding.LanguageItemBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingAdapter

class LanguageAdapter : BaseBindingAdapter<LanguageItemBaseBinding>() {

    @JvmField var languages: MutableList<LanguageItem> = ArrayList()
    /**
     * -1 means no row is selected, so no check mark is shown.
     */
    @JvmField var selectedPosition = -1
    @JvmField var listener: OnLanguageSelectedListener? = null

    override fun countItems(): Int = languages.size

    override fun getLayoutId(): Int = R.layout.language

    @SuppressLint("NotifyDataSetChanged")
    fun updateLanguages(listLanguage: MutableList<LanguageItem>, position: Int) {
        languages.clear()
        languages.addAll(listLanguage)
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(selectedPosition)
        notifyDataSetChanged()
    }

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(position: Int, languageItem: LanguageItem)
    }

    /**
     * The click handler captures p from this bind, so it reports the position and item as they
     * were when the row was last bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, p: Int) {
        (holder as BindingHolder<LanguageItemBaseBinding>).binding.also {
            val binding = it as LanguageItemBaseBinding
            binding.vietnameseText.text = languages[p].displayName
            binding.checkImage.visibility = if (p == selectedPosition) View.VISIBLE else View.GONE
            binding.languageLayout.setOnClickListener {
                listener?.onLanguageSelected(p, languages[p])
            }
        }
    }
}
