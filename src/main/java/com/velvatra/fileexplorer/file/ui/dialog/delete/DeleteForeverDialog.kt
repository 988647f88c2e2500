/*
 * Confirmation screen for permanently deleting trash entries. It wires three views to
 * DeleteDialogClickListener with action ids 0, 1 and 2, where only id 2 performs the deletion and
 * the others just close it.
 */
package com.velvatra.fileexplorer.file.ui.dialog.delete

import android.os.Bundle
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.databinding.DeleteForeverBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseFragment

class DeleteForeverDialog : BaseFragment<DeleteForeverBaseBinding>() {
    /**
     * Assigned by the caller before showing; the id-2 action hands this list to deleteAllFiles.
     */
    var trashItems: List<ItemTrash> = mutableListOf()

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        // These ids must match the when branches in DeleteDialogClickListener.
        binding.packFiles.setOnClickListener(
            DeleteDialogClickListener(
                actionId = 0,
                dialog = this
            )
        )
        binding.primaryText.setOnClickListener(
            DeleteDialogClickListener(
                actionId = 1,
                dialog = this
            )
        )
        binding.secondaryText.setOnClickListener(
            DeleteDialogClickListener(
                actionId = 2,
                dialog = this
            )
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_delete_forever
    }

    companion object {
        const val requestCode = 0
    }
}
