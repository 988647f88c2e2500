/*
 * Progress screen shown while files move to the trash. It closes once the view model's
 * moveCompleted LiveData delivers a value. It writes trashItems as JSON into the saved state under
 * the key MoveToTrashDialog reads.
 */
package com.velvatra.fileexplorer.file.ui.dialog.delete

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.ProgressBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseFragment
import com.google.gson.Gson

class LoadingDeleteDialog : BaseFragment<ProgressBaseBinding>() {
    var trashItems: List<FileItem> = arrayListOf()

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        val moveCompleted = mainViewModel.moveCompleted
        // The Boolean is ignored, so a failed move (or a result another screen has already reset
        // to null) also dismisses it.
        val dismissAction = { _: Boolean? ->
            dismiss()
            Unit
        }
        // LiveData hands an already-held value to a new observer, so if moveCompleted was set
        // earlier, this dialog closes as soon as its view starts.
        moveCompleted.observe(
            viewLifecycleOwner,
            Observer(dismissAction)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("LISTH_FILE_DIALOG_TRASH", Gson().toJson(trashItems))
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_loading_delete_file
    }
}
