/*
 * Shows a bottom sheet of actions for one FileItem and binds each button to an OptionClickListener
 * carrying that button's action code. The public item is saved as JSON in onSaveInstanceState and
 * restored in initView when the fragment is recreated. initView hides extract for non-archives and
 * directories, hides open-with for directories, and relabels the favourite button for favourites.
 * The listener reads that label to choose between add and remove. An observer on
 * insertFavouriteItem completes the add-favourite flow.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.DialogOptionEditBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBottomSheetFragment
import com.velvatra.fileexplorer.file.utils.ArchiveUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class OptionEditDialog : BaseBottomSheetFragment<DialogOptionEditBinding>() {
    /**
     * When this is null, no button gets a listener and only the observer below is attached.
     */
    var item: FileItem? = null
    /**
     * The listener's rename and share branches set this flag to refuse repeat taps.
     */
    var busy: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_opttion_edit
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // The restored value replaces any assigned item. A missing key gives a null string,
            // for which Gson returns null.
            item = Gson().fromJson<FileItem>(savedInstanceState.getString("ITEM_OPTION_EDIT"), object : TypeToken<FileItem?>() {
            }.type)
        }
        if (item != null) {
            if (!ArchiveUtils.isArchive(item!!.path) || item!!.isDirectory) {
                binding.extract.visibility = View.GONE
            }
            if (item!!.isDirectory) {
                binding.openWith.visibility = View.GONE
            }
            if (item!!.favourite) {
                binding.favourite.text = getString(R.string.un_favourites)
            }
            binding.rootFrame.setOnClickListener(OptionClickListener(this, OptionClickListener.ACTION_DISMISS))

            binding.favourite.setOnClickListener(OptionClickListener(this, OptionClickListener.ACTION_TOGGLE_FAVOURITE))
            binding.rename.setOnClickListener(OptionClickListener(this, OptionClickListener.ACTION_RENAME))
            binding.share.setOnClickListener(OptionClickListener(this, OptionClickListener.ACTION_SHARE))
            binding.copy.setOnClickListener(OptionClickListener(this, OptionClickListener.ACTION_COPY))
            binding.cut.setOnClickListener(OptionClickListener(this, OptionClickListener.ACTION_CUT))
            binding.compress.setOnClickListener(OptionClickListener(this, OptionClickListener.ACTION_COMPRESS))
            binding.extract.setOnClickListener(OptionClickListener(this, OptionClickListener.ACTION_EXTRACT))
            binding.openWith.setOnClickListener(OptionClickListener(this, OptionClickListener.ACTION_OPEN_WITH))
            binding.information.setOnClickListener(OptionClickListener(this, OptionClickListener.ACTION_INFORMATION))
            binding.delete.setOnClickListener(OptionClickListener(this, OptionClickListener.ACTION_MOVE_TO_TRASH))
        }

        // A non-null id means a favourite insert finished. The id is copied to the first entry
        // with the same path, the value is reset to null, and the sheet closes.
        val itemObserver: Observer<Long?> = Observer { aLong: Long? ->
            aLong?.let { id ->
                val lists = mainViewModel.favouriteItems.value
                lists?.let {
                    for (favouriteItem in it) {
                        if (favouriteItem.path == item?.path) {
                            favouriteItem.id = id
                            break
                        }
                    }
                }
                showToast(getString(R.string.insert_favourite_success))
                mainViewModel.insertFavouriteItem.postValue(null)
                this.dismiss()
            }
        }
        // This clears any id left from an earlier insert, which LiveData would otherwise deliver
        // at once to the new observer.
        mainViewModel.insertFavouriteItem.setValue(null)
        // Because the view lifecycle owner is used, observation stops when the view is destroyed.
        mainViewModel.insertFavouriteItem.observe(getViewLifecycleOwner(), itemObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting here lets a recreated view accept rename or share taps again.
        busy = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null item is written as the JSON literal null, which reads back as null.
        outState.putString("ITEM_OPTION_EDIT", Gson().toJson(item))
    }

    companion object {
        private val baseId: Int = 0
    }
}
