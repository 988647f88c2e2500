package com.velvatra.fileexplorer.file.ui.main.search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.SearchBaseBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.SearchResultAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.RecentSearchAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.SearchFileAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.dialog.ListUtils
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Searches every category at once (videos, documents, images, apps and other files) and shows the
 * results grouped by SearchResultAdapter; the recent query list is shared with the other search
 * screens under "LIST_RECENT".
 */
class SearchAllFileFragment : BaseBindingFragment<SearchBaseBinding, SearchViewModel>() {
    var resultAdapter: SearchResultAdapter? = null
    var recentAdapter: RecentSearchAdapter? = null
    var recentQueries: MutableList<String> = mutableListOf()
    /**
     * Set when a recent query is tapped so the next submit runs the search without re-adding that
     * query to the recent list; the submit clears it again.
     */
    var suppressSearch = false
    /**
     * When true, navigateBack only hides the keyboard and leaves this screen on the back stack.
     */
    var isKeyboardVisible = false
    /**
     * Kept so that onDestroyView removes the same listener it added.
     */
    var layoutObserver: ViewTreeObserver? = null
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_search_all_file
    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back is ignored while the activity's loading layer is visible.
                    if ((requireActivity() as MainActivity).binding.layoutLoading.visibility == View.VISIBLE) {
                        return
                    }
                    navigateBack()
                }
            })

        // The listener is registered on the root's observer and removed in onDestroyView.
        layoutListener = LayoutChangeListener(this)
        layoutObserver = binding.root.viewTreeObserver
        layoutObserver?.addOnGlobalLayoutListener(layoutListener)

        recentAdapter = RecentSearchAdapter()
        recentAdapter?.listener = object : RecentSearchAdapter.RecentSearchListener {
            override fun onItemClick(position: Int, recentSearch: String) {
                // Set before setQuery so the submit handler skips re-recording this query.
                suppressSearch = true
                // The true argument submits the query, as pressing the search key would.
                binding.searchView.setQuery(recentSearch, true)
            }

            override fun onDeleteClick(position: Int) {
                // Positions outside the list are ignored, so a stale click cannot throw.
                if (recentQueries.size > position && position > -1) {
                    recentQueries.removeAt(position)
                    // Saved at once so that the removal outlasts this screen.
                    PreferenceUtils.saveString(
                        PreferencesHolder.preferences,
                        "LIST_RECENT",
                        Gson().toJson(recentQueries)
                    )
                    recentAdapter?.updateRecentSearches(recentQueries)
                }
            }
        }
        binding.recentSearchList.adapter = recentAdapter

        resultAdapter = SearchResultAdapter()
        resultAdapter?.itemListener = object : SearchFileAdapter.FileItemListener {
            override fun onItemClick(position: Int, fileItem: FileItem) {
                (requireActivity() as MainActivity).disableTouchForMillis(1000)
                openItemFile(fileItem)
            }

            override fun onMoreClick(position: Int, fileItem: FileItem) {
                (requireActivity() as MainActivity).disableTouchForMillis(1000)
                (requireActivity() as MainActivity).showOptionEditDialog(fileItem)
            }
        }
        binding.resultSearchList.adapter = resultAdapter

        binding.backButton.setOnClickListener(SearchFragmentClickListener(this, 0))
        binding.searchButton.setOnClickListener(SearchFragmentClickListener(this, 1))
        binding.searchView.setOnQueryTextListener(SearchQueryListener(this))

        // Recent queries are stored as one JSON array string; duplicates keep their first place.
        val recentJson = PreferencesHolder.preferences.getString("LIST_RECENT", "")
        // A missing or empty value leaves the recent list empty.
        if (!recentJson.isNullOrEmpty()) {
            val type = object : TypeToken<List<String>>() {}.type
            val list: List<String> = Gson().fromJson(recentJson, type)
            recentQueries.clear()
            recentQueries.addAll(list)
            // distinct keeps each query's first occurrence, so the earlier place wins.
            recentQueries = recentQueries.distinct().toMutableList()
            recentAdapter?.updateRecentSearches(recentQueries)
        }

        // One observer per category; each hides the loading view and decides the empty state.
        mainViewModel.videoSearchLiveData.observe(viewLifecycleOwner, Observer(IndexedResultsObserver(this)))
        mainViewModel.documentSearchLiveData.observe(viewLifecycleOwner, Observer(RecentResultsObserver(this)))
        mainViewModel.imageSearchLiveData.observe(viewLifecycleOwner, Observer(SearchResultsObserver(this)))
        mainViewModel.apkSearchLiveData.observe(viewLifecycleOwner, Observer(FavoriteResultsObserver(this)))
        mainViewModel.allFilesLiveData.observe(viewLifecycleOwner, Observer(SelectedResultsObserver(this)))

        mainViewModel.renameSuccess.observe(viewLifecycleOwner, Observer(LoadingStateObserver(this)))
        mainViewModel.renamedPath.observe(viewLifecycleOwner, Observer(ClearQueryObserver(this)))
        mainViewModel.moveCompleted.observe(viewLifecycleOwner, Observer(SearchSubmitObserver(this)))
    }

    override fun onDestroyView() {
        // Results are cleared so the next search screen does not first show stale results.
        mainViewModel.videoSearchLiveData.postValue(null)
        mainViewModel.documentSearchLiveData.postValue(null)
        mainViewModel.imageSearchLiveData.postValue(null)
        mainViewModel.apkSearchLiveData.postValue(null)
        mainViewModel.allFilesLiveData.postValue(null)
        // A dead observer throws on removal, so it is checked first.
        layoutObserver = binding.root.viewTreeObserver
        if (layoutObserver?.isAlive == true) {
            layoutObserver?.removeOnGlobalLayoutListener(layoutListener)
        }
        super.onDestroyView()
    }

    /**
     * Newest query first, at most 20 entries, no duplicates; the list is saved at once.
     */
    fun addRecentSearch(query: String) {
        recentQueries.add(0, query)
        if (recentQueries.size > 20) {
            ListUtils.removeFromEnd(recentQueries, 1)
        }
        // Example: adding "cat" to "dog", "cat" gives "cat", "dog", "cat"; distinct leaves "cat",
        // "dog".
        recentQueries = recentQueries.distinct().toMutableList()
        recentAdapter?.updateRecentSearches(recentQueries)
        PreferenceUtils.saveString(
            PreferencesHolder.preferences,
            "LIST_RECENT",
            Gson().toJson(recentQueries)
        )
    }

    /**
     * While the keyboard is open only the keyboard is hidden; otherwise the screen is closed too.
     */
    fun navigateBack() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
        // isKeyboardVisible still holds its value from before the hide, so the first back press
        // with the keyboard open only closes the keyboard.
        if (!isKeyboardVisible) {
            (requireActivity() as MainActivity).navController?.popBackStack()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
