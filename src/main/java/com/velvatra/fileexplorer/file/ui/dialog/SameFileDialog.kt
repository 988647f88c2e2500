package com.velvatra.fileexplorer.file.ui.dialog

import android.os.Bundle
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.DialogExtentionSameFileBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBottomSheetFragment

class SameFileDialog : BaseBottomSheetFragment<DialogExtentionSameFileBinding>() {
    companion object {
        const val DEFAULT_REPLACE_MODE = 0
    }
    private var replaceAllowed = true
    private var fileName = ""
    override fun getLayoutId(): Int { return R.layout.dialog_extention_same_file }
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        binding.messageText.text = StringBuffer().append("\"").append(fileName).append("\" ").append(getString(R.string.already_exists_tap_to_replace_with_the_new_file)).toString()
        binding.replaceButton.setOnClickListener(
            DialogButtonListener(
                this,
                DEFAULT_REPLACE_MODE
            )
        )
        binding.replaceAllButton.setOnClickListener(
            DialogButtonListener(
                this,
                1
            )
        )
        binding.cancelButton.setOnClickListener(
            DialogButtonListener(
                this,
                2
            )
        )
    }
fun getReplaceAllowed(): Boolean { return replaceAllowed }
fun setReplaceAllowed(value: Boolean) { replaceAllowed = value }

fun getFileName(): String { return fileName }
fun setFileName(value: String) { fileName = value }

override fun onDestroyView() {
        setReplaceAllowed(true)
        super.onDestroyView()
        dismissAllowingStateLoss()
    }
}
