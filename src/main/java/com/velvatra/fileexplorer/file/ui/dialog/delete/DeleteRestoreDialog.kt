/*
 * Bottom sheet of actions for a single trash entry held in selectedFile. Four views each get a
 * RestoreDialogClickListener whose action id picks dismiss, show details, restore or confirm
 * permanent deletion. The sheet also watches the view model's singleLiveEvent, so it closes itself
 * when RestoreEventDismissLambda sees the matching event kind.
 */
package com.velvatra.fileexplorer.file.ui.dialog.delete

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.databinding.TrashActionsBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBottomSheetFragment

class DeleteRestoreDialog : BaseBottomSheetFragment<TrashActionsBaseBinding>() {
    /**
     * Should be set before the user acts: restore skips a null value, delete-forever then receives
     * an empty list, and details posts null unchanged.
     */
    var selectedFile: ItemTrash? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.packFiles.setOnClickListener(
            RestoreDialogClickListener(
                actionId = 0,
                restoreDialog = this@DeleteRestoreDialog
            )
        )
        binding.tvInformation.setOnClickListener(
            RestoreDialogClickListener(
                actionId = 1,
                restoreDialog = this@DeleteRestoreDialog
            )
        )
        binding.tvRestore.setOnClickListener(
            RestoreDialogClickListener(
                actionId = 2,
                restoreDialog = this@DeleteRestoreDialog
            )
        )
        binding.tvDelete.setOnClickListener(
            RestoreDialogClickListener(
                actionId = 3,
                restoreDialog = this@DeleteRestoreDialog
            )
        )
        // Observed with viewLifecycleOwner, so the observer is removed when this sheet's view is
        // destroyed.
        val singleLiveEvent = mainViewModel.singleLiveEvent
        val dismissLambda = RestoreEventDismissLambda(this)
        singleLiveEvent.observe(
            viewLifecycleOwner,
            Observer(dismissLambda)
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_delete_restore
    }

    companion object {
        const val requestCode: Int = 0
    }
}
