/*
 * Sets up the favourites search screen in setupView and takes it down in onDestroyView. Recent
 * queries are read from and written back to "LIST_RECENT" as one JSON array, and each change to
 * recentQueries is pushed to recentAdapter. Results arrive through favouriteSearchLiveData, and
 * both row clicks turn the ItemFavourite into a FileItem with toFileItem before handing it to the
 * activity. A system back press goes through onActionClick, which closes the screen only when
 * isKeyboardVisible is false. onDestroyView posts null to the results and removes the layout
 * listener.
 */
package com.velvatra.fileexplorer.file.ui.main.search.favourite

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
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.databinding.SearchFragmentBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.RecentSearchAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.SearchFavouriteAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.search.LayoutChangeListener
import com.velvatra.fileexplorer.file.ui.main.search.PreferenceUtils
import com.velvatra.fileexplorer.file.ui.main.search.SearchViewModel
import com.velvatra.fileexplorer.file.ui.main.search.folder.StringListTypeToken
import com.google.gson.Gson

/**
 * Searches the favourites by name and shares the recent query list with the other search screens.
 */
class FavouriteSearchFragment : BaseBindingFragment<SearchFragmentBinding, SearchViewModel>() {
    /**
     * Shows the favourite rows returned by the search; its click callbacks are set once in
     * setupView.
     */
    var resultAdapter: SearchFavouriteAdapter? = null
    /**
     * In-memory copy of the JSON array under "LIST_RECENT". The variable is reassigned when
     * duplicates are removed, so it is read fresh each time rather than captured.
     */
    var recentQueries: MutableList<String> = mutableListOf()
    var recentAdapter: RecentSearchAdapter? = null
    /**
     * Set to true just before a recent entry is submitted through the search view, so whatever
     * handles that submit can tell a replayed query from a typed one.
     */
    var queryFromHistory = false
    /**
     * When true, onActionClick only hides the keyboard and leaves this screen on the back stack.
     */
    var isKeyboardVisible = false
    var layoutObserver: ViewTreeObserver? = null
    /**
     * Kept as a single val so the instance removed in onDestroyView is the same one added in
     * setupView; the observer removes listeners by instance.
     */
    val globalLayoutListener = LayoutChangeListener(this)

    override fun getLayoutId(): Int = R.layout.fragment_search_category
    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    /**
     * Each call re-creates both adapters and re-registers every observer against the new view's
     * lifecycle.
     */
    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback is removed with the view and is not stacked
        // on the next setupView.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if ((requireActivity() as MainActivity).binding.layoutLoading.visibility == View.VISIBLE) {
                        return
                    }
                    onActionClick()
                }
            })

        // This observer dies once the view is attached; onDestroyView detaches from the live one.
        layoutObserver = binding.root.viewTreeObserver
        layoutObserver?.addOnGlobalLayoutListener(globalLayoutListener)

        recentAdapter = RecentSearchAdapter()
        recentAdapter?.listener = object : RecentSearchAdapter.RecentSearchListener {
            // The flag must be set before setQuery, because a non-empty setQuery with submit true
            // calls the submit listener at once.
            override fun onItemClick(position: Int, recentSearch: String) {
                queryFromHistory = true
                binding.searchView.setQuery(recentSearch, true)
            }

            override fun onDeleteClick(position: Int) {
                // Positions outside the list are ignored, so a stale click cannot throw.
                if (recentQueries.size > position && position > -1) {
                    recentQueries.removeAt(position)
                    // The whole remaining list is rewritten. For example, deleting position 1 from
                    // ["a","b","c"] saves ["a","c"].
                    PreferenceUtils.saveString(
                        PreferencesHolder.preferences,
                        "LIST_RECENT",
                        Gson().toJson(recentQueries)
                    )
                    recentAdapter?.updateRecentSearches(recentQueries)
                }
            }
        }
        binding.rcRecentSearch.adapter = recentAdapter

        resultAdapter = SearchFavouriteAdapter()
        resultAdapter?.listener = object : SearchFavouriteAdapter.FavouriteItemListener {
            // Both callbacks pass the converted row, so the opener and the option sheet always see
            // favourite = true and trashed = false.
            override fun onItemClick(position: Int, item: ItemFavourite) {
                (requireActivity() as MainActivity).disableTouchForMillis(1000)
                openItemFile(toFileItem(item))
            }

            override fun onMoreClick(position: Int, item: ItemFavourite) {
                (requireActivity() as MainActivity).disableTouchForMillis(1000)
                (requireActivity() as MainActivity).showOptionEditDialog(toFileItem(item))
            }
        }
        binding.rcListResultSearch.adapter = resultAdapter

        // The second argument picks what the shared click listener does: 0 for imageBack and 1 for
        // tvSearch.
        binding.imageBack.setOnClickListener(FavouriteSearchClickListener(this, 0))
        binding.tvSearch.setOnClickListener(FavouriteSearchClickListener(this, 1))

        // Posted so that focus is requested once the view is attached. isAdded guards the case
        // where the fragment left before the post ran.
        binding.searchView.post {
            if (isAdded) {
                binding.searchView.requestFocus()
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
        binding.searchView.setOnQueryTextListener(FavouriteQueryListener(this))

        // The default "" means nothing stored, and the list stays empty.
        PreferencesHolder.preferences.getString("LIST_RECENT", "")?.let {
            if (it.isNotEmpty()) {
                val list: List<String> = Gson().fromJson(it, StringListTypeToken().type)
                recentQueries.clear()
                recentQueries.addAll(list)
                // Going through a set keeps the first occurrence of each query in its order. For
                // example, ["a","b","a"] becomes ["a","b"].
                recentQueries = recentQueries.toSet().toMutableList()
                recentAdapter?.updateRecentSearches(recentQueries)
            }
        }

        // All four are bound to viewLifecycleOwner, so they stop with the view and are registered
        // again on the next setupView.
        mainViewModel.favouriteSearchLiveData.observe(viewLifecycleOwner, Observer(FavouriteListCallback(this)))
        mainViewModel.renameSuccess.observe(viewLifecycleOwner, Observer(FavouriteBooleanCallback(this)))
        mainViewModel.renamedPath.observe(viewLifecycleOwner, Observer(FavouriteStringCallback(this)))
        mainViewModel.moveCompleted.observe(viewLifecycleOwner, Observer(FavouriteTrashCallback(this)))

        // If the search view already holds text when this runs, for example restored after the
        // view was recreated, it is submitted again so the results are rebuilt. An empty query is
        // left alone.
        binding.searchView.post {
            if (isAdded) {
                val query = binding.searchView.query
                if (query != null && query.isNotEmpty()) {
                    binding.searchView.setQuery(query, true)
                }
            }
        }
    }

    /**
     * Runs before super so binding is still usable. Posting null clears the shared results, so the
     * next search screen does not first show stale rows.
     */
    override fun onDestroyView() {
        mainViewModel.favouriteSearchLiveData.postValue(null)
        layoutObserver = binding.root.viewTreeObserver
        // A dead observer throws IllegalStateException on removal, so removal happens only on a
        // live one.
        if (layoutObserver?.isAlive == true) {
            layoutObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
        super.onDestroyView()
    }

    /**
     * While the keyboard is open only the keyboard is hidden; otherwise the screen is closed too.
     */
    fun onActionClick() {
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // When no view has focus the token is null and nothing is hidden, but the screen can still
        // close below.
        imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
        if (!isKeyboardVisible) {
            (requireActivity() as MainActivity).navController?.popBackStack()
        }
    }

    /**
     * The favourite row as the FileItem that openItemFile and the option sheet take; rows are
     * stored positionally, so modifiedTime holds the item count.
     */
    private fun toFileItem(item: ItemFavourite): FileItem = FileItem(
        fileName = item.fileName,
        folderName = item.folderName,
        size = item.fileSize,
        fileType = item.fileType,
        path = item.path,
        timeAdded = item.timeAdded,
        storageType = item.storageType,
        selected = item.selected,
        favourite = true,
        isDirectory = item.isDirectory,
        trashed = false,
        itemCount = item.modifiedTime
    )

    companion object {
        const val DEFAULT_STATE = 0
    }
}
