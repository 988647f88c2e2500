/*
 * Shows the favourite files in a list and a thumbnail grid, both fed from the one favourites list
 * this fragment holds. setupView builds the two adapters with their item listeners and gives each
 * toolbar button a FavouriteClickListener with its own index. It then registers callbacks on
 * mainViewModel for loaded lists, sort events and finished actions. Those callbacks and listeners
 * change favourites, sortMode or selectionPending and then call sortList, toggleSelection or
 * setSelectionMode, and each of these ends in refreshAdapters, so both views show the same state.
 */
package com.velvatra.fileexplorer.file.ui.main.main.favourite

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.databinding.FragmentFavouriteBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.favourite.FavouriteListAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.favourite.FavouriteThumbAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import java.util.Comparator
import java.util.Locale

class FavouriteFragment : BaseBindingFragment<FragmentFavouriteBinding, FavouriteViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_favourite
    override fun getViewModelClass() = FavouriteViewModel::class.java

    /**
     * Items in display order. Selection lives in each item's selected flag, so selectedCount and
     * both adapters read it from here.
     */
    val favourites = mutableListOf<ItemFavourite>()
    /**
     * Sort order used by sortList: 0 is name A to Z, 1 is name Z to A, 2 puts the largest
     * timeAdded first, and 3 puts the largest fileSize first.
     */
    var sortMode = 0
    /**
     * Passed to both adapters as their selectionMode on every refreshAdapters call.
     * setSelectionMode does not read it, so callers set it first.
     */
    var selectionPending = false
    /**
     * Tells FavouriteClickListener which view is visible: true for the thumbnail grid, false for
     * the list.
     */
    var sortAscending = false
    var listAdapter: FavouriteListAdapter? = null
    var gridAdapter: FavouriteThumbAdapter? = null

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        setSortLabel(binding.tvSort, sortMode)

        listAdapter = FavouriteListAdapter().apply {
            listener = FavouriteItemListener(this@FavouriteFragment)
        }
        binding.rvList.adapter = listAdapter

        gridAdapter = FavouriteThumbAdapter().apply {
            listener = ThumbItemListener(this@FavouriteFragment)
        }
        binding.rvThumb.adapter = gridAdapter

        binding.ivViewType.setOnClickListener(FavouriteClickListener(this, 0))
        binding.tvSort.setOnClickListener(FavouriteClickListener(this, 1))
        binding.ivCancel.setOnClickListener(FavouriteClickListener(this, 2))
        binding.ivSearch.setOnClickListener(FavouriteClickListener(this, 3))
        binding.ivSelectAll.setOnClickListener(FavouriteClickListener(this, 4))
        binding.ivMore.setOnClickListener(FavouriteClickListener(this, 5))

        // Start observing the loaded list, sort changes and finished actions
        handler?.postDelayed({
            // The observers are bound to viewLifecycleOwner, so they stop receiving values once
            // the fragment's view is destroyed.
            mainViewModel.favouriteListLiveData.observe(viewLifecycleOwner, Observer(ListLoadedCallback(this)))
            mainViewModel.sortEvent.observe(viewLifecycleOwner, Observer(SortChangedCallback(this)))
            mainViewModel.actionDone.observe(viewLifecycleOwner, Observer(ActionDoneCallback(this)))
        }, 10L)
    }

    fun selectedCount() = favourites.count { it.selected }

    @SuppressLint("SetTextI18n")
    fun setSelectionMode(enabled: Boolean) {
        if (enabled) {
            binding.layoutTitle.setVisibility(View.INVISIBLE)
            binding.ivSearch.setVisibility(View.INVISIBLE)
            binding.ivViewType.setVisibility(View.INVISIBLE)
            binding.tvSort.setVisibility(View.GONE)
            binding.ivCancel.setVisibility(View.VISIBLE)
            binding.tvSelected.setVisibility(View.VISIBLE)
            binding.ivMore.setVisibility(View.VISIBLE)
            binding.ivSelectAll.setVisibility(View.VISIBLE)
            binding.tvSelected.text = "${selectedCount()} ${getString(R.string.selected)}"
            // With a single favourite, the item just selected through onItemDelete is all of them,
            // so the icon offers cancel, the same rule toggleSelection applies.
            if (favourites.size == 1) {
                binding.ivSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
            } else {
                binding.ivSelectAll.setImageResource(R.drawable.icon_select_all)
            }
        } else {
            // Leaving selection mode clears every selected flag, so a later entry starts with only
            // the item that opened it.
            favourites.forEach { it.selected = false }
            binding.layoutTitle.setVisibility(View.VISIBLE)
            binding.ivSearch.setVisibility(View.VISIBLE)
            binding.ivViewType.setVisibility(View.VISIBLE)
            binding.tvSort.setVisibility(View.VISIBLE)
            binding.ivSelectAll.setImageResource(R.drawable.icon_select_all)
            binding.ivCancel.setVisibility(View.GONE)
            binding.tvSelected.setVisibility(View.GONE)
            binding.ivMore.setVisibility(View.GONE)
            binding.ivSelectAll.setVisibility(View.GONE)
        }
        refreshAdapters()
    }

    fun refreshAdapters() {
        listAdapter?.apply {
            // The list adapter's items are refilled from favourites, while the grid adapter gets
            // favourites through its items property. Both then redraw in full.
            this.selectionMode = this@FavouriteFragment.selectionPending
            items.clear()
            items.addAll(this@FavouriteFragment.favourites)
            notifyDataSetChanged()
        }
        gridAdapter?.apply {
            this.selectionMode = this@FavouriteFragment.selectionPending
            items = this@FavouriteFragment.favourites
            notifyDataSetChanged()
        }
    }

    companion object {
        fun toggleSelection(fragment: FavouriteFragment, index: Int) {
            // index must be a valid position in favourites. The adapters report positions in this
            // list's order because refreshAdapters fills them from it.
            fragment.favourites[index].selected = !fragment.favourites[index].selected
            if (fragment.selectedCount() == fragment.favourites.size) {
                fragment.binding.ivSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
            } else {
                fragment.binding.ivSelectAll.setImageResource(R.drawable.icon_select_all)
            }
            fragment.binding.tvSelected.text =
                "${fragment.selectedCount()} ${fragment.getString(R.string.selected)}"
            fragment.refreshAdapters()
        }

        fun sortList(fragment: FavouriteFragment) {
            when (fragment.sortMode) {
                // Lists of zero or one item skip sorting.
                0 -> if (fragment.favourites.size > 1) fragment.favourites.sortWith(NameAscComparator())
                // Mode 1 sorts by the same upper-cased name key as mode 0 and then reverses, so
                // names run Z to A. Modes 2 and 3 likewise reverse an ascending sort so the latest
                // or largest item comes first.
                1 -> {
                    if (fragment.favourites.size > 1) fragment.favourites.sortWith(NameDescComparator())
                    fragment.favourites.reverse()
                }
                2 -> {
                    if (fragment.favourites.size > 1) fragment.favourites.sortWith(TimeComparator())
                    fragment.favourites.reverse()
                }
                3 -> {
                    if (fragment.favourites.size > 1) fragment.favourites.sortWith(SizeComparator())
                    fragment.favourites.reverse()
                }
            }
            fragment.refreshAdapters()
        }
    }
}

/**
 * Compares names upper-cased with Locale.ROOT so case does not affect order. For example, "apple"
 * sorts before "Banana", which plain comparison would put first.
 */
class NameAscComparator : Comparator<ItemFavourite> {
    override fun compare(a: ItemFavourite, b: ItemFavourite) =
        compareValues(
            a.fileName.uppercase(Locale.ROOT),
            b.fileName.uppercase(Locale.ROOT)
        )
}

class NameDescComparator : Comparator<ItemFavourite> {
    override fun compare(a: ItemFavourite, b: ItemFavourite) =
        compareValues(
            a.fileName.uppercase(Locale.ROOT),
            b.fileName.uppercase(Locale.ROOT)
        )
}

/**
 * Ascending by timeAdded; sortList reverses the result.
 */
class TimeComparator : Comparator<ItemFavourite> {
    override fun compare(a: ItemFavourite, b: ItemFavourite) = compareValues(a.timeAdded, b.timeAdded)
}

/**
 * Ascending by fileSize; sortList reverses the result.
 */
class SizeComparator : Comparator<ItemFavourite> {
    override fun compare(a: ItemFavourite, b: ItemFavourite) = compareValues(a.fileSize, b.fileSize)
}
