package com.velvatra.fileexplorer.file.ui.main.extract

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.SavedState
import com.velvatra.fileexplorer.file.databinding.FolderPickerBinding
import com.velvatra.fileexplorer.file.service.FileService
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderThumbAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.TextListFolderAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import java.util.Locale

class ExtractFragment : BaseBindingFragment<FolderPickerBinding, ExtractBaseScreen>() {

    var savedLayoutState: Parcelable? = null
    var selectedItem: FileItem? = null
    var folderSize = 0
    var pathAdapter: TextListFolderAdapter? = null
    var gridAdapter: FolderAdapter? = null
    var listAdapter: FolderThumbAdapter? = null
    var isGridView = false

    var currentPath = ""
    var initialPath = ""

    var historyStack = mutableListOf<SavedState>()
    var folderItems = mutableListOf<FileItem>()
    var pathSegments = mutableListOf<String>()

    override fun getLayoutId(): Int = R.layout.fragment_extract

    override fun setupView(view: View, savedInstanceState: Bundle?) {

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if ((requireActivity() as MainActivity).binding.layoutLoading.visibility == View.VISIBLE) {
                    return
                }
                else navigateBack()
            }
        })

        arguments?.let {
            val folder = it.getString("EVENT_PASS_FOLDER", "")
            if (folder.isNotEmpty()) {
                currentPath = folder
                initialPath = folder
            }
            folderSize = it.getInt("EVENT_SIZE_FOLDER", folderSize)
        }

        when {
            currentPath.startsWith("/storage/emulated/0") -> binding.b.text = getString(R.string.internal_storage)
            App.instance.sdCardPath.isNotEmpty() -> {
                if (currentPath.startsWith(App.instance.sdCardPath))
                    binding.b.text = getString(R.string.sd_card)
            }
            App.instance.usbPath.isNotEmpty() -> binding.b.text = getString(R.string.usb_storage)
        }

        // Navigation
        if (currentPath == initialPath) {
            binding.g.visibility = View.GONE
        }

        binding.m.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_CLOSE))
        binding.a.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_BACK))
        binding.b.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_REFRESH))
        // View (listView/gridView)
        binding.c.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_VIEW))
        // dialog create folder
        binding.n.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_CREATE))
        binding.o.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_EXTRACT))

        pathAdapter = TextListFolderAdapter().apply {
            listener = object : TextListFolderAdapter.PathListener {
                override fun onItemClick(position: Int) {
                    // Rebuilds the path from the first segment onward. Example: with "/a/b/c/d"
                    // split into ["", "a", "b", "c", "d"] and position 2, it appends "a/b" to
                    // initialPath.
                    currentPath = initialPath + "/" + pathSegments.subList(1, position + 1).joinToString("/")
                    pathSegments = currentPath.split("/").toMutableList()
                    pathAdapter?.setItems(folderSize, pathSegments)
                    // nếu chưa ví trí mới điều hướng trước đó thì xóa bỏ code sử dụng lịch sử trở về
                    val listNeedDelete = mutableListOf<SavedState>()
                    // Drops every history entry that comes before the first entry whose path
                    // equals the new path. If no entry matches, the stack is emptied and the next
                    // lookup throws.
                    for (i in historyStack.indices) {
                        if (historyStack[i].path == currentPath) {
                            break
                        } else {
                            listNeedDelete.add(historyStack[i])
                        }
                    }
                    historyStack.removeAll(listNeedDelete)

                    // Shows the items of the last remaining history entry without reloading from
                    // disk.
                    setFolderItems(historyStack[historyStack.size - 1].items)
                    refreshAdapters()
                    updateEmptyState()
                    updateScrollVisibility()
                }
            }
        }
        binding.g.adapter = pathAdapter

        gridAdapter = FolderAdapter().apply { listener = object : FolderAdapter.ItemListener{
            override fun onItemClick(view: View, position: Int) {
                if (folderItems[position].isDirectory) {
                    // The list and scroll position are saved before navigating so that going back
                    // can restore both without a reload.
                    savedLayoutState = binding.f.layoutManager?.onSaveInstanceState()
                    historyStack.add(SavedState(folderItems, savedLayoutState, currentPath))
                    navigateToFolder(position)
                }
            }
        } }
        binding.f.adapter = gridAdapter

        listAdapter = FolderThumbAdapter().apply { listener = object : FolderThumbAdapter.ItemListener {
            override fun onItemClick(view: View, position: Int) {
                if (folderItems[position].isDirectory) {
                    savedLayoutState = binding.l.layoutManager?.onSaveInstanceState()
                    historyStack.add(SavedState(folderItems, savedLayoutState, currentPath))
                    navigateToFolder(position)
                }
            }
        } }
        binding.l.adapter = listAdapter

        // The load is started before the observer is attached; LiveData still delivers the latest
        // value once observing begins.
        viewModel.loadFolder(currentPath)
        viewModel.fileList.observe(viewLifecycleOwner) { data ->
            when(data) {
                is HashSet<*> -> {
                    // An empty set leaves the previous items and the empty state unchanged, and a
                    // null value (posted on close) is ignored.
                    if (data.isNotEmpty()) {
                        val localSet = mutableListOf<FileItem>()
                        data.forEach { localSet.add(it as FileItem) }
                        // A stable sort that puts directories first while keeping the incoming
                        // order inside each group; sortFolderItems applies the name order later.
                        folderItems = localSet.sortedByDescending { localSet -> localSet.isDirectory }.toMutableList()
                        updateEmptyState()
                        savedLayoutState?.let { binding.f.layoutManager?.onRestoreInstanceState(it) }
                        // Đồng bộ dữ liệu sang các adapter khác
                        gridAdapter?.replaceFolders(folderItems, rootFolder = false, isFragment = true)
                        listAdapter?.replaceFolders(folderItems, rootFolder = false)
                    }
                }
                else -> {}
            }
        }

        // Only a false value triggers a back navigation.
        viewModel.navigateBackEvent.observe(viewLifecycleOwner) { canNavigate ->
            if (!canNavigate)
                navigateBack()
        }
        viewModel.selectedItemEvent.observe(viewLifecycleOwner) { item ->
            if (item == null) {
                selectedItem?.isChecked = false
                selectedItem = null
                binding.o.isEnabled = true
                listAdapter?.notifyDataSetChanged()
                gridAdapter?.notifyDataSetChanged()
            } else {
                selectedItem = item
            }
        }
        viewModel.folderNameEvent.observe(viewLifecycleOwner) {
            // A new folder reloads the current path only after at least one navigation has been
            // recorded.
            if (historyStack.isNotEmpty())
                viewModel.loadFolder(currentPath)
        }
        viewModel.closeEvent.observe(viewLifecycleOwner) { isClose ->
            if (isClose) {
                (requireActivity() as MainActivity).navController?.popBackStack()
            }
        }

        requireContext().startService(Intent(requireContext(), FileService::class.java))
    }

    /**
     * There are three cases: at the starting folder the screen closes; with history the cached
     * items are reused; with no history the parent is loaded from disk.
     */
    fun navigateBack() {
        if (currentPath == initialPath) {
            (requireActivity() as MainActivity).navController?.popBackStack()
        } else if (historyStack.size > 0) {
            // The layout state is read before the entry is removed, because the entry being
            // removed holds the scroll position for the folder being returned to.
            val backSavedLayoutState = historyStack[historyStack.size - 1].layoutState
            historyStack.removeAt(historyStack.size - 1)
            if (historyStack.size > 0) {
                setFolderItems(historyStack[historyStack.size - 1].items)
                refreshAdapters()
                updateEmptyState()
                // Drops the last path segment, so "/x/y/z" becomes "/x/y".
                pathSegments = currentPath.split("/").toMutableList()
                pathSegments.removeAt(pathSegments.size - 1)
                currentPath = pathSegments.joinToString("/")
                pathAdapter?.setItems(folderSize, pathSegments)
                binding.g.smoothScrollToPosition(pathSegments.size - 1)
                updateScrollVisibility()

                binding.f.layoutManager?.onRestoreInstanceState(backSavedLayoutState)
                binding.l.layoutManager?.onRestoreInstanceState(backSavedLayoutState)
            } else {
                // The stack is now empty, so the parent folder has to be reloaded instead of
                // restored.
                val segments = currentPath.split("/").toMutableList()
                segments.removeAt(segments.size - 1)
                currentPath = segments.joinToString("/")
                pathSegments.clear()
                pathSegments.addAll(segments)
                pathAdapter?.setItems(folderSize, pathSegments)
                if (currentPath != initialPath) {
                    binding.g.visibility = View.VISIBLE
                    binding.g.smoothScrollToPosition(pathSegments.size - 1)
                } else {
                    binding.g.visibility = View.GONE
                }
                viewModel.loadFolder(currentPath)
                binding.e.visibility = View.VISIBLE
            }
        } else {
            val segments = currentPath.split("/").toMutableList()
            segments.removeAt(segments.size - 1)
            currentPath = segments.joinToString("/")
            pathSegments.clear()
            pathSegments.addAll(segments)
            pathAdapter?.setItems(folderSize, pathSegments)
            if (currentPath != initialPath) {
                binding.g.visibility = View.VISIBLE
                binding.g.smoothScrollToPosition(pathSegments.size - 1)
            } else {
                binding.g.visibility = View.GONE
            }
            viewModel.loadFolder(currentPath)
            binding.e.visibility = View.VISIBLE
        }
    }

    fun updateEmptyState() {
        if (folderItems.size > 0) {
            binding.d.visibility = View.GONE
            binding.p.visibility = View.GONE
        } else {
            binding.d.visibility = View.VISIBLE
            binding.p.visibility = View.VISIBLE
        }
    }

    fun updateScrollVisibility() {
        // The breadcrumb bar is shown only past four segments. For example, "/storage/emulated/0"
        // splits into ["", "storage", "emulated", "0"], which is exactly four, so it stays hidden.
        if (pathSegments.size <= 4) {
            binding.g.visibility = View.GONE
        } else {
            binding.g.visibility = View.VISIBLE
        }
    }

    fun navigateToFolder(position: Int) {
        // The path is built from the name of the tapped item, so the position must index
        // folderItems as it was shown.
        currentPath = currentPath + "/" + folderItems[position].fileName
        if (currentPath != initialPath) {
            pathSegments = currentPath.split("/").toMutableList()
            binding.b.visibility = View.VISIBLE
            binding.g.visibility = View.VISIBLE
            pathAdapter?.setItems(folderSize, pathSegments)
            binding.g.smoothScrollToPosition(pathSegments.size - 1)
        }
        viewModel.loadFolder(currentPath)
        binding.e.setVisibility(View.VISIBLE)
    }

    fun refreshAdapters() {
        listAdapter?.replaceFolders(folderItems, rootFolder = false)
        gridAdapter?.replaceFolders(folderItems, rootFolder = false, isFragment = true)
    }

    fun setFolderItems(items: List<FileItem>) {
        folderItems.clear()
        folderItems.addAll(items)
        sortFolderItems()
    }

    /**
     * Folders come before files, and each group is sorted by upper-cased name using Locale.ROOT so
     * that the order does not depend on the device language.
     */
    fun sortFolderItems() {
        val newFolders = arrayListOf<FileItem>()
        val newFiles = arrayListOf<FileItem>()

        // Tách folder/file trong 1 lần duyệt
        folderItems.forEach {
            if (it.isDirectory) newFolders.add(it) else newFiles.add(it)
        }

        // Sort trực tiếp rồi add tạm folder -> file để giữ thứ tự
        if (newFiles.size > 1) newFiles.sortWith(NameSortComparator())
        if (newFolders.size > 1) newFolders.sortWith(NameSortComparatorAlt())

        folderItems.clear()
        folderItems.addAll(newFolders)
        folderItems.addAll(newFiles)
        refreshAdapters()
    }

    class NameSortComparatorAlt : Comparator<FileItem> {
        override fun compare(o: FileItem, o1: FileItem): Int {
            // The cast throws if fileName is not a String.
            return (o.fileName as String).uppercase(Locale.ROOT).compareTo((o1.fileName as String).uppercase(Locale.ROOT))
        }
    }

    class NameSortComparator : Comparator<FileItem> {
        override fun compare(o: FileItem, o1: FileItem): Int {
            return (o.fileName as String).uppercase(Locale.ROOT).compareTo(
                (o1.fileName as String).uppercase(Locale.ROOT)
            )
        }
    }

    override fun getViewModelClass(): Class<ExtractBaseScreen> = ExtractBaseScreen::class.java

    companion object {
        const val DEFAULT_INDEX = 0
    }


}
