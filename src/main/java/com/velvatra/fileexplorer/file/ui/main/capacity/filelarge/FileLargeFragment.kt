/*
 * Shows a deduplicated list of files sorted by size, or only the video files when the
 * TYPE_LARGE_FILE argument is non-zero, and lets the user select several for group actions.
 * setupView sets everything up: it picks the title, registers back handling, builds the adapter
 * whose callbacks index into the local files list, and observes LiveData on mainViewModel. The
 * shared state is the isSelectionMode flag plus each FileItem's selected flag, and every change is
 * pushed to the adapter with setItems(files, isSelectionMode). Actions on the chosen files are
 * passed on to MainActivity dialogs.
 */
package com.velvatra.fileexplorer.file.ui.main.capacity.filelarge

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.AbstractAdsVideoListBinding
import com.velvatra.fileexplorer.file.interfaces.OnFileActionListener
import com.velvatra.fileexplorer.file.ui.adapter.recycler.category.CategoryListAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.utils.FileUtils

/**
 * Lists files from mainViewModel.largeFilesLiveData, largest first, with a selection mode for
 * acting on several files at once.
 */
class FileLargeFragment : BaseBindingFragment<AbstractAdsVideoListBinding, FileLargeViewModel>() {
	companion object {
		const val DEFAULT_TYPE = 0
	}

	/**
	 * Read by setSelectionMode when it refreshes the adapter, so callers must set this field
	 * before calling it.
	 */
	private var isSelectionMode = false
	private var type = DEFAULT_TYPE
	private var adapter: CategoryListAdapter? = null

	override fun getLayoutId(): Int = R.layout.fragment_large_file

	override fun getViewModelClass(): Class<FileLargeViewModel> = FileLargeViewModel::class.java

	/**
	 * The fragment's own copy; adapter positions index straight into it, so the adapter must
	 * always be given this same list.
	 */
	private val files = mutableListOf<FileItem>()

	override fun setupView(view: View, savedInstanceState: Bundle?) {
		arguments?.let {
			type = it.getInt("TYPE_LARGE_FILE")
		}
		// Only 0 and 1 set a title; any other value keeps the title from the layout.
		when(type) {
			0 -> { binding.tvTitle.text = getString(R.string.large_file) }
			1 -> { binding.tvTitle.text = getString(R.string.review_individual_videos) }
		}
		// Tied to viewLifecycleOwner so it is removed with the view; presses are ignored while
		// MainActivity's loading layout is visible.
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
			override fun handleOnBackPressed() {
				if ((requireActivity() as MainActivity).binding.layoutLoading.isVisible) return
				handleBackPress()
			}
		})

		adapter = CategoryListAdapter().apply {
			listener = object : OnFileActionListener {
				override fun onItemClick(position: Int, item: FileItem) {
					// Marks the tapped file as the first selection before the toolbar switches to
					// selection mode.
					isSelectionMode = true
					files[position].selected = true
					setSelectionMode(true)
				}

				override fun onItemLongClick(position: Int, item: FileItem) {
					(requireActivity() as MainActivity).disableTouchForMillis(1000)
					openItemFile(files[position])
				}

				override fun onItemChecked(position: Int, item: FileItem) {
					(requireActivity() as MainActivity).disableTouchForMillis(1000)
					(requireActivity() as MainActivity).showOptionEditDialog(files[position])
				}

				override fun onItemMenuClick(position: Int, item: FileItem) {
					files[position].selected = !files[position].selected
					binding.tvSelected.text = "${getSelectedCount()} ${getString(R.string.selected)}"
					adapter?.setItems(files, isSelectionMode)
				}
			}
		}
		binding.recyclerView.adapter = adapter
		binding.btnBack.setOnClickListener {
			it.isEnabled = false
			// Disabling the button for 500 ms drops repeated taps; the same guard is used on every
			// toolbar button.
			Handler(Looper.getMainLooper()).postDelayed(Runnable {it.isEnabled = true}, 500)
			handleBackPress()
		}
		binding.btnCancel.setOnClickListener {
			it.isEnabled = false
			Handler(Looper.getMainLooper()).postDelayed(Runnable {it.isEnabled = true}, 500)
			isSelectionMode = false
			setSelectionMode(false)
		}
		binding.btnSelectAll.setOnClickListener {
			it.isEnabled = false
			Handler(Looper.getMainLooper()).postDelayed(Runnable {it.isEnabled = true}, 500)
			// Toggles: if every file is already selected, all are cleared. An empty list counts as
			// all selected (0 == 0), so it just resets the icon.
			if (getSelectedCount() == files.size) {
				files.forEach { file -> file.selected = false }
				binding.btnSelectAll.setImageResource(R.drawable.icon_select_all)
			}
			else {
				files.forEach { file -> file.selected = true }
				binding.btnSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
			}
			binding.tvSelected.text = "${getSelectedCount()} ${getString(R.string.selected)}"
			adapter?.setItems(files, isSelectionMode)
		}
		binding.btnOption.setOnClickListener{
			it.isEnabled = false
			Handler(Looper.getMainLooper()).postDelayed(Runnable {it.isEnabled = true}, 500)
			val listFile = mutableListOf<FileItem>()
			for (i in files.indices) {
				if (files[i].selected) listFile.add(files[i])
			}
			// Any count other than one, including zero, goes to the multi-file dialog.
			if (listFile.size == 1) (requireActivity() as MainActivity).showOptionEditDialog(listFile[0])
			else (requireActivity() as MainActivity).showOptionEditMultiFileDialog(listFile)
		}

		val nativeAd = binding.flAds
		val progressNative = binding.progressBarViewAd
		showNativeAd(nativeAd, progressNative)

		mainViewModel.largeFilesLiveData.observe(viewLifecycleOwner) {
			if (it != null) {
				files.clear()
				// With a non-zero type, only paths that FileUtils.isVideoFile accepts are kept.
				if (type == DEFAULT_TYPE) {
					files.addAll(it)
				} else {
					for (i in it) if (FileUtils.isVideoFile(i.path)) files.add(i)
				}
				// Keeps the first item for each path, so the same file listed twice shows only
				// once.
				val distinctFiles = files.distinctBy { item -> item.path }
				files.clear()
				files.addAll(distinctFiles)
				// An ascending sort followed by a reverse gives the largest first: sizes 5, 9, 2
				// become 9, 5, 2.
				files.sortBy { item -> item.size }
				files.reverse()
				adapter?.setItems(files, isSelectionMode)
				(requireActivity() as MainActivity).binding.layoutLoading.isVisible = false
				(requireActivity() as MainActivity).binding.layoutLoading.isVisible = false
			}
		}
		mainViewModel.booleanEvent.observe(viewLifecycleOwner) {
			if (it != null) {
				// Clears the event once it is seen, so a later non-null value is seen as new.
				mainViewModel.booleanEvent.postValue(null)
			}
		}
		mainViewModel.messageEvent.observe(viewLifecycleOwner) {
			when (it.kind) {
				// A message of kind 19 ends selection mode, the same way Cancel does.
				19 -> {
					isSelectionMode = false
					setSelectionMode(false)
				}
				else -> {}
			}
		}
	}

	private fun handleBackPress() {
		if (isSelectionMode) {
			isSelectionMode = false
			setSelectionMode(false)
		} else {
			(requireActivity() as MainActivity).navController?.popBackStack()
		}
	}
	private fun getSelectedCount() = files.count { it.selected }

	@SuppressLint("SetTextI18n")
	fun setSelectionMode(enabled: Boolean) {
		if (enabled) {
			binding.tvTitle.visibility = View.INVISIBLE
			binding.btnBack.visibility = View.INVISIBLE
			binding.btnCancel.visibility = View.VISIBLE
			binding.tvSelected.visibility = View.VISIBLE
			binding.btnOption.visibility = View.VISIBLE
			binding.btnSelectAll.visibility = View.VISIBLE
			binding.tvSelected.text = "${getSelectedCount()} ${getString(R.string.selected)}"
			// Entering selection mode selects one file, so with a single file everything is
			// already selected and the icon offers to cancel.
			if (files.size == 1) binding.btnSelectAll.setImageResource(R.drawable.icon_cancel_select_all)
			else binding.btnSelectAll.setImageResource(R.drawable.icon_select_all)
		} else {
			// Clearing every flag means the next selection mode starts with nothing selected.
			files.forEach { it.selected = false }
			binding.tvTitle.visibility = View.VISIBLE
			binding.btnBack.visibility = View.VISIBLE
			binding.btnCancel.visibility = View.GONE
			binding.tvSelected.visibility = View.GONE
			binding.btnOption.visibility = View.GONE
			binding.btnSelectAll.visibility = View.GONE
		}
		adapter?.setItems(files, isSelectionMode)
	}
}
