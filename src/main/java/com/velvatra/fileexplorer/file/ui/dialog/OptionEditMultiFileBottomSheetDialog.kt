/*
 * Bottom sheet that lists actions for several selected files. initView restores the selection from
 * saved JSON on recreation, picks the favourite label by checking selected paths against the
 * favourites list, shows the count, and binds each view to a listener with its index.
 * onSaveInstanceState writes selectedFiles as JSON under the key initView reads, so the selection
 * survives recreation. On first creation the caller must set selectedFiles before the view is
 * built.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import android.os.Bundle
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.SelectedFilesMenuBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBottomSheetFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OptionEditMultiFileBottomSheetDialog() :
    BaseBottomSheetFragment<SelectedFilesMenuBinding>() {
    /**
     * The caller sets this before the sheet is shown, and initView replaces it from saved state
     * after recreation.
     */
    var selectedFiles: List<FileItem> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.dialog_option_multiple_file
    }

    companion object {
        const val initialIndex = 0
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // This block runs only on recreation. It reloads media and rebuilds the list with Gson
        // using a TypeToken, since the list's element type is lost at runtime.
        savedInstanceState?.let {
            timber.log.Timber.d("tunglt: update list video")
            mainViewModel.loadAllMedia(requireContext())

            selectedFiles = Gson().fromJson(
                savedInstanceState.getString("LISTH_FILE_DIALOG_EDIT_MULTIPLE_FILE"),
                object : TypeToken<List<FileItem>>() {}.type
            )
        }

        //check if file in favourite
        var isFavouriteCount = 0
        // A selected file counts at most once, because return@loop leaves the run block at its
        // first path match. A null favourites value leaves the count at 0.
        selectedFiles.forEach {
            run loop@{
                mainViewModel.favouriteListLiveData.value?.forEach { fileItem ->
                    if (fileItem.path == it.path) {
                        isFavouriteCount++
                        return@loop
                    }
                }
            }
        }
        // Example: with 3 selected and all 3 in favourites, 3 == 3 sets the un_favourites label.
        // An empty selection also passes, since 0 == 0.
        if (isFavouriteCount == selectedFiles.size) {
            binding.tvFavourite.text = getString(R.string.un_favourites)
        }

        binding.tvSelectedCount.text = "${selectedFiles.size} ${getString(R.string.selected_)}"

        // The indices here must match the when branches in MultiFileOptionClickListener; 6 falls
        // to its else branch, which deletes.
        binding.rootFrame.setOnClickListener(MultiFileOptionClickListener(this, 0))
        binding.tvFavourite.setOnClickListener(MultiFileOptionClickListener(this, 1))
        binding.btnShare.setOnClickListener(MultiFileOptionClickListener(this, 2))
        binding.btnCopy.setOnClickListener(MultiFileOptionClickListener(this, 3))
        binding.btnMove.setOnClickListener(MultiFileOptionClickListener(this, 4))
        binding.btnCompress.setOnClickListener(MultiFileOptionClickListener(this, 5))
        binding.btnDelete.setOnClickListener(MultiFileOptionClickListener(this, 6))

        // Each non-null value is reset to null as soon as it is observed. The null emission that
        // follows is ignored by the check, so each value is handled once.
        mainViewModel.favouriteIdLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                mainViewModel.favouriteIdLiveData.postValue(null)
            }
        }

        mainViewModel.favouriteStatusLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                mainViewModel.favouriteStatusLiveData.postValue(null)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must stay identical to the one read in initView, or restored sheets get no
        // selection.
        super.onSaveInstanceState(outState)
        outState.putString(
            "LISTH_FILE_DIALOG_EDIT_MULTIPLE_FILE",
            Gson().toJson(selectedFiles)
        )
    }


}
