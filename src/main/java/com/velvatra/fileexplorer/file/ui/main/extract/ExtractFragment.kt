/*
 * Shows a folder picker for choosing where an archive is extracted, starting from a folder passed
 * in the arguments. setupView wires the buttons to ExtractClickListener, attaches the adapters and
 * observers, and asks mainViewModel to load the first folder; the listing comes back through
 * fileList. Moving between folders keeps three pieces of state in step: currentPath, its
 * slash-split pathSegments shown as breadcrumbs, and historyStack of loaded folders. folderItems
 * holds the listed entries, folders first, and feeds both RecyclerViews. initialPath bounds going
 * back: pressing back while at it pops the screen.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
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
    /**
     * Read by the extract button, which does nothing while this is null.
     */
    var selectedItem: FileItem? = null
    /**
     * Read from the EVENT_SIZE_FOLDER argument and passed to every pathAdapter.setItems call.
     */
    var folderSize = 0
    var pathAdapter: TextListFolderAdapter? = null
    var gridAdapter: FolderAdapter? = null
    var listAdapter: FolderThumbAdapter? = null
    /**
     * EVENT_VIEW flips this together with the two views and the menu icon.
     */
    var isGridView = false

    var currentPath = ""
    /**
     * Set once from the arguments. navigateBack pops the screen when currentPath equals it, and
     * the home button returns to it.
     */
    var initialPath = ""

    /**
     * The top entry belongs to the folder now shown. navigateBack removes it and shows the entry
     * below, and the home button trims the stack to its first entry.
     */
    var historyStack = mutableListOf<com.velvatra.fileexplorer.file.data.model.SavedState>()
    var folderItems = mutableListOf<FileItem>()
    /**
     * Segments of currentPath split on "/", so an absolute path begins with an empty segment.
     */
    var pathSegments = mutableListOf<String>()

    override fun getLayoutId(): Int = R.layout.fragment_extract

    override fun setupView(view: View, savedInstanceState: Bundle?) {

        // Registered for the view's lifecycle; a back press is ignored while the activity's
        // loading overlay is visible.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if ((requireActivity() as MainActivity).binding.layoutLoading.visibility == View.VISIBLE) {
                    return
                }
                else navigateBack()
            }
        })

        arguments?.let {
            // An empty or absent folder argument leaves both paths empty.
            val folder = it.getString("EVENT_PASS_FOLDER", "")
            if (folder.isNotEmpty()) {
                currentPath = folder
                initialPath = folder
            }
            folderSize = it.getInt("EVENT_SIZE_FOLDER", folderSize)
        }

        when {
            // when takes the first true condition, so a non-empty sdCardPath stops the USB check.
            // In that case the label is set only if currentPath lies under sdCardPath.
            currentPath.startsWith("/storage/emulated/0") -> binding.imHome.text = getString(R.string.internal_storage)
            App.getInstance().sdCardPath.isNotEmpty() -> {
                if (currentPath.startsWith(App.getInstance().sdCardPath))
                    binding.imHome.text = getString(R.string.sd_card)
            }
            App.getInstance().usbPath.isNotEmpty() -> binding.imHome.text = getString(R.string.usb_storage)
        }

        // Navigation
        if (currentPath == initialPath) {
            // Both paths were just set from the same argument, so the breadcrumb row always starts
            // hidden.
            binding.rvPath.visibility = View.GONE
        }

        binding.tvCancel.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_CLOSE))
        binding.imBack.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_BACK))
        binding.imHome.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_REFRESH))
        // View (listView/gridView)
        binding.imMenu.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_VIEW))
        // dialog create folder
        binding.tvCreate.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_CREATE))
        binding.tvExtract.setOnClickListener(ExtractClickListener(this, ExtractClickListener.EVENT_EXTRACT))

        pathAdapter = TextListFolderAdapter().apply { listener = PathCrumbListener(this@ExtractFragment) }
        binding.rvPath.adapter = pathAdapter

        // Only directories reach onItemClick: the rows are locked out of selection mode.
        gridAdapter = FolderAdapter().apply { listener = ListScrollListener(this@ExtractFragment) }
        // The field names cross the views: gridAdapter drives rvList and listAdapter drives
        // rvGrid. refreshAdapters feeds both from the same folderItems.
        binding.rvList.adapter = gridAdapter

        listAdapter = FolderThumbAdapter().apply { listener = ItemActionListener(this@ExtractFragment) }
        binding.rvGrid.adapter = listAdapter

        // The load is started before the observer is attached; LiveData still delivers the latest
        // value once observing begins. Each loaded folder is pushed on historyStack, which
        // navigateBack and the breadcrumbs rely on. fileList is shared with the paste screen, so a
        // listing left from an earlier screen is dropped first, as the paste screen does.
        mainViewModel.fileList.value = null
        mainViewModel.loadFolder(currentPath)
        mainViewModel.fileList.observe(viewLifecycleOwner, FileListObserver(this))
        mainViewModel.navigateBackEvent.observe(viewLifecycleOwner, NavigateBackObserver(this))
        // The archive to extract, published by the option sheet before the storage chooser opened.
        mainViewModel.extractItem.observe(viewLifecycleOwner, SelectedItemObserver(this))
        // The name typed in the create-folder dialog.
        mainViewModel.newName.observe(viewLifecycleOwner, FolderNameObserver(this))
        mainViewModel.closeEvent.observe(viewLifecycleOwner, CloseObserver(this))

        requireContext().startService(Intent(requireContext(), FileService::class.java))
    }

    fun navigateBack() {
        // There are three cases. At the start folder the screen is popped. With two or more
        // history entries, the lower entry's items are shown without a reload. Otherwise the
        // parent folder is loaded again.
        if (currentPath == initialPath) {
            (requireActivity() as MainActivity).navController?.popBackStack()
        } else if (historyStack.size > 0) {
            // The layout state is read from the entry being removed, then applied to both lists
            // after the lower entry is shown.
            val backSavedLayoutState = historyStack[historyStack.size - 1].layoutState
            historyStack.removeAt(historyStack.size - 1)
            if (historyStack.size > 0) {
                setFolderItems(historyStack[historyStack.size - 1].items.orEmpty())
                refreshAdapters()
                updateEmptyState()
                // Dropping the last segment gives the parent: "/storage/emulated/0/Download"
                // splits into "", "storage", "emulated", "0" and "Download", then rejoins as
                // "/storage/emulated/0".
                pathSegments = currentPath.split("/").toMutableList()
                pathSegments.removeAt(pathSegments.size - 1)
                currentPath = pathSegments.joinToString("/")
                pathAdapter?.setItems(folderSize, pathSegments)
                binding.rvPath.smoothScrollToPosition(pathSegments.size - 1)
                updateScrollVisibility()

                binding.rvList.layoutManager?.onRestoreInstanceState(backSavedLayoutState)
                binding.rvGrid.layoutManager?.onRestoreInstanceState(backSavedLayoutState)
            } else {
                // The stack is now empty, so the parent's contents must be loaded; the breadcrumbs
                // are shown only if that parent is not the start folder.
                val segments = currentPath.split("/").toMutableList()
                segments.removeAt(segments.size - 1)
                currentPath = segments.joinToString("/")
                pathSegments.clear()
                pathSegments.addAll(segments)
                pathAdapter?.setItems(folderSize, pathSegments)
                if (currentPath != initialPath) {
                    binding.rvPath.visibility = View.VISIBLE
                    binding.rvPath.smoothScrollToPosition(pathSegments.size - 1)
                } else {
                    binding.rvPath.visibility = View.GONE
                }
                mainViewModel.loadFolder(currentPath)
                binding.layoutLoading.visibility = View.VISIBLE
            }
        } else {
            // With an empty history, the parent is built and loaded the same way as the branch
            // above.
            val segments = currentPath.split("/").toMutableList()
            segments.removeAt(segments.size - 1)
            currentPath = segments.joinToString("/")
            pathSegments.clear()
            pathSegments.addAll(segments)
            pathAdapter?.setItems(folderSize, pathSegments)
            if (currentPath != initialPath) {
                binding.rvPath.visibility = View.VISIBLE
                binding.rvPath.smoothScrollToPosition(pathSegments.size - 1)
            } else {
                binding.rvPath.visibility = View.GONE
            }
            mainViewModel.loadFolder(currentPath)
            binding.layoutLoading.visibility = View.VISIBLE
        }
    }

    fun updateEmptyState() {
        if (folderItems.size > 0) {
            binding.imNoFile.visibility = View.GONE
            binding.tvNoFile.visibility = View.GONE
        } else {
            binding.imNoFile.visibility = View.VISIBLE
            binding.tvNoFile.visibility = View.VISIBLE
        }
    }

    fun updateScrollVisibility() {
        // Four segments or fewer hides the breadcrumbs. "/storage/emulated/0" gives four, and one
        // folder deeper gives five and shows them.
        if (pathSegments.size <= 4) {
            binding.rvPath.visibility = View.GONE
        } else {
            binding.rvPath.visibility = View.VISIBLE
        }
    }

    fun navigateToFolder(position: Int) {
        // position indexes folderItems in its sorted order, folders first, so it must come from
        // that list's current contents.
        currentPath = currentPath + "/" + folderItems[position].fileName
        if (currentPath != initialPath) {
            pathSegments = currentPath.split("/").toMutableList()
            binding.imHome.visibility = View.VISIBLE
            binding.rvPath.visibility = View.VISIBLE
            pathAdapter?.setItems(folderSize, pathSegments)
            binding.rvPath.smoothScrollToPosition(pathSegments.size - 1)
        }
        // No items are set here; the loaded listing arrives later through fileList.
        mainViewModel.loadFolder(currentPath)
        binding.layoutLoading.setVisibility(View.VISIBLE)
    }

    fun refreshAdapters() {
        // Both adapters receive the same folderItems list.
        listAdapter?.replaceFolders(folderItems, false)
        gridAdapter?.replaceFolders(folderItems, false, true)
    }

    // JVM name apart from the folderItems property's own setter, which has the same signature.
    @JvmName("replaceFolderItems")
    fun setFolderItems(items: List<FileItem>) {
        // items must not be folderItems itself, because clearing first would empty the source
        // before it is copied.
        folderItems.clear()
        folderItems.addAll(items)
        // The sort also refreshes the adapters, so this call alone updates both lists.
        sortFolderItems()
    }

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
        // Pushes the ordered result to both adapters.
        refreshAdapters()
    }

    class NameSortComparatorAlt : Comparator<FileItem> {
        override fun compare(o: FileItem, o1: FileItem): Int {
            // Names are compared upper-cased with Locale.ROOT, so "apple" sorts before "Banana" as
            // "APPLE" < "BANANA". A null fileName makes the cast throw.
            return (o.fileName as String).uppercase(Locale.ROOT).compareTo((o1.fileName as String).uppercase(Locale.ROOT))
        }
    }

    /**
     * Orders exactly as NameSortComparatorAlt does; this one sorts the files and that one sorts
     * the folders.
     */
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
