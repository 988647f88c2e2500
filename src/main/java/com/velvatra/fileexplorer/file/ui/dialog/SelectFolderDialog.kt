/*
 * Shows a folder picker that starts at currentPath, which must be set before initViews runs
 * because it becomes initialPath there. Listings arrive through mainViewModel.listFolderLiveData.
 * Each non-null one is copied into currentItems, flagged against the favourites and pushed onto
 * pathStack with a saved scroll state, and then the LiveData is reset to null. The path fields,
 * pathStack, currentItems and pathSegments are shared with the listener classes and the back-key
 * handler, which move between levels by trimming pathStack and rebuilding the path from its "/"
 * segments.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.SavedState as FolderSavedState
import com.velvatra.fileexplorer.file.databinding.FolderListBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.ChooseFolderAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.TextListFolderAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import timber.log.Timber

class SelectFolderDialog : BaseFragment<FolderListBinding>() {

    /**
     * Passed to every breadcrumb setItems call and compared with pathSegments.size in
     * updateSegmentList; neither the dialog nor its listeners change it from 0.
     */
    var selectedIndex: Int = 0
    var breadcrumbAdapter: TextListFolderAdapter? = null

    var folderAdapter: ChooseFolderAdapter? = null

    var listState: Parcelable? = null
    var currentPath: String = ""

    var selectedPath: String = ""

    /**
     * Snapshot of the starting path; comparing against it decides whether back dismisses the
     * dialog and whether the breadcrumb is shown.
     */
    var initialPath: String = ""

    /**
     * Holds one entry per loaded level, oldest first; the last entry's items are what firstList
     * shows, and listeners return to a level by cutting this list with subList.
     */
    var pathStack: MutableList<FolderSavedState> = ArrayList()

    var currentItems: MutableList<FileItem> = ArrayList()

    var pathSegments: MutableList<String> = ArrayList()

    override fun getLayoutId(): Int = R.layout.dialog_select_folder_compress

    /**
     * Copies the list into currentItems rather than keeping it, so a later clear leaves the items
     * saved in pathStack intact; it already calls replaceFolders, so the callers' extra call
     * repeats the same refresh.
     */
    fun replaceItems(list: List<FileItem>) {
        currentItems.clear()
        currentItems.addAll(list)
        folderAdapter?.replaceFolders(currentItems)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        selectedPath = currentPath
        initialPath = selectedPath

        dialog?.let {
            it.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                    // Every key event returns true, so the dialog's own back handling never runs,
                    // and only the release of back is acted on.
                    return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        if (currentPath == initialPath) {
                            dismiss()
                        } else {
                            ListUtils.removeFromEnd(pathStack, 1)
                            if (pathStack.size > 0) {
                                replaceItems(pathStack[pathStack.size - 1].items!!)
                                folderAdapter?.replaceFolders(currentItems)
                                updateEmptyState()
                                // Splitting an absolute path leaves an empty first segment, so
                                // joinToString("/") restores the leading slash in currentPath.
                                pathSegments = currentPath.split("/") as MutableList<String>
                                ListUtils.removeFromEnd(pathSegments, 1)
                                currentPath =
                                    pathSegments.joinToString("/")
                                breadcrumbAdapter?.setItems(selectedIndex, pathSegments)
                                binding.secondList.smoothScrollToPosition(pathSegments.size - 1)
                                updateSegmentList()
                            } else {
                                // No cached level left: go up one folder and reload it
                                val list = currentPath.split("/") as MutableList<String>
                                ListUtils.removeFromEnd(list, 1)
                                currentPath =
                                    list.joinToString("/")
                                pathSegments.clear()
                                pathSegments.addAll(list)
                                breadcrumbAdapter?.setItems(selectedIndex, pathSegments)
                                // Going back onto the starting folder hides the breadcrumb and its
                                // reset icon again.
                                if (currentPath != initialPath) {
                                    binding.firstIcon.visibility = View.VISIBLE
                                    binding.secondList.visibility = View.VISIBLE
                                    binding.secondList.smoothScrollToPosition(pathSegments.size - 1)
                                } else {
                                    binding.firstIcon.visibility = View.GONE
                                    binding.secondList.visibility = View.GONE
                                }

                                mainViewModel.getListFolder(currentPath)
                                binding.animationView.visibility = View.VISIBLE
                            }
                        }
                        true
                    } else true
                }
            })
        }

        breadcrumbAdapter = TextListFolderAdapter().apply {
            this.listener = FolderPathListener(this@SelectFolderDialog)
        }
        folderAdapter = ChooseFolderAdapter().apply {
            this.listener = FolderItemListener(this@SelectFolderDialog)
        }
        binding.secondList.adapter = breadcrumbAdapter
        binding.firstList.adapter = folderAdapter
        if (currentPath != initialPath) {
            if (pathStack.size > 0) {
                ListUtils.removeFromEnd(pathStack, 1)
            }
            pathSegments = currentPath.split("/") as MutableList<String>
            breadcrumbAdapter?.setItems(selectedIndex, pathSegments)
            updateSegmentList()
        }
        // titleText confirms the selection with action 0, while firstIcon uses action 1 and so
        // takes the reset branch.
        binding.titleText.setOnClickListener(DialogButtonListener(this, 0))
        binding.firstIcon.setOnClickListener(DialogButtonListener(this, 1))
        mainViewModel.getListFolder(currentPath)
        // Null values are skipped: LiveData hands its latest value to a new observer, and the null
        // posted at the end keeps a listing from being applied twice.
        mainViewModel.listFolderLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                replaceItems(it)
                // Mark folders that are in the favourites list
                for (i in currentItems) {
                    val path = i.path
                    val list = mainViewModel.favouriteListLiveData.value
                    i.favourite = false
                    if (list != null) {
                        for (k in list) {
                            if (path == k.path) {
                                i.favourite = true
                                break
                            }
                        }
                    }
                }
                // listState is the last captured state (null on the first load), so each entry
                // pairs its items with the parent's scroll position; the current state is captured
                // right after.
                pathStack.add(FolderSavedState(it, listState))
                listState = binding.firstList.layoutManager?.onSaveInstanceState()
                folderAdapter?.replaceFolders(currentItems)
                updateEmptyState()
                binding.animationView.visibility = View.GONE
                (requireActivity() as MainActivity).binding.layoutLoading.visibility = View.GONE
                Timber.d("devlog: post null")
                mainViewModel.listFolderLiveData.postValue(null)
            }
        }
    }

    /**
     * Reads currentItems, so it must be called after replaceItems has filled the list.
     */
    fun updateEmptyState() {
        if (currentItems.size > 0) {
            binding.secondIcon.visibility = View.GONE
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.secondIcon.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.VISIBLE
        }
    }

    fun updateSegmentList() {
        // The breadcrumb bar is shown only below the root, whose selectedIndex segments it hides:
        // for the root "/storage/emulated/0" (4 segments) "/a/b/c" splits into 4 and stays hidden.
        if (pathSegments.size <= selectedIndex) {
            binding.secondList.visibility = View.GONE
        } else {
            binding.secondList.visibility = View.VISIBLE
        }
    }
}
