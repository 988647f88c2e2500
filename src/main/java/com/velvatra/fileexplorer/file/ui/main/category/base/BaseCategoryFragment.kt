/*
 * Shows one file category as a list or a grid of thumbnails, with sorting and a multi-select mode.
 * setupView restores saved sort, category and view mode, then attaches both adapters. It titles
 * the screen from the category number and gives each toolbar control a CategoryClickListener keyed
 * by an action number. The shared items list is what refreshAdapters hands to both adapters, and
 * selection is kept in each FileItem's selected flag together with isSelectionMode. updateItems
 * replaces items, sorts them, marks favourites, switches the empty state and enters or leaves
 * selection mode depending on mainViewModel.allItemsLiveData.
 */
package com.velvatra.fileexplorer.file.ui.main.category.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.AbstractAdsDocumentListBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.category.CategoryListAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.category.CategoryThumbAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class BaseCategoryFragment : BaseBindingFragment<AbstractAdsDocumentListBinding, CategoryViewModel>() {
    /**
     * Category numbering used by both the loader and title switches: 0 images, 1 video, 2
     * document, 3 music, 4 apk, 5 downloads, 6 archive; any other value loads nothing and leaves
     * the title unset.
     */
    var categoryType: Int = 0
    var listAdapter: CategoryListAdapter? = null
    var gridAdapter: CategoryThumbAdapter? = null
    /**
     * Exposed as a plain field so Java callers read and write it directly.
     */
    @JvmField var isGridView: Boolean = false
    var isSelectionMode: Boolean = false
    /**
     * sortItems accepts only 0 to 3; any other value makes it throw.
     */
    var sortType: Int = DEFAULT_POSITION
    /**
     * Mutated in place rather than reassigned; selection and favourite flags are written onto
     * these FileItem objects, and both adapters are fed from this list.
     */
    var items: MutableList<FileItem> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_category
    }

    override fun getViewModelClass(): Class<CategoryViewModel> {
        return CategoryViewModel::class.java
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        val frAds = binding.flAds
        val progressBarViewAd = binding.progressBarViewAd
        showNativeAd(frAds, progressBarViewAd)
        // Registered against viewLifecycleOwner so it goes away with the view; back presses are
        // swallowed while the activity's loading layout is visible.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if ((requireActivity() as MainActivity).binding.layoutLoading.visibility == View.VISIBLE) {
                        return
                    }
                    goBack()
                }
            })

        // Runs only on recreation: categoryType is read here first, and the arguments block below
        // then overrides it whenever the argument key is present.
        savedInstanceState?.let {
            sortType = it.getInt("TYPE_SORT", sortType)
            categoryType = it.getInt("TYPE_CATEGORY", categoryType)


            // These keys must match the ones written in onSaveInstanceState.
            mainViewModel.getRecentFiles()
            when (categoryType) {
                0 -> {
                    mainViewModel.getAllImage(requireContext())
                }
                1 -> {
                    mainViewModel.getAllVideo(requireContext())
                }
                2 -> {
                    mainViewModel.getAllDocument(requireContext())
                }
                3 -> {
                    mainViewModel.getAllMusic(requireContext())
                }
                4 -> {
                    mainViewModel.getAllApk(requireContext())
                }
                5 -> {
                    mainViewModel.getAllDownloads(requireContext())
                }
                6 -> {
                    mainViewModel.getAllArchive(requireContext())
                }
            }
            // Safe to call before the adapters exist, since setGridView only changes visibility
            // and the toggle icon.
            setGridView(it.getBoolean("IS_SELECT_VIEW_GRID", isGridView))
        }

        arguments?.let {
            // Passing the current value as default keeps categoryType unchanged when the argument
            // is missing.
            categoryType = it.getInt("TYPE_CATEGORY_FILE", categoryType)
        }
        //category file list adapter
        listAdapter = CategoryListAdapter()
        listAdapter?.listener = LongDelayFileActionListener(this)
        binding.rvList.adapter = listAdapter

        //category file grid thumb adapter
        gridAdapter = CategoryThumbAdapter()
        gridAdapter?.listener = ShortDelayFileActionListener(this)
        binding.rvGrid.adapter = gridAdapter

        // Posts a CategoryRunnable with code 0 to run after 10 ms.
        handler?.postDelayed(CategoryRunnable(this,0),10)

        // show current sort type
        val tvSort = binding.tvSort
        setSortLabel(tvSort, sortType)

        // Same numbering as the loader switch above, so a category's title and its data stay in
        // step.
        when (categoryType) {
            0 -> {
                binding.tvTitle.text = getString(R.string.images)
            }
            1 -> {
                binding.tvTitle.text = getString(R.string.video)
            }
            2 -> {
                binding.tvTitle.text = getString(R.string.document)
            }
            3 -> {
                binding.tvTitle.text = getString(R.string.music)
            }
            4 -> {
                binding.tvTitle.text = getString(R.string.apk)
            }
            5 -> {
                binding.tvTitle.text = getString(R.string.download)
            }
            6 -> {
                binding.tvTitle.text = getString(R.string.zip)
            }
        }

        //action click
        binding.btnViewMode.setOnClickListener(CategoryClickListener(this, DEFAULT_POSITION))
        // Each number must match a branch in CategoryClickListener: 0 view mode, 1 back, 2 search,
        // 3 sort, 4 cancel selection, 5 select all, and anything else (6 here) opens options for
        // the selected files.
        binding.btnBack.setOnClickListener(CategoryClickListener(this, 1))
        binding.btnSearch.setOnClickListener(CategoryClickListener(this, 2))
        binding.tvSort.setOnClickListener(CategoryClickListener(this, 3))
        binding.btnCancelSelect.setOnClickListener(CategoryClickListener(this, 4))
        binding.ivSelectAll.setOnClickListener(CategoryClickListener(this, 5))
        binding.btnMore.setOnClickListener(CategoryClickListener(this, 6))

    }

    /**
     * Back first leaves selection mode; the navigation stack is popped only when no selection is
     * active.
     */
    fun goBack() {
        if (!isSelectionMode) {
            (requireActivity() as MainActivity).navController?.popBackStack()
        } else {
            exitSelectionMode()
        }
    }

    /**
     * Recounted over the whole list on each call, so it always reflects the current flags.
     */
    fun getSelectedCount(): Int {
        return items.count { it.selected }
    }

    /**
     * The false branch of updateSelectionUi clears every item's flag and refreshes both adapters.
     */
    fun exitSelectionMode() {
        isSelectionMode = false
        updateSelectionUi(false)
    }

    /**
     * The hidden list uses INVISIBLE rather than GONE, so it keeps its layout space while the
     * other list is shown.
     */
    fun setGridView(isView: Boolean) {
        isGridView = isView
        if (isGridView) {
            binding.rvGrid.visibility = View.VISIBLE
            binding.rvList.visibility = View.INVISIBLE
            binding.btnViewMode.setImageResource(R.drawable.ic_menu)
        } else {
            binding.rvGrid.visibility = View.INVISIBLE
            binding.rvList.visibility = View.VISIBLE
            binding.btnViewMode.setImageResource(R.drawable.list_soid)
        }
    }

    /**
     * Entering selection leaves flags as they are and only shows their count. Leaving clears every
     * flag and resets the select-all icon. Both paths end with refreshAdapters, so the rows redraw
     * with the new mode.
     */
    @SuppressLint("SetTextI18n")
    fun updateSelectionUi(isSelection: Boolean) {
        if (isSelection) {
            binding.tvTitle.visibility = View.INVISIBLE
            binding.btnSearch.visibility = View.INVISIBLE
            binding.btnViewMode.visibility = View.INVISIBLE
            binding.tvSort.visibility = View.GONE
            binding.btnBack.visibility = View.INVISIBLE

            binding.btnCancelSelect.visibility = View.VISIBLE
            binding.tvSelected.visibility = View.VISIBLE
            binding.btnMore.visibility = View.VISIBLE
            binding.ivSelectAll.visibility = View.VISIBLE
            binding.tvSelected.text =
                getSelectedCount().toString() + " " + getString(R.string.selected)

        } else {
            for (item in items) {
                item.selected = false
            }
            binding.ivSelectAll.setImageResource(R.drawable.icon_select_all)
            binding.tvTitle.visibility = View.VISIBLE
            binding.btnSearch.visibility = View.VISIBLE
            binding.btnViewMode.visibility = View.VISIBLE
            binding.tvSort.visibility = View.VISIBLE
            binding.btnBack.visibility = View.VISIBLE

            binding.btnCancelSelect.visibility = View.GONE
            binding.tvSelected.visibility = View.GONE
            binding.btnMore.visibility = View.GONE
            binding.ivSelectAll.visibility = View.GONE

        }
        refreshAdapters()
    }

    /**
     * Sorts items in place by sortType; an unknown value throws before refreshAdapters is reached.
     */
    fun sortItems() {
        when (sortType) {
            0 -> items.sortWith(NameAscendingComparator())
            1 -> items.sortWith(NameDescendingComparator())
            2 -> items.sortWith(DateDescendingComparator())
            3 -> items.sortWith(SizeDescendingComparator())
            else -> throw IllegalArgumentException("Invalid sort type")
        }
        refreshAdapters()

    }

    /**
     * Comparing uppercased names makes case irrelevant: "apple" and "Banana" become "APPLE" and
     * "BANANA", so apple sorts first, even though a raw comparison puts uppercase 'B' before
     * lowercase 'a'.
     */
    class NameAscendingComparator : Comparator<FileItem> {
        override fun compare(item1: FileItem, item2: FileItem): Int {
            val fileName1 = item1.fileName.uppercase()
            val fileName2 = item2.fileName.uppercase()
            return fileName1.compareTo(fileName2)
        }

    }

    /**
     * Same uppercase comparison with the arguments swapped, giving Z to A.
     */
    class NameDescendingComparator : Comparator<FileItem> {
        override fun compare(item1: FileItem, item2: FileItem): Int {
            val fileName1 = item1.fileName.uppercase()
            val fileName2 = item2.fileName.uppercase()
            return fileName2.compareTo(fileName1)
        }

    }

    /**
     * Swapped arguments put the larger timeAdded first.
     */
    class DateDescendingComparator : Comparator<FileItem> {
        override fun compare(item1: FileItem, item2: FileItem): Int {
            return item2.timeAdded.compareTo(item1.timeAdded)
        }

    }

    /**
     * Swapped arguments put the larger size first.
     */
    class SizeDescendingComparator : Comparator<FileItem> {
        override fun compare(item1: FileItem, item2: FileItem): Int {
            return item2.size.compareTo(item1.size)
        }

    }


    /**
     * Pushes the current items and selection mode to both adapters; the grid adapter is fully
     * rebound on each call through notifyDataSetChanged.
     */
    fun refreshAdapters() {
        listAdapter?.setItems(items, isSelectionMode)
        gridAdapter?.let {
            it.selectionMode = isSelectionMode
            it.items = items
            it.notifyDataSetChanged()
        }
    }

    /**
     * Read back at the start of setupView on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("TYPE_SORT", sortType)
        outState.putInt("TYPE_CATEGORY", categoryType)
        outState.putBoolean("IS_SELECT_VIEW_GRID", isGridView)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaves isGridView false once the view is gone.
        setGridView(false)
    }

    companion object {
        /**
         * Serves both as the default sortType and as the view-mode action code in
         * CategoryClickListener.
         */
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun toggleItemSelection(mainFragment: BaseCategoryFragment, position: Int) {
            if (position > -1 && position < mainFragment.items.size) {
                mainFragment.items[position].selected = !mainFragment.items[position].selected

                if (mainFragment.getSelectedCount() == mainFragment.items.size) {
                    mainFragment.binding.ivSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
                } else {
                    mainFragment.binding.ivSelectAll.setImageResource(R.drawable.icon_select_all)
                }
                mainFragment.binding.tvSelected.text =
                    mainFragment.getSelectedCount().toString() + " " + mainFragment.getString(R.string.selected)
                mainFragment.refreshAdapters()

            }

        }

        /**
         * Replaces the contents of items with the given list and redraws everything that depends
         * on it, ending by posting a CategoryRunnable.
         */
        @JvmStatic
        fun updateItems(mainFragment: BaseCategoryFragment, items: List<FileItem>) {

            mainFragment.items.clear()
            mainFragment.items.addAll(items)
            // Type 0 skips sorting: the lists arrive in name order (A to Z) already.
            if (mainFragment.sortType != 0) {
                mainFragment.sortItems()
            }else {
                mainFragment.refreshAdapters()
            }

            // Favourites are set after the first refresh, so the refresh that follows is what
            // makes them visible.
            for (i in mainFragment.items) {
                i.favourite = mainFragment.hasFileWithPath(i.path)
            }
            mainFragment.refreshAdapters()

            // An empty result hides search and sort and shows the empty layout.
            if (mainFragment.items.size > 0) {
                mainFragment.binding.layoutEmpty.visibility = View.GONE
                mainFragment.binding.tvEmpty.visibility = View.GONE
                mainFragment.binding.btnSearch.visibility = View.VISIBLE
                mainFragment.binding.tvSort.visibility = View.VISIBLE
            } else {
                mainFragment.binding.layoutEmpty.visibility = View.VISIBLE
                mainFragment.binding.tvEmpty.visibility = View.VISIBLE
                mainFragment.binding.btnSearch.visibility = View.GONE
                mainFragment.binding.tvSort.visibility = View.GONE
            }


            // If allItemsLiveData holds any entries, each local item whose path matches one of
            // them is selected and selection mode is entered; a null or empty value instead exits
            // selection mode, which clears all flags. The match is a nested loop over both lists.
            if (mainFragment.mainViewModel.allItemsLiveData.value != null && mainFragment.mainViewModel.allItemsLiveData.value?.isEmpty() != true) {
                mainFragment.mainViewModel.allItemsLiveData.value?.let { newList ->
                    for (i in mainFragment.items) {
                        for (item in newList) {
                            if (i.path == item.path) {
                                // This marks the fragment's own item with the same path as an
                                // element of allItemsLiveData.
                                i.selected = true
                                break
                            }
                        }

                    }
                }

                mainFragment.apply {
                    isSelectionMode = true
                    updateSelectionUi(true)
                }
            } else {
                mainFragment.exitSelectionMode()

            }
            // Posts a CategoryRunnable with code 1 to run after 100 ms.
            mainFragment.handler?.postDelayed(CategoryRunnable(mainFragment,1),100)
        }
    }

}
