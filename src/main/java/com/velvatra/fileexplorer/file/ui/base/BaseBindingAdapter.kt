/*
 * Shared RecyclerView adapter base: subclasses supply an item count and a layout id.
 * onCreateViewHolder inflates that layout through data binding, without attaching it to the
 * parent, and wraps it in a BindingHolder. Subclasses cast holders back to BindingHolder of their
 * own binding type inside onBindViewHolder.
 */
package com.velvatra.fileexplorer.file.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingAdapter<B : ViewDataBinding> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun countItems(): Int
    abstract fun getLayoutId(): Int
    override fun getItemCount(): Int = countItems()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: B = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            getLayoutId(),
            parent,
            false
        )
        return BindingHolder(binding)
    }

    inner class BindingHolder<A : ViewDataBinding>(var binding: A) :
        RecyclerView.ViewHolder(binding.root)
}
