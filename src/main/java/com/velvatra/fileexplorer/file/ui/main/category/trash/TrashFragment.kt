/*
 * Shows the trash contents and switches the toolbar between a normal mode and a selection mode.
 * One mutable trashItems list feeds both a list adapter and a grid adapter. setupView wires each
 * toolbar view to a TrashActionListener, each adapter to an item listener, and three view-model
 * LiveData streams to updater objects; these helpers read and write this fragment's public fields
 * directly. After trashItems or isSelectionMode changes, refreshAdapters must run so both adapters
 * see the new state. An EventBus subscription, live from attach to detach, reloads the trash when
 * a ListItem of kind 45 arrives.
 */
package com.velvatra.fileexplorer.file.ui.main.category.trash

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.databinding.FragmentTrashBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.trash.TrashListAdapter
import com.velvatra.fileexplorer.file.ui.adapter.recycler.trash.TrashThumbAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.dialog.compress.CallbackObserver
import com.velvatra.fileexplorer.file.ui.dialog.delete.DeleteForeverDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TrashFragment :
    BaseBindingFragment<FragmentTrashBinding, TrashListFragment>() {
    override fun getLayoutId(): Int = R.layout.fragment_trash
    override fun getViewModelClass(): Class<TrashListFragment> = TrashListFragment::class.java

    /**
     * Saved under its own value in onSaveInstanceState; setupView only checks whether a saved
     * bundle exists, not this entry.
     */
    val keyAllTrash = "KEY_ALL_TRASH"
    /**
     * Set by the delete action after the first lookup or creation, then reused on later taps.
     */
    var deleteDialog: DeleteForeverDialog? = null
    var listAdapter: TrashListAdapter? = null
    var thumbAdapter: TrashThumbAdapter? = null
    /**
     * TrashListUpdater replaces the contents in place, and refreshAdapters hands this same list
     * object to both adapters.
     */
    var trashItems = mutableListOf<ItemTrash>()
    /**
     * True while rvList is the visible one; flipped by action 0.
     */
    var isListLayout = true
    /**
     * Read by refreshAdapters to tell both adapters whether to show selection state; callers set
     * it before calling setSelectionMode.
     */
    @JvmField var isSelectionMode = false

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Only a fragment recreated from saved state requests a reload here.
        if (savedInstanceState != null) {
            mainViewModel.getAllTrash()
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; presses are
        // swallowed while the activity's loading overlay is visible.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val loadingLayout = (requireActivity() as MainActivity).binding.layoutLoading
                    if (loadingLayout.visibility == View.VISIBLE) {
                        return
                    }
                    handleBack()
                }
            })

        listAdapter = TrashListAdapter()
        listAdapter?.itemListener = TrashItemListener(this)
        binding.rvList.adapter = listAdapter

        thumbAdapter = TrashThumbAdapter()
        thumbAdapter?.itemListener = TrashSelectionListener(this)
        binding.rvGrid.adapter = thumbAdapter

        binding.imgDisplay.setOnClickListener(TrashActionListener(this, 0))
        binding.imgBack.setOnClickListener(TrashActionListener(this, 1))
        binding.tvCancelSelectAll.setOnClickListener(TrashActionListener(this, 2))
        binding.imgSelectAll.setOnClickListener(TrashActionListener(this, 3))

        // Id 6 has no case of its own in TrashActionListener and falls into its else branch, which
        // performs restore.
        binding.tvRestore.setOnClickListener(TrashActionListener(this, 6))

        binding.imgSearch.setOnClickListener(TrashActionListener(this, 5))
        binding.tvDelete.setOnClickListener(TrashActionListener(this, 4))

        // Each registration wraps a new updater instance. trashList values replace the items, and
        // non-null selectionMode values only hide the loading views before being reset to null.
        mainViewModel.trashList.observe(viewLifecycleOwner, FunctionObserver(TrashListUpdater(this)))
        mainViewModel.selectionMode.observe(viewLifecycleOwner, FunctionObserver(TrashStateUpdater(this)))
        mainViewModel.toggleState.observe(viewLifecycleOwner, CallbackObserver(TrashDeleteCallback(this)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration spans attach to detach, not the view's lifetime; onEvent itself uses no
        // binding, so it can run while no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; only kind 45 triggers a reload, and every other ListItem is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: ListItem) {
        if (messageEvent.kind == 45) {
            mainViewModel.getAllTrash()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(keyAllTrash, keyAllTrash)
    }

    /**
     * A back press first leaves selection mode; only outside selection mode does it pop the nav
     * back stack, and not at all if navController is null.
     */
    fun handleBack() {
        if (isSelectionMode) {
            isSelectionMode = false
            setSelectionMode(isSelectionMode)
        } else {
            (requireActivity() as MainActivity).navController?.popBackStack()
        }
    }

    /**
     * true shows the selection bar and counts current selections; false clears every selected flag
     * and hides the selection bar plus restore/delete. Both paths end with refreshAdapters.
     */
    fun setSelectionMode(state: Boolean) {
        if (state) {
            binding.tvCategory.visibility = View.INVISIBLE

            binding.imgDisplay.visibility = View.INVISIBLE
            binding.imgBack.visibility = View.INVISIBLE
            binding.imgSearch.visibility = View.INVISIBLE
            binding.tvCancelSelectAll.visibility = View.VISIBLE
            binding.tvSelected.visibility = View.VISIBLE
            binding.imgSelectAll.visibility = View.VISIBLE

            // Also sets the select-all icon and the restore/delete visibility.
            val countSelected = getSelectedCount()
            binding.tvSelected.text = "$countSelected ${getString(R.string.selected)}"
            if (trashItems.size == 1) {
                binding.imgSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
            } else {
                binding.imgSelectAll.setImageResource(R.drawable.icon_select_all)
            }
        } else {
            trashItems.forEach { it.selected = false }
            binding.imgBack.visibility = View.VISIBLE
            binding.tvCategory.visibility = View.VISIBLE
            binding.imgDisplay.visibility = View.VISIBLE
            binding.imgSearch.visibility = View.VISIBLE
            binding.imgSelectAll.setImageResource(R.drawable.icon_select_all)
            binding.tvCancelSelectAll.visibility = View.GONE
            binding.tvSelected.visibility = View.GONE
            binding.imgSelectAll.visibility = View.GONE
            binding.tvRestore.visibility = View.GONE
            binding.tvDelete.visibility = View.GONE
        }
        refreshAdapters()
    }

    /**
     * Counts selected items and, as a side effect, syncs the toolbar. It shows the cancel icon
     * when all items are selected (e.g. 4 of 4) and shows restore/delete only when at least one is
     * selected. An empty list gives 0 == 0, so the cancel icon appears.
     */
    fun getSelectedCount(): Int {
        var countSelected = 0
        trashItems.forEach {
            if (it.selected) {
                countSelected++
            }
        }
        if (countSelected == trashItems.size) {
            binding.imgSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
        } else {
            binding.imgSelectAll.setImageResource(R.drawable.icon_select_all)
        }
        if (countSelected == 0) {
            binding.tvRestore.visibility = View.GONE
            binding.tvDelete.visibility = View.GONE
        } else {
            binding.tvRestore.visibility = View.VISIBLE
            binding.tvDelete.visibility = View.VISIBLE
        }
        return countSelected
    }

    /**
     * Pushes the current mode and list to both adapters and redraws each in full, including the
     * hidden one, so a later layout toggle shows current data.
     */
    fun refreshAdapters() {
        listAdapter?.let {
            it.inSelectionMode = isSelectionMode
            it.items = trashItems
            it.notifyDataSetChanged()
        }
        thumbAdapter?.let {
            it.inSelectionMode = isSelectionMode
            it.items = trashItems
            it.notifyDataSetChanged()
        }
    }
}

// Flips the selection of one item and refreshes the selection header.
fun toggleItemSelection(fragment: TrashFragment, position: Int) {
    // position must index into trashItems; it is the adapter position supplied by the item
    // listeners.
    fragment.trashItems[position].selected = !fragment.trashItems[position].selected
    // Selecting the last unselected of 3 items gives 3 == 3, so the cancel-select-all icon is
    // shown.
    if (fragment.getSelectedCount() == fragment.trashItems.size) {
        fragment.binding.imgSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
    } else {
        fragment.binding.imgSelectAll.setImageResource(R.drawable.icon_select_all)
    }
    fragment.binding.tvSelected.text =
        "${fragment.getSelectedCount()} ${fragment.getString(R.string.selected)}"
    fragment.refreshAdapters()
}
