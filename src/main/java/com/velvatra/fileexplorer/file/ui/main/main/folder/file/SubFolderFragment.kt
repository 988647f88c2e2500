package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.FragmentFolderFileBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderThumbAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.TextListFolderAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.extract.ListRemover
import com.renmerel.trueads.admob.nativead.NativeAdObserver
import com.renmerel.trueads.internetdetect.networkchecker.NetworkStateLiveData
import java.io.File

/**
 * Contents of one folder below a storage root in the folder tab: breadcrumbs after the storage
 * name, the files as rows or as a grid, selection with the option sheets, and a native ad. The
 * root comes from the memory screen (EVENT_PASS_FOLDER, with its segment count in
 * EVENT_SIZE_FOLDER), or a file or folder path to show comes in CLICK_MEMORY_TO_SUB_FOLDER.
 */
class SubFolderFragment : BaseBindingFragment<FragmentFolderFileBinding, SubFolderBase>() {

    /**
     * Empty until readArguments runs. setupView treats an empty value as the first build of the
     * view.
     */
    var rootPath: String = ""
    /** Segments of rootPath split on "/", the leading empty one included; the crumbs skip them. */
    var rootDepth: Int = 0
    /**
     * Starts at rootPath or at the link's folder. openFolder appends a name to it, and navigateUp
     * drops the last one.
     */
    var currentPath: String = ""
    /**
     * currentPath split on "/". Example: "/storage/emulated/0/DCIM" gives "", "storage",
     * "emulated", "0", "DCIM".
     */
    var pathSegments: MutableList<String> = mutableListOf()
    /** One entry per listing shown, with the scroll state saved before it was opened. */
    var navigationStack: MutableList<com.velvatra.fileexplorer.file.data.model.SavedState> = mutableListOf()
    var files: MutableList<FileItem> = mutableListOf()
    var pathAdapter: TextListFolderAdapter? = null
    var listAdapter: FolderAdapter? = null
    var gridAdapter: FolderThumbAdapter? = null
    var savedLayoutState: Parcelable? = null
    // Its setter is renamed on the JVM, where it would clash with setSelectionMode below.
    @set:JvmName("setIsSelectionMode")
    var isSelectionMode: Boolean = false
    /** True while the grid is shown instead of the list. */
    var isSelectAllEnabled: Boolean = false
    var sortType: Int = 0
    /** A file to scroll to once its folder is listed; empty for none. */
    var pathLink: String = ""

    // Enabled only while this screen is resumed, that is while the folder tab is the one shown.
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Back presses are ignored while the activity's loading layout is visible.
            if ((requireActivity() as MainActivity).binding.layoutLoading.visibility == View.VISIBLE)
                return
            navigateUp()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_folder_file

    override fun getViewModelClass(): Class<SubFolderBase> = SubFolderBase::class.java

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // The callback is tied to the view's lifecycle, so a recreated view does not leave a
        // second callback registered.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        // The arguments are read once; a view recreated later goes on from the folder shown.
        val firstView = rootPath.isEmpty()
        if (firstView) {
            readArguments()
        }

        // The title and the home crumb both name the storage the root lies on.
        binding.tvTitle.text = storageName()
        binding.tvHome.text = storageName()
        setSortLabel(binding.tvSort, sortType)

        pathAdapter = TextListFolderAdapter().apply {
            listener = BreadcrumbListener(this@SubFolderFragment)
        }
        binding.rvPath.adapter = pathAdapter
        pathAdapter?.setItems(rootDepth, pathSegments)
        updatePathVisibility()

        listAdapter = FolderAdapter().apply {
            listener = FolderItemListener(this@SubFolderFragment)
        }
        binding.rvFolderList.adapter = listAdapter
        gridAdapter = FolderThumbAdapter().apply {
            listener = FileItemListener(this@SubFolderFragment)
        }
        binding.rvFolderGrid.adapter = gridAdapter
        // The flag lives on the fragment, so a recreated view keeps the grid.
        if (isSelectAllEnabled) {
            binding.imgViewMode.setImageResource(R.drawable.ic_menu)
            binding.rvFolderList.visibility = View.INVISIBLE
            binding.rvFolderGrid.visibility = View.VISIBLE
        }

        // Indexes as FolderClickListener reads them: 0 sort, 1 search, 2 back, 3 root, 4 list or
        // grid, 5 cancel selection, 6 select all, 7 options of the selected items.
        binding.tvSort.setOnClickListener(FolderClickListener(this, 0))
        binding.tvSearch.setOnClickListener(FolderClickListener(this, 1))
        binding.tvBack.setOnClickListener(FolderClickListener(this, 2))
        binding.tvHome.setOnClickListener(FolderClickListener(this, 3))
        binding.imgViewMode.setOnClickListener(FolderClickListener(this, 4))
        binding.tvCancelSelect.setOnClickListener(FolderClickListener(this, 5))
        binding.imgSelectAll.setOnClickListener(FolderClickListener(this, 6))
        binding.tvMore.setOnClickListener(FolderClickListener(this, 7))

        binding.flAds.visibility = View.VISIBLE
        // Color 0 is fully transparent, so the ad view shows the screen's background.
        binding.flAds.nativeAdView.setBackgroundColor(0)
        val activity = requireActivity() as AppCompatActivity
        NetworkStateLiveData.getInstance().observe(
            viewLifecycleOwner,
            NativeAdObserver(activity, getString(R.string.admob_id_native_no_media), binding.flAds, NativeAdListener(this))
        )

        // An earlier folder's listing left in the shared LiveData must not reach this screen, so
        // it is cleared before the observer attaches.
        mainViewModel.folderFilesLiveData.value = null
        mainViewModel.folderFilesLiveData.observe(viewLifecycleOwner, FolderListCallback(this))
        mainViewModel.pathRefreshed.observe(viewLifecycleOwner, PathChangeObserver(this))
        mainViewModel.refreshPath.observe(viewLifecycleOwner, RefreshPathObserver(this))
        mainViewModel.reset.observe(viewLifecycleOwner, ResetObserver(this))
        mainViewModel.resetTrigger.observe(viewLifecycleOwner, FolderStateCallback(this))
        mainViewModel.hideProgress.observe(viewLifecycleOwner, HideProgressObserver(this))
        mainViewModel.clearSelection.observe(viewLifecycleOwner, SelectionClearObserver(this))
        mainViewModel.sortEvent.observe(viewLifecycleOwner, SortChangeObserver(this))
        mainViewModel.hasStorage.observe(viewLifecycleOwner, BackNavigationObserver(this))
        // A favourite added or removed (the option sheets post the new list) marks the rows at once.
        mainViewModel.favouriteListLiveData.observe(viewLifecycleOwner) {
            files.forEach { it.favourite = hasFileWithPath(it.path) }
            updateAdapters()
        }

        // A recreated view lists its folder again; the entry of that listing is dropped first,
        // because the new listing pushes its own.
        if (!firstView && navigationStack.size > 0) {
            ListRemover.removeFromEnd(navigationStack, -1)
        }
        // Shown while currentPath is listed again; the listing comes through folderFilesLiveData.
        binding.loadingView.visibility = View.VISIBLE
        mainViewModel.setPath(currentPath)
    }

    override fun onResume() {
        super.onResume()
        backCallback.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        backCallback.isEnabled = false
    }

    private fun readArguments() {
        // Without arguments an empty bundle is used, so the EVENT_PASS_FOLDER branch runs with an
        // empty root.
        val args = arguments ?: Bundle()
        val link = args.getString("CLICK_MEMORY_TO_SUB_FOLDER", "")
        if (link.isNotEmpty()) {
            // The root is the storage the link lies on; the folder shown is the link itself when
            // it is a folder, else the file's parent.
            pathLink = link
            rootPath = when {
                link.startsWith("/storage/emulated/0") -> "/storage/emulated/0"
                // The SD card and USB paths are tried only when they are known. A link on neither
                // storage takes its parent as the root.
                App.getInstance().sdCardPath.isNotEmpty() && link.startsWith(App.getInstance().sdCardPath) -> App.getInstance().sdCardPath
                App.getInstance().usbPath.isNotEmpty() && link.startsWith(App.getInstance().usbPath) -> App.getInstance().usbPath
                else -> link.substringBeforeLast("/")
            }
            // Example: "/storage/emulated/0" splits into "", "storage", "emulated", "0", so
            // rootDepth is 4.
            rootDepth = rootPath.split("/").size
            // A folder link is listed itself. A file link lists its parent, e.g.
            // ".../0/DCIM/a.jpg" lists ".../0/DCIM", and pathLink keeps the file.
            currentPath = if (link == rootPath || File(link).isDirectory) link else link.substringBeforeLast("/")
        } else {
            rootPath = args.getString("EVENT_PASS_FOLDER", "")
            // Without EVENT_SIZE_FOLDER, the depth is counted from rootPath itself.
            rootDepth = args.getInt("EVENT_SIZE_FOLDER", rootPath.split("/").size)
            currentPath = rootPath
        }
        pathSegments = currentPath.split("/").toMutableList()
    }

    /**
     * Internal storage is matched by prefix and the SD card by exact path. Any other root is named
     * as USB.
     */
    private fun storageName(): String = when {
        rootPath.startsWith("/storage/emulated/0") -> getString(R.string.internal_storage)
        App.getInstance().sdCardPath.isNotEmpty() && rootPath == App.getInstance().sdCardPath -> getString(R.string.sd_card)
        else -> getString(R.string.usb_storage)
    }

    /**
     * Opens the folder at position: the path and breadcrumbs move into it at once, the listing
     * arrives through FolderListCallback.
     */
    fun openFolder(position: Int) {
        // position indexes files in their current sorted order.
        currentPath = currentPath + "/" + files[position].fileName
        pathSegments = currentPath.split("/").toMutableList()
        pathAdapter?.setItems(rootDepth, pathSegments)
        updatePathVisibility()
        // Scrolls to the last crumb. With rootDepth 4 and segments "", "storage", "emulated", "0",
        // "DCIM", "A", position 6 - 4 - 1 = 1 is "A".
        binding.rvPath.scrollToPosition(pathSegments.size - rootDepth - 1)
        binding.loadingView.visibility = View.VISIBLE
        mainViewModel.setPath(currentPath)
    }

    /**
     * Goes up one folder: the listing kept on the stack is shown again with its scroll position;
     * without one the parent is listed anew. At the root the screen is closed.
     */
    fun navigateUp() {
        // At the root there is no folder above to show, so the screen leaves the back stack.
        if (currentPath == rootPath) {
            (requireActivity() as MainActivity).navHostFragment?.navController?.popBackStack()
            return
        }
        ListRemover.removeFromEnd(pathSegments, -1)
        // Rejoining keeps the leading empty segment, so the path keeps its leading "/".
        currentPath = pathSegments.joinToString("/")
        pathAdapter?.setItems(rootDepth, pathSegments)
        updatePathVisibility()
        // More than one entry means the parent's listing is still kept below the current one.
        if (navigationStack.size > 1) {
            val leaving = navigationStack[navigationStack.size - 1]
            ListRemover.removeFromEnd(navigationStack, -1)
            files = navigationStack[navigationStack.size - 1].items.orEmpty().toMutableList()
            // Favourites may have changed while deeper, so the flags are read again.
            files.forEach { it.favourite = hasFileWithPath(it.path) }
            // Selection does not carry over into the parent folder.
            isSelectionMode = false
            setSelectionMode(false)
            // Sorts by the current sortType and pushes the result to both adapters.
            sortFiles()
            // This state was saved in the parent before the child opened, so it restores the
            // parent's scroll position.
            leaving.layoutState?.let {
                // Only the layout manager of the view on screen gets the state.
                if (binding.rvFolderList.visibility == View.VISIBLE) {
                    binding.rvFolderList.layoutManager?.onRestoreInstanceState(it)
                } else {
                    binding.rvFolderGrid.layoutManager?.onRestoreInstanceState(it)
                }
            }
            updateEmptyView()
        } else {
            // With no kept listing, the stack starts over, and the parent's listing pushes a fresh
            // entry.
            navigationStack.clear()
            binding.loadingView.visibility = View.VISIBLE
            mainViewModel.setPath(currentPath)
        }
    }

    /**
     * Swaps the title bar for the selection bar; leaving selection clears every selected flag.
     */
    fun setSelectionMode(enabled: Boolean) {
        if (enabled) {
            binding.tvBack.visibility = View.INVISIBLE
            binding.tvTitle.visibility = View.INVISIBLE
            binding.tvSearch.visibility = View.INVISIBLE
            binding.imgViewMode.visibility = View.INVISIBLE
            binding.tvSort.visibility = View.INVISIBLE
            binding.tvCancelSelect.visibility = View.VISIBLE
            binding.tvSelectedCount.visibility = View.VISIBLE
            binding.imgSelectAll.visibility = View.VISIBLE
            binding.tvMore.visibility = View.VISIBLE
            binding.tvSelectedCount.text = "${countSelected()} ${getString(R.string.selected)}"
            // An empty folder counts as all selected, since 0 equals 0.
            if (countSelected() == files.size) {
                binding.imgSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
            } else {
                binding.imgSelectAll.setImageResource(R.drawable.icon_select_all)
            }
        } else {
            // Every row is unselected before the adapters are refreshed below.
            files.forEach { it.selected = false }
            binding.tvBack.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvSearch.visibility = View.VISIBLE
            binding.imgViewMode.visibility = View.VISIBLE
            binding.tvSort.visibility = View.VISIBLE
            binding.tvCancelSelect.visibility = View.GONE
            binding.tvSelectedCount.visibility = View.GONE
            binding.imgSelectAll.visibility = View.GONE
            binding.tvMore.visibility = View.GONE
            binding.imgSelectAll.setImageResource(R.drawable.icon_select_all)
        }
        updateAdapters()
    }

    /**
     * Flips one row and refreshes the count and the select-all icon. Selection mode itself is left
     * as it is.
     */
    fun toggleSelection(position: Int) {
        files[position].selected = !files[position].selected
        if (countSelected() == files.size) {
            binding.imgSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
        } else {
            binding.imgSelectAll.setImageResource(R.drawable.icon_select_all)
        }
        binding.tvSelectedCount.text = "${countSelected()} ${getString(R.string.selected)}"
        updateAdapters()
    }

    fun countSelected(): Int = files.count { it.selected }

    /**
     * Folders first, then files, each group in sortType order: 0 A-Z, 1 Z-A, 2 newest first,
     * 3 largest first. The two last comparators carry each other's names: SizeComparator orders
     * by timeAdded and DateComparator by size, both descending.
     */
    fun sortFiles() {
        val folders = files.filter { it.isDirectory }.toMutableList()
        val others = files.filter { !it.isDirectory }.toMutableList()
        // Any other sortType leaves each group in its listing order.
        val comparator: Comparator<FileItem>? = when (sortType) {
            0 -> NameAscComparator()
            1 -> NameDescComparator()
            2 -> SizeComparator()
            3 -> DateComparator()
            else -> null
        }
        if (comparator != null) {
            folders.sortWith(comparator)
            others.sortWith(comparator)
        }
        // files is refilled in place, so code holding this list sees the sorted order.
        files.clear()
        files.addAll(folders)
        files.addAll(others)
        updateAdapters()
    }

    /**
     * Both adapters copy files; the list keeps its long click and select button.
     */
    fun updateAdapters() {
        listAdapter?.replaceFolders(files, isSelectionMode, false)
        gridAdapter?.replaceFolders(files, isSelectionMode)
    }

    fun updateEmptyView() {
        if (files.isEmpty()) {
            binding.imgEmpty.visibility = View.VISIBLE
            binding.tvEmpty.visibility = View.VISIBLE
        } else {
            binding.imgEmpty.visibility = View.GONE
            binding.tvEmpty.visibility = View.GONE
        }
    }

    /**
     * The crumbs show only below the root, where there is a segment past rootDepth.
     */
    fun updatePathVisibility() {
        // At the root "/storage/emulated/0" both counts are 4, so the crumbs hide. INVISIBLE keeps
        // their space in the layout.
        if (pathSegments.size > rootDepth) {
            binding.rvPath.visibility = View.VISIBLE
        } else {
            binding.rvPath.visibility = View.INVISIBLE
        }
    }
}
