package com.velvatra.fileexplorer.file.ui.dialog

import android.os.Bundle
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.DialogExtentionSameFileBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBottomSheetFragment

/**
 * Prompt shown when a target name already exists. fileName and replaceAllowed are set on the
 * instance before it is shown.
 */
class SameFileDialog : BaseBottomSheetFragment<DialogExtentionSameFileBinding>() {
    companion object {
        const val DEFAULT_REPLACE_MODE = 0
    }
    @JvmField
    var replaceAllowed = true
    @JvmField
    var fileName = ""
    override fun getLayoutId(): Int { return R.layout.dialog_extention_same_file }
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // fileName and replaceAllowed are not written to the state bundle and would come back as
        // "" and true, so a recreated dialog closes instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        // Builds the quoted name followed by the prompt, e.g. "docs.zip" already exists….
        binding.messageText.text = StringBuffer().append("\"").append(fileName).append("\" ").append(getString(R.string.already_exists_tap_to_replace_with_the_new_file)).toString()
        // The tick shows replaceAllowed, which starts true on every show.
        binding.tvTick.setCompoundDrawablesWithIntrinsicBounds(if (replaceAllowed) R.drawable.icon_tick_done else R.drawable.icon_tick, 0, 0, 0)
        // Cancel closes with confirmEvent; replace and replace all answer through replaceEvent,
        // which keeps the answer for the later clashes of a paste when the tick is on or for
        // replace all; the tick row toggles that state.
        binding.cancelButton.setOnClickListener(
            SameFileButtonListener(
                this,
                DEFAULT_REPLACE_MODE
            )
        )
        binding.replaceButton.setOnClickListener(
            SameFileButtonListener(
                this,
                1
            )
        )
        binding.replaceAllButton.setOnClickListener(
            SameFileButtonListener(
                this,
                3
            )
        )
        binding.tvTick.setOnClickListener(
            SameFileButtonListener(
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
        // Resetting here keeps the tick on by default if this instance is shown again.
        setReplaceAllowed(true)
        super.onDestroyView()
        dismissAllowingStateLoss()
    }
}
