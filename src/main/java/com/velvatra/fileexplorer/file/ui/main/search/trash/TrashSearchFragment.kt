/*
 * Lets the user search trash items and shows two lists: recent queries, kept in preferences as a
 * JSON string list, and the results the shared view model posts to trashSearchLiveData. setupView
 * wires things in this order: back handling, the layout listener, both adapters and their tap
 * handlers, the query listener, the saved history, the three view-model observers, and finally a
 * posted resubmit of any query already in the box. A back press goes through onActionClick, which
 * hides the keyboard and pops the screen only when isKeyboardVisible is false. onDestroyView
 * clears the results and detaches the layout listener.
 */
package com.velvatra.fileexplorer.file.ui.main.search.trash

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.databinding.SearchFragmentBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.RecentSearchAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.SearchTrashAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.search.LayoutChangeListener
import com.velvatra.fileexplorer.file.ui.main.search.PreferenceUtils
import com.velvatra.fileexplorer.file.ui.main.search.SearchViewModel
import com.velvatra.fileexplorer.file.ui.main.search.folder.StringListTypeToken
import com.google.gson.Gson

/**
 * Searches the trash by name; a tapped result opens the restore / delete sheet. The recent query
 * list is shared with the other search screens.
 */
class TrashSearchFragment : BaseBindingFragment<SearchFragmentBinding, SearchViewModel>() {
    /**
     * Adapter for the result list. It stays null until setupView creates it.
     */
    var trashAdapter: SearchTrashAdapter? = null
    /**
     * In-memory copy of the saved history. Each edit is written back in full under LIST_RECENT.
     */
    var recentSearches: MutableList<String> = mutableListOf()
    var recentSearchAdapter: RecentSearchAdapter? = null
    /**
     * Set when a recent query is tapped so the next submit skips the history update once.
     */
    var ignoreNextQuery = false
    /**
     * When true, onActionClick only hides the keyboard and leaves this screen on the back stack.
     */
    var isKeyboardVisible = false
    /**
     * The observer the listener was added to. onDestroyView replaces it with the view's current
     * observer before removing the listener.
     */
    var layoutObserver: ViewTreeObserver? = null
    /**
     * Kept as one instance because removeOnGlobalLayoutListener needs the same object that was
     * added.
     */
    val globalLayoutListener = LayoutChangeListener(this)

    override fun getLayoutId(): Int = R.layout.fragment_search_category
    override fun getViewModelClass(): Class<SearchViewModel> = SearchViewModel::class.java

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // The callback is registered with viewLifecycleOwner, so it is dropped when this view is
        // destroyed, and a recreated view adds a new one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // While the loading layer is showing, back is consumed and does nothing.
                    if ((requireActivity() as MainActivity).binding.layoutLoading.visibility == View.VISIBLE) {
                        return
                    }
                    onActionClick()
                }
            })

        // This observer dies once the view is attached; onDestroyView detaches from the live one.
        layoutObserver = binding.root.viewTreeObserver
        layoutObserver?.addOnGlobalLayoutListener(globalLayoutListener)

        recentSearchAdapter = RecentSearchAdapter()
        recentSearchAdapter?.listener = object : RecentSearchAdapter.RecentSearchListener {
            override fun onItemClick(position: Int, recentSearch: String) {
                ignoreNextQuery = true
                // Passing true submits the query at once, which sends it through the query
                // listener set further down.
                binding.searchView.setQuery(recentSearch, true)
            }

            override fun onDeleteClick(position: Int) {
                // Positions outside the list are ignored, so a stale click cannot throw.
                if (recentSearches.size > position && position > -1) {
                    recentSearches.removeAt(position)
                    // Saves the whole remaining list as a JSON array, the same form that setup
                    // reads back.
                    PreferenceUtils.saveString(
                        PreferencesHolder.preferences,
                        "LIST_RECENT",
                        Gson().toJson(recentSearches)
                    )
                    recentSearchAdapter?.updateRecentSearches(recentSearches)
                }
            }
        }
        binding.rcRecentSearch.adapter = recentSearchAdapter

        trashAdapter = SearchTrashAdapter()
        trashAdapter?.listener = object : SearchTrashAdapter.TrashItemListener {
            // Blocks touch on the activity for 1000 ms, then opens the activity's restore / delete
            // sheet for the tapped item.
            override fun onRestoreClick(position: Int, trash: ItemTrash) {
                (requireActivity() as MainActivity).disableTouchForMillis(1000)
                (requireActivity() as MainActivity).showDeleteRestoreDialog(trash)
            }
        }
        binding.rcListResultSearch.adapter = trashAdapter

        binding.imageBack.setOnClickListener(TrashSearchClickListener(this, 0))
        binding.tvSearch.setOnClickListener(TrashSearchClickListener(this, 1))

        // Posted so it runs once the view is attached. isAdded guards against the fragment having
        // left in the meantime, and SHOW_FORCED brings up the keyboard for the focused box.
        binding.searchView.post {
            if (isAdded) {
                binding.searchView.requestFocus()
                (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            }
        }
        binding.searchView.setOnQueryTextListener(TrashSearchQueryListener(this))

        // A missing key returns the default empty string, so the parse is skipped and the list
        // stays empty.
        PreferencesHolder.preferences.getString("LIST_RECENT", "")?.let {
            if (it.isNotEmpty()) {
                // StringListTypeToken supplies the List<String> type that Gson needs to build a
                // generic list.
                val list: List<String> = Gson().fromJson(it, StringListTypeToken().type)
                recentSearches.clear()
                recentSearches.addAll(list)
                // distinct keeps the first of each repeated query in its order, so [a, b, a]
                // becomes [a, b]. This also replaces the list object, which is why the adapter is
                // handed the new one.
                recentSearches = recentSearches.distinct().toMutableList()
                recentSearchAdapter?.updateRecentSearches(recentSearches)
            }
        }

        // All three observers are bound to viewLifecycleOwner and stop when the view goes.
        mainViewModel.trashSearchLiveData.observe(viewLifecycleOwner, Observer(TrashListUpdateCallback(this)))
        mainViewModel.moveCompleted.observe(viewLifecycleOwner, Observer(TrashMoveResultCallback(this)))
        // Delete forever (DeleteFilesForeverTask) reports through toggleState.
        mainViewModel.toggleState.observe(viewLifecycleOwner, Observer(TrashDeleteResultCallback(this)))

        // Posted after the observers are registered, so resubmitting a query already in the box
        // delivers its results to them.
        binding.searchView.post {
            if (isAdded) {
                val query = binding.searchView.query
                if (query != null && query.isNotEmpty()) {
                    binding.searchView.setQuery(query, true)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clears the last results so a later view of this screen does not start with them.
        mainViewModel.trashSearchLiveData.postValue(null)
        layoutObserver = binding.root.viewTreeObserver
        // A ViewTreeObserver that is no longer alive throws when used, which is why it is checked
        // first.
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
        imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)
        if (!isKeyboardVisible) {
            (requireActivity() as MainActivity).navController?.popBackStack()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
