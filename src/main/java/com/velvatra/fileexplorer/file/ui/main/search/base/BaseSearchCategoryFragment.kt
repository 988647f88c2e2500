/*
 * Runs a file search limited to one category. setupView reads the category from the arguments,
 * connects the recent and result lists to their listener classes, restores recent queries from
 * preferences, and observes the view-model LiveData for that category. SearchQueryListener,
 * RecentQueryListener, ResultClickListener and SearchViewTask are each given this fragment, and
 * they share categoryType, recentQueries and skipRecentSave through its public fields.
 * onDestroyView clears all result LiveData and removes the layout listener.
 */
package com.velvatra.fileexplorer.file.ui.main.search.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.SearchFragmentBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.RecentSearchAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.SearchFileAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.search.LayoutChangeListener
import com.velvatra.fileexplorer.file.ui.main.search.SearchViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class BaseSearchCategoryFragment : BaseBindingFragment<SearchFragmentBinding, SearchViewModel>() {
    /**
     * Category number from 0 to 6. It stays 0 when the arguments have no TYPE_CATEGORY_FILE entry,
     * and the listeners read it to pick which search to run.
     */
    var categoryType: Int = DEFAULT_CATEGORY
    var recentAdapter: RecentSearchAdapter? = null
    var resultAdapter: SearchFileAdapter? = null
    /**
     * Newest-first history, kept as a JSON string array under LIST_RECENT. The listeners replace
     * this reference when they deduplicate it, so read it through the fragment each time.
     */
    var recentQueries: MutableList<String> = mutableListOf()
    /**
     * RecentQueryListener sets this just before it submits a picked query. SearchQueryListener
     * then skips saving history once and clears the flag.
     */
    var skipRecentSave = false
    var layoutObserver: ViewTreeObserver? = null
    /**
     * When true, dismissSearch only hides the keyboard and leaves the back stack alone.
     */
    var isOverlay = false
    /**
     * Kept so that onDestroyView can unregister this same listener instance.
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_search_category
    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        arguments?.let { bundle -> categoryType = bundle.getInt("TYPE_CATEGORY_FILE", categoryType) }

        // The callback is tied to the view lifecycle. While MainActivity's loading layout is
        // visible, the back press is consumed and nothing happens.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val isShowHome =
                        (requireActivity() as MainActivity).binding.run { layoutLoading.isVisible }
                    if (isShowHome) {
                        return
                    }
                    dismissSearch()
                }
            })

        layoutListener = LayoutChangeListener(this)
        layoutObserver = binding.root.viewTreeObserver
        layoutObserver?.addOnGlobalLayoutListener(layoutListener)

        recentAdapter = RecentSearchAdapter()
        recentAdapter?.listener = RecentQueryListener(this)
        binding.rcRecentSearch.adapter = recentAdapter
        resultAdapter = SearchFileAdapter()
        resultAdapter?.listener = ResultClickListener(this)
        binding.rcListResultSearch.adapter = resultAdapter

        binding.imageBack.setOnClickListener {
            dismissSearch()
        }

        binding.tvSearch.setOnClickListener {
            dismissSearch()
        }

        // Posted so it runs once the search view is attached. Type 1 focuses the field and raises
        // the keyboard.
        binding.searchView.post(SearchViewTask(this, 1))

        binding.searchView.setOnQueryTextListener(SearchQueryListener(this))

        // A missing key gives an empty string, so nothing is restored. Stored ["cat","dog","cat"]
        // becomes ["cat","dog"], because distinct keeps each first occurrence.
        val recentListFromPrefs =
            PreferencesHolder.preferences.getString("LIST_RECENT", "")
        if (recentListFromPrefs != null) {
            if (recentListFromPrefs.isNotEmpty()) {
                val type = object : TypeToken<List<String>>() {}.type
                val listFromJson = Gson().fromJson<List<String>>(recentListFromPrefs, type)
                recentQueries.clear()
                recentQueries.addAll(listFromJson)
                // Drop duplicated queries.
                recentQueries = recentQueries.distinct().toMutableList()
                recentAdapter?.updateRecentSearches(recentQueries)
            }
        }

        // Observes the search results of the current category.
        when (categoryType) {
            // Only the LiveData for the current category is observed. A categoryType outside 0 to
            // 6 subscribes to none of them.
            0 -> {
                mainViewModel.imageSearchLiveData.observe(
                    viewLifecycleOwner,
                    ImageResultsHandler(this)
                )
            }
            1 -> {
                mainViewModel.videoSearchLiveData.observe(
                    viewLifecycleOwner,
                    VideoResultsHandler(this)
                )
            }
            2 -> {
                mainViewModel.documentSearchLiveData.observe(
                    viewLifecycleOwner,
                    DocumentResultsHandler(this)
                )
            }
            // Category 5 observes downloadSearchLiveData, 3 observes musicSearchLiveData (filled
            // through searchMusic) and 6 observes folderFilesLiveData, which SearchQueryListener
            // fills through searchZip.
            5 -> {
                mainViewModel.downloadSearchLiveData.observe(
                    viewLifecycleOwner,
                    FolderResultsHandler(this)
                )
            }
            3 -> {
                mainViewModel.musicSearchLiveData.observe(
                    viewLifecycleOwner,
                    MusicResultsHandler(this)
                )
            }
            4 -> {
                mainViewModel.apkSearchLiveData.observe(
                    viewLifecycleOwner,
                    ApkResultsHandler(this)
                )
            }
            6 -> {
                mainViewModel.folderFilesLiveData.observe(
                    viewLifecycleOwner,
                    ArchiveResultsHandler(this)
                )
            }
        }


        mainViewModel.isSuccess.observe(viewLifecycleOwner, Requester(this))
        mainViewModel.renamedPath.observe(
            viewLifecycleOwner,
            PathChangeHandler(this)
        )

        // Resetting to null means the toast shows once, and the null that follows is skipped by
        // the check. Hiding the loading layout also stops the back handler from swallowing back
        // presses.
        mainViewModel.moveCompleted.observe(viewLifecycleOwner) {
            if (it != null) {
                showToast(getString(R.string.move_trash_success))
                (requireActivity() as MainActivity).binding.run {
                    layoutLoading.isVisible = false
                }
                mainViewModel.moveCompleted.postValue(null)
            }
        }

        // Re-submits the current query once the search view has been laid out.
        binding.searchView.post(SearchViewTask(this, 0))
    }

    override fun onDestroyView() {
        // LiveData hands its last value to new observers. Without this reset, the next search
        // screen would receive the previous results at once.
        mainViewModel.imageSearchLiveData.postValue(null)
        mainViewModel.videoSearchLiveData.postValue(null)
        mainViewModel.documentSearchLiveData.postValue(null)
        mainViewModel.apkSearchLiveData.postValue(null)
        mainViewModel.downloadSearchLiveData.postValue(null)
        mainViewModel.folderFilesLiveData.postValue(null)
        mainViewModel.musicSearchLiveData.postValue(null)
        // The observer is fetched again because the one stored in setupView may no longer be
        // alive. Removing a listener from a dead observer throws.
        layoutObserver = binding.root.viewTreeObserver
        if (layoutObserver?.isAlive == true) {
            layoutObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        super.onDestroyView()
    }

    /**
     * Both branches hide the keyboard using the focused view's window token. Only the non-overlay
     * branch also pops the back stack.
     */
    fun dismissSearch() {
        if (!isOverlay) {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                requireActivity().currentFocus?.windowToken,
                0
            )
            (requireActivity() as MainActivity).navController?.popBackStack()
        } else {
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                requireActivity().currentFocus?.windowToken,
                0
            )
        }
    }

    /**
     * Recomputes each item's favourite flag through hasFileWithPath, then replaces the adapter's
     * files and redraws them all. An empty list shows the no-file image and text; a list of 3
     * shows the results. Recent searches are hidden in both cases.
     */
    fun showResults(results: List<FileItem>) {
        for (md in results) {
            md.favourite = hasFileWithPath(md.path)
        }

        this.resultAdapter?.apply {
            this.files.clear()
            this.files.addAll(results)
            notifyDataSetChanged()
        }

        if (results.size == 0) {
            binding.run {
                imageNoFile.isVisible = true
                tvNoFile.isVisible = true
                rcRecentSearch.isVisible = false
                rcListResultSearch.isVisible = false
            }
        } else {
            binding.run {
                imageNoFile.isVisible = false
                tvNoFile.isVisible = false
                rcListResultSearch.isVisible = true
                rcRecentSearch.isVisible = false
            }
        }
        // Stops the loading animation that SearchQueryListener shows on submit.
        binding.run {
            lottieLoading.isVisible = false
        }
    }

    companion object {
        /**
         * SearchViewTask also uses this value as the code for re-submitting the query.
         */
        const val DEFAULT_CATEGORY = 0
    }
}
