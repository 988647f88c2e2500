/*
 * Confirmation screen for moving files to the trash. It binds three views to
 * MoveToTrashClickListener with ids 0, 1 and 2, where id 2 performs the move. It keeps trashItems
 * across recreation by writing them as JSON to the saved state and parsing them back in initViews.
 */
package com.velvatra.fileexplorer.file.ui.dialog.delete

import android.os.Bundle
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.DialogTrashBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class MoveToTrashDialog : BaseFragment<DialogTrashBaseBinding>() {
    var trashItems: List<FileItem> = arrayListOf()

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // Only when savedInstanceState is present does it reload media and restore trashItems from
        // the JSON written by onSaveInstanceState.
        if (savedInstanceState != null) {
            timber.log.Timber.d("jdoe: update list video")
            mainViewModel.loadAllMedia(requireContext())
            trashItems = Gson().fromJson(savedInstanceState.getString("LISTH_FILE_DIALOG_TRASH"), TrashListTypeToken().type)
        }
        binding.rootLayout.setOnClickListener(
            MoveToTrashClickListener(
                actionId = 0,
                dialog = this
            )
        )
        binding.cancelButton.setOnClickListener(
            MoveToTrashClickListener(
                actionId = 1,
                dialog = this
            )
        )
        binding.moveToTrashButton.setOnClickListener(
            MoveToTrashClickListener(
                actionId = 2,
                dialog = this
            )
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("LISTH_FILE_DIALOG_TRASH", Gson().toJson(trashItems))
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_move_to_trash
    }

    companion object {
        const val requestCode: Int = 0
    }

    /**
     * Named subclass so Gson receives the full generic type List<FileItem> through its type, which
     * a plain class literal would lose to erasure.
     */
    class TrashListTypeToken : TypeToken<List<FileItem>>()
}
