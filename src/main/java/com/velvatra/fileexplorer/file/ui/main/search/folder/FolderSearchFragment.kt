/*
 * Screen for searching folders. setupView reads the starting path from the arguments and wires up
 * back handling, a global layout listener, the recent-search and result adapters, and the click
 * and query listeners. It also restores recent queries saved as JSON under LIST_RECENT and
 * observes four main view model streams through small callback classes. The public fields are
 * state that those helper classes read and write, such as recentQueries, queryFromHistory and the
 * adapters. onDestroyView clears the folder search stream and detaches the layout listener.
 */
package com.velvatra.fileexplorer.file.ui.main.search.folder

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.databinding.SearchFragmentBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.RecentSearchAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.SearchFolderAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.search.LayoutChangeListener
import com.velvatra.fileexplorer.file.ui.main.search.SearchViewModel
import com.google.gson.Gson

class FolderSearchFragment :
    BaseBindingFragment<SearchFragmentBinding, SearchViewModel>() {

    /**
     * Created in setupView; helpers reach it with safe calls.
     */
    var resultAdapter: SearchFolderAdapter? = null
    /**
     * Restored from LIST_RECENT. Helper listeners edit this list and pass it to recentAdapter
     * after each change.
     */
    var recentQueries: MutableList<String> = mutableListOf()
    var recentAdapter: RecentSearchAdapter? = null
    /**
     * Set to true by FolderRecentListener just before it submits a history entry.
     */
    var queryFromHistory = false
    var layoutObserver: ViewTreeObserver? = null

    /**
     * When true, dismissSearch only hides the keyboard and does not leave this screen.
     */
    var navigateBackOnClose = false
    /**
     * Also serves as the default when the CURRENT_PATH_FOLDER argument is missing.
     */
    var currentPath = ""

    /**
     * Kept as a field so the same instance that was added can be removed in onDestroyView.
     */
    val globalLayoutListener =
        LayoutChangeListener(this)

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            val path = it.getString("CURRENT_PATH_FOLDER", currentPath)
            currentPath = path
        }
        binding.apply {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Ignore back while the activity's loading overlay is shown
                    if ((requireActivity() as MainActivity).binding.layoutLoading.visibility == View.VISIBLE) {
                        return
                    }
                    dismissSearch()
                }
            })

            // This observer dies once the view is attached; onDestroyView detaches from the live one.
            layoutObserver = root.viewTreeObserver?.also {
                it.addOnGlobalLayoutListener(globalLayoutListener)
            }

            recentAdapter = RecentSearchAdapter().also {
                it.listener = FolderRecentListener(this@FolderSearchFragment)
            }
            rcRecentSearch.adapter = recentAdapter

            resultAdapter = SearchFolderAdapter().also {
                it.listener = FolderItemListener(this@FolderSearchFragment)
            }
            rcListResultSearch.adapter = resultAdapter

            imageBack.setOnClickListener(FolderSearchClickListener(this@FolderSearchFragment, 0))
            tvSearch.setOnClickListener(FolderSearchClickListener(this@FolderSearchFragment, 1))

            // The post defers mode 1, focus plus forced keyboard, until after setupView finishes.
            searchView.post(FolderFocusRunnable(this@FolderSearchFragment, 1))
            searchView.setOnQueryTextListener(FolderQueryListener(this@FolderSearchFragment))

            // Parsing is skipped when nothing was saved, since the default read here is an empty
            // string.
            PreferencesHolder.preferences.getString("LIST_RECENT", "")?.let {
                if (it.isNotEmpty()) {
                    val gson = Gson()
                    val list: List<String> =
                        gson.fromJson(it, StringListTypeToken().type)
                    recentQueries.clear()
                    recentQueries.addAll(list)
                    // Removes duplicates and keeps the first occurrence of each, so saved order is
                    // preserved.
                    recentQueries = recentQueries.toSet().toMutableList()
                    recentAdapter?.updateRecentSearches(recentQueries)
                }
            }

            // All four observers are tied to viewLifecycleOwner, so they stop receiving values
            // when the view is destroyed.
            mainViewModel.folderSearchLiveData.observe(
                viewLifecycleOwner,
                FolderSearchObserver(FolderListCallback(this@FolderSearchFragment))
            )

            mainViewModel.renameSuccess.observe(
                viewLifecycleOwner,
                FolderSearchObserver(FolderBooleanCallback(this@FolderSearchFragment))
            )

            mainViewModel.renamedPath.observe(
                viewLifecycleOwner,
                FolderSearchObserver(FolderStringCallback(this@FolderSearchFragment))
            )

            mainViewModel.moveCompleted.observe(
                viewLifecycleOwner,
                FolderSearchObserver(FolderTrashCallback(this@FolderSearchFragment))
            )

            // Posted after the query listener is set and after the mode 1 post, so resubmitting
            // existing text reaches the listener and runs after the focus job.
            searchView.post(FolderFocusRunnable(this@FolderSearchFragment, 0))
        }
    }

    override fun onDestroyView() {
        // An observer attached later then receives null rather than the last result list.
        mainViewModel.folderSearchLiveData.postValue(null)
        // Removing a listener through a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, hence the isAlive check.
        layoutObserver = binding.root.viewTreeObserver
        layoutObserver?.apply {
            if (this.isAlive) {
                removeOnGlobalLayoutListener(globalLayoutListener)
            }
        }
        super.onDestroyView()
    }

    /**
     * Both branches hide the keyboard using the focused view's window token. Only when
     * navigateBackOnClose is false does it also pop the back stack.
     */
    fun dismissSearch() {
        if (!navigateBackOnClose) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
            (requireActivity() as MainActivity).navController?.popBackStack()
        } else {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_category
    }

    override fun getViewModelClass(): Class<SearchViewModel> {
        return SearchViewModel::class.java
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
