/*
 * Shows a name-entry dialog whose cancel and grant buttons both pass this fragment and a CANCEL or
 * GRANT code to ExtractNameClickListener, and empties the name field when the dialog is dismissed
 * or its view is torn down.
 */
package com.velvatra.fileexplorer.file.ui.dialog.extract

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.RenameDialogBinding
import com.velvatra.fileexplorer.file.ui.base.BaseFragment

class CreateFolderDialog :
    BaseFragment<RenameDialogBinding>() {
    override fun getLayoutId(): Int = R.layout.dialog_create_folder

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        binding.cancelButton.setOnClickListener(ExtractNameClickListener(this, CANCEL))
        binding.grantButton.setOnClickListener(ExtractNameClickListener(this, GRANT))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding.nameInput.setText("")
    }

    override fun onDestroyView() {
        binding.nameInput.setText("")
        super.onDestroyView()
    }
    companion object {
        /**
         * Action codes handed to ExtractNameClickListener to tell the two buttons apart.
         */
        const val CANCEL = 0
        const val GRANT = 1
        const val defaultCode = 0
    }
}
