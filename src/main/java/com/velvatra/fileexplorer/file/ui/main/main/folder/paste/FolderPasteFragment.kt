/*
 * Browses the folders below a starting path, showing one shared files list in a folder list and a
 * thumbnail strip, with a breadcrumb row built from the path's segments. setupView reads the start
 * path from the arguments, wires adapters and click listeners, asks the shared view model to load
 * the folder and observes its LiveData, so loaded lists, view-mode and sort changes come back
 * here. openFolder appends a name to currentPath and reloads; navigateUp either restores the last
 * SavedState in breadcrumbs or trims the path and reloads. At rootPath, going up posts the
 * selection to the view model and pops the screen.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.paste

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.SavedState
import com.velvatra.fileexplorer.file.databinding.FolderBrowserBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderThumbAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.TextListFolderAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.extract.ListRemover
import com.velvatra.fileexplorer.file.ui.main.main.folder.file.SubFolderBase
import java.util.Locale
import kotlin.jvm.internal.FunctionAdapter
import timber.log.Timber

class FolderPasteFragment : BaseBindingFragment<FolderBrowserBinding, SubFolderBase>() {

    var listState: Parcelable? = null
    /**
     * Read from EVENT_SIZE_FOLDER and passed with pathParts to every breadcrumb setItems call; it
     * stays 0 when the argument is absent.
     */
    var folderSize: Int = 0
    var breadcrumbAdapter: TextListFolderAdapter? = null
    var fileAdapter: FolderAdapter? = null
    var selectedAdapter: FolderThumbAdapter? = null
    var pasteEnabled: Boolean = false
    /**
     * Selects the order sortFiles applies: 0 name ascending, 1 name descending, 2 largest
     * timeAdded first, 3 largest size first; any other value leaves each group in its incoming
     * order.
     */
    var sortMode: Int = 0
    /**
     * The folder on screen, rebuilt by joining segments with "/"; it starts equal to rootPath, and
     * reaching rootPath again on the way up closes the screen.
     */
    var currentPath: String = ""
    var rootPath: String = ""
    /**
     * Stack of earlier listings; while navigateUp finds an entry left here, it shows that entry's
     * items instead of asking the view model to load.
     */
    var breadcrumbs: MutableList<com.velvatra.fileexplorer.file.data.model.SavedState> = mutableListOf()
    var files: MutableList<FileItem> = mutableListOf()
    /**
     * currentPath split on "/", which must be kept in step with it because the breadcrumb adapter
     * and updatePathVisibility read this list.
     */
    var pathParts: MutableList<String> = mutableListOf()
    /**
     * Handed back through mainViewModel.selectedFiles when the screen closes from the root.
     */
    var selectedFiles: MutableList<FileItem> = mutableListOf()
    /**
     * Read from TYPE_FILE_PASTE; -1 when the argument is missing.
     */
    var pasteType: Int = -1

    override fun getLayoutId(): Int = R.layout.fragment_folder_paste

    override fun getViewModelClass(): Class<SubFolderBase> = SubFolderBase::class.java

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // A recreated fragment pops itself off the back stack at once rather than rebuilding its
        // position in the folder tree.
        if (savedInstanceState != null) {
            var navController = (requireActivity() as MainActivity).navController
            navController?.popBackStack()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are ignored while the activity's loading overlay is visible.
                if ((requireActivity() as MainActivity).binding.layoutLoading.visibility == View.VISIBLE)
                    return
                navigateUp()
            }
        })
        val args = arguments
        if (args != null) {
            pasteType = args.getInt("TYPE_FILE_PASTE", -1)
            // A missing EVENT_SIZE_FOLDER keeps the current folderSize, which is 0 on a new
            // instance.
            folderSize = args.getInt("EVENT_SIZE_FOLDER", folderSize)
            val folderPath = args.getString("EVENT_PASS_FOLDER", "")
            // Both paths take the same value, so the screen starts at its root; an empty or
            // missing path leaves both as empty strings.
            if (folderPath.isNotEmpty()) {
                currentPath = folderPath
                rootPath = folderPath
            }
        }

        // At the root there are no crumbs to show, so the crumb row and the home title are hidden.
        if (currentPath == rootPath) {
            binding.folderTextList.isVisible = false
            binding.homeTitle.isVisible = false
        }

        val sortLabel = binding.sortText
        setSortLabel(sortLabel, sortMode)

        // Each view gets the same listener type, told apart by the index 0 to 5.
        binding.cancelView.setOnClickListener(FolderPasteClickListener(this, 0))
        binding.backButton.setOnClickListener(FolderPasteClickListener(this, 1))
        binding.pasteView.setOnClickListener(FolderPasteClickListener(this, 2))
        binding.sortText.setOnClickListener(FolderPasteClickListener(this, 3))
        binding.homeTitle.setOnClickListener(FolderPasteClickListener(this, 4))
        binding.menuButton.setOnClickListener(FolderPasteClickListener(this, 5))

        breadcrumbAdapter = TextListFolderAdapter().apply {
            listener = BreadcrumbClickListener(this@FolderPasteFragment)
        }
        binding.folderTextList.adapter = breadcrumbAdapter

        fileAdapter = FolderAdapter().apply {
            listener = LayoutStateItemListener(this@FolderPasteFragment)
        }
        binding.folderList.adapter = fileAdapter

        selectedAdapter = FolderThumbAdapter().apply {
            listener = FileItemListener(this@FolderPasteFragment)
        }
        binding.folderThumbList.adapter = selectedAdapter

        // Clearing fileList before FileListObserver is attached below means LiveData replays null
        // to it instead of a list left from an earlier screen.
        Timber.d("devlog: post null")
        mainViewModel.fileList.value = null
        val selectedItems = mainViewModel.selectedItems
        val selectedItemsObserver = SelectedItemsObserver(this)
        val observer = FunctionObserver(selectedItemsObserver)
        selectedItems.observe(viewLifecycleOwner, observer)
        // A single file comes in selectedItems, several in appListLiveData, which the observer
        // clears once taken; registered second, a fresh several-file selection wins.
        mainViewModel.appListLiveData.observe(viewLifecycleOwner, FunctionObserver(SelectedItemsObserver(this)))
        mainViewModel.loadFolder(currentPath)

        val fileList = mainViewModel.fileList
        val fileListObserver = FileListObserver(this)
        fileList.observe(
            viewLifecycleOwner,
            FunctionObserver(fileListObserver)
        )
        // isGridView changes go to ResetDataObserver and sortEvent to SortChangeObserver, both
        // tied to viewLifecycleOwner like the observers above.
        val resetData = mainViewModel.isGridView
        val resetDataObserver = ResetDataObserver(this)
        resetData.observe(
            viewLifecycleOwner,
            FunctionObserver(resetDataObserver)
        )
        val sortChange = mainViewModel.sortEvent
        val sortChangeObserver = SortChangeObserver(this)
        sortChange.observe(
            viewLifecycleOwner,
            FunctionObserver(sortChangeObserver)
        )
    }


    /**
     * Moves one level up. At rootPath it posts pasteClosed, the selection and a null fileList,
     * then pops the screen. Otherwise, after ListRemover runs on breadcrumbs, a remaining entry's
     * items are shown at once and the path is trimmed locally; with no entry left, the trimmed
     * path is reloaded through the view model.
     */
    fun navigateUp() {
        if (currentPath == rootPath) {
            // postValue hands these to the main thread later, so observers see them after this
            // method returns.
            mainViewModel.pasteClosed.postValue(true)
            mainViewModel.selectedFiles.postValue(selectedFiles)
            Timber.d("devlog: post null")
            mainViewModel.fileList.postValue(null)
            var navController = (requireActivity() as MainActivity).navController
            navController?.popBackStack()
        } else {
            ListRemover.removeFromEnd(breadcrumbs, -1)
            if (breadcrumbs.size > 0) {
                // The !! throws if the last SavedState holds no items list.
                replaceFiles(
                    breadcrumbs[breadcrumbs.size - 1].items!!
                )
                notifyAdapters()
                updateEmptyState()
                // Splitting keeps a leading empty segment, so "/a/b" gives "", "a", "b" and
                // joining with "/" restores the leading slash.
                pathParts = currentPath.split("/") as MutableList<String>
                ListRemover.removeFromEnd(pathParts, -1)
                currentPath =
                    pathParts.joinToString("/")
                val adapter = breadcrumbAdapter
                adapter?.setItems(
                    folderSize,
                    pathParts
                )
                // Scrolls the breadcrumb row to its last crumb, the current folder.
                binding.folderTextList.smoothScrollToPosition(pathParts.size - 1)
                // In this branch visibility follows the segment count, whereas the reload branch
                // below compares against rootPath.
                updatePathVisibility()
            } else {
                val list =
                    currentPath.split("/") as MutableList<String>
                ListRemover.removeFromEnd(list, -1)
                currentPath = list.joinToString("/")
                pathParts.clear()
                pathParts.addAll(list)

                breadcrumbAdapter?.setItems(
                    folderSize,
                    pathParts
                )

                // Visibility here depends on rootPath, not on updatePathVisibility's segment
                // count.
                if (currentPath != rootPath) {
                    binding.homeTitle.isVisible = true
                    binding.folderTextList.isVisible = true
                    binding.folderTextList.smoothScrollToPosition(pathParts.size - 1)
                } else {
                    binding.homeTitle.isVisible = false
                    binding.folderTextList.isVisible = false
                }

                // Shows loadingAnimation while the view model loads the trimmed path, as
                // openFolder does for a deeper one.
                mainViewModel.loadFolder(currentPath)
                binding.loadingAnimation.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Toggles the no-file image and text from the size of files, so it must run after files has
     * been refilled.
     */
    fun updateEmptyState() {
        if (files.size > 0) {
            binding.noFileImage.isVisible = false
            binding.noFileText.isVisible = false
        } else {
            binding.noFileImage.isVisible = true
            binding.noFileText.isVisible = true
        }
    }

    /**
     * Shows the crumb row only past four segments: "/storage/emulated/0/Download" splits into five
     * parts, with "" first, and shows it, while "/storage/emulated/0" splits into four and hides
     * it.
     */
    fun updatePathVisibility() {
        if (pathParts.size > 4) {
            binding.homeTitle.isVisible = true
            binding.folderTextList.isVisible = true
        } else {
            binding.homeTitle.isVisible = false
            binding.folderTextList.isVisible = false
        }
    }


    /**
     * sortFiles reorders the copied items and notifies both adapters before this returns.
     */
    fun replaceFiles(files: List<FileItem>) {
        this.files.clear()
        this.files.addAll(files)
        sortFiles()
    }

    /**
     * Splits files into folders and other entries, orders each group by sortMode and puts folders
     * first. Modes 1 to 3 sort ascending and then reverse, so entries with equal keys also end up
     * in reverse input order. Example with names "b", "A", "c": mode 0 gives A, b, c because names
     * are compared upper-cased, and mode 1 gives c, b, A.
     */
    fun sortFiles() {
        val folders: MutableList<FileItem> = mutableListOf()
        val othersList: MutableList<FileItem> = mutableListOf()
        for (fileItem in files) {
            if (fileItem.isDirectory) {
                folders.add(fileItem)
            } else {
                othersList.add(fileItem)
            }
        }
        // A sortMode outside 0 to 3 keeps each group's input order but still moves folders ahead
        // of other entries.
        when (sortMode) {
            0 -> {
                if (othersList.size > 1) {
                    othersList.sortWith(NameSortComparator())
                }
                if (folders.size > 1) {
                    folders.sortWith(NameSortComparatorAlt())
                }
            }
            1 -> {
                if (othersList.size > 1) {
                    othersList.sortWith(NameSortComparatorReverse())
                }
                if (folders.size > 1) {
                    folders.sortWith(NameSortComparatorFallback())
                }
                othersList.reverse()
                folders.reverse()
            }

            2 -> {
                if (othersList.size > 1) {
                    othersList.sortWith(SizeComparator())
                }
                if (folders.size > 1) {
                    folders.sortWith(SizeComparatorAlt())
                }
                othersList.reverse()
                folders.reverse()
            }
            3 -> {
                if (othersList.size > 1) {
                    othersList.sortWith(DateComparator())
                }
                if (folders.size > 1) {
                    folders.sortWith(DateComparatorAlt())
                }
                othersList.reverse()
                folders.reverse()
            }
        }
        // files is refilled in place, so the field keeps the same list object.
        files.clear()
        files.addAll(folders)
        files.addAll(othersList)
        notifyAdapters()
    }

    /**
     * Upper-cases both names with Locale.ROOT, so "readme" and "README" tie and the order does not
     * depend on the device locale.
     */
    private class NameSortComparator : Comparator<FileItem> {
        override fun compare(a: FileItem, b: FileItem): Int {
            return a.fileName.uppercase(Locale.ROOT)
                .compareTo(b.fileName.uppercase(Locale.ROOT))
        }
    }

    /**
     * Same comparison as NameSortComparator; sortFiles applies it to the folders group.
     */
    private class NameSortComparatorAlt : Comparator<FileItem> {
        override fun compare(a: FileItem, b: FileItem): Int {
            return a.fileName.uppercase(Locale.ROOT)
                .compareTo(b.fileName.uppercase(Locale.ROOT))
        }
    }

    private class NameSortComparatorReverse : Comparator<FileItem> {
        override fun compare(a: FileItem, b: FileItem): Int {
            return a.fileName.uppercase(Locale.ROOT)
                .compareTo(b.fileName.uppercase(Locale.ROOT))
        }
    }

    private class NameSortComparatorFallback : Comparator<FileItem> {
        override fun compare(a: FileItem, b: FileItem): Int {
            return a.fileName.uppercase(Locale.ROOT)
                .compareTo(b.fileName.uppercase(Locale.ROOT))
        }
    }

    /**
     * Compares timeAdded ascending; mode 2 reverses the sorted list, so the largest timeAdded
     * comes first.
     */
    private class SizeComparator : Comparator<FileItem> {
        override fun compare(a: FileItem, b: FileItem): Int {
            return a.timeAdded.compareTo(b.timeAdded)
        }
    }

    private class SizeComparatorAlt : Comparator<FileItem> {
        override fun compare(a: FileItem, b: FileItem): Int {
            return a.timeAdded.compareTo(b.timeAdded)
        }
    }

    /**
     * Compares size ascending; mode 3 reverses the sorted list, so the largest size comes first.
     */
    private class DateComparator : Comparator<FileItem> {
        override fun compare(a: FileItem, b: FileItem): Int {
            return a.size.compareTo(b.size)
        }
    }

    private class DateComparatorAlt : Comparator<FileItem> {
        override fun compare(a: FileItem, b: FileItem): Int {
            return a.size.compareTo(b.size)
        }
    }

    /**
     * Pushes the same files list to both the thumbnail adapter and the folder adapter.
     */
    fun notifyAdapters() {
        selectedAdapter?.replaceFolders(files, false)
        fileAdapter?.replaceFolders(files, false, true)
    }

    /**
     * Adapts a Kotlin function to a LiveData Observer. Equality and hash follow the wrapped
     * function, so two wrappers around one function are equal, as is any other Observer that is a
     * FunctionAdapter exposing that delegate.
     */
    private class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>,
        FunctionAdapter {
        override fun onChanged(t: T) {
            function.invoke(t)
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun openFolder(fragment: FolderPasteFragment, index: Int) {
            fragment.currentPath = fragment.currentPath + "/" + fragment.files[index].fileName
            if (fragment.currentPath != fragment.rootPath) {
                // pathParts is replaced by a fresh split, so the breadcrumb adapter receives a new
                // list object.
                fragment.pathParts = (fragment.currentPath.split("/") as MutableList<String>)
                fragment.binding.homeTitle.isVisible = true
                fragment.binding.folderTextList.isVisible = true
                fragment.breadcrumbAdapter?.setItems(
                    fragment.folderSize,
                    fragment.pathParts
                )
                fragment.binding.folderTextList.smoothScrollToPosition(fragment.pathParts.size - 1)
            }
            // Loads the new path and shows loadingAnimation whether or not the crumb row was
            // updated above.
            fragment.mainViewModel.loadFolder(fragment.currentPath)
            fragment.binding.loadingAnimation.visibility = View.VISIBLE
        }
    }
}
