/*
 * A dialog that renames one FileItem. It fills the field with the current name and checks the
 * typed name, then sends the old and new paths to mainViewModel as a pair. The caller must set
 * item before the view is built; it survives recreation as JSON under "ITEM_OPTION_EDIT". The
 * dismissEvent and confirmEvent observers close the dialog, and replaceEvent answers go to
 * RenameConfirmHandler.
 */
package com.velvatra.fileexplorer.file.ui.dialog.rename

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.RenameDialogBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

class RenameDialog : BaseFragment<RenameDialogBaseBinding>() {
  companion object {
    const val DEFAULT_VALUE = 0x00
  }

  var item: FileItem? = null

  /**
   * The selection work is posted rather than run directly, so it runs on a later pass of the main
   * thread, after initViews returns.
   */
  var postedRunnable: Runnable? = null

  override fun getLayoutId(): Int = R.layout.dialog_rename

  override fun initViews(view: View, savedInstanceState: Bundle?) {
    // A restored copy replaces any item the caller assigned before recreation.
    savedInstanceState?.let {
      val json = it.getString("ITEM_OPTION_EDIT")
      val type = object : TypeToken<FileItem>() {}.type
      item = Gson().fromJson(json, type)
    }

    item?.let {
      postedRunnable = Runnable {
        // Fill in the current name, then select it without its extension
        val name = it.fileName
        binding.inputText.setText(name)
        val extension = name.substringAfterLast(".")
        // For "photo.jpg", extension is "jpg" and end = 9 - 3 - 1 = 5, so only "photo" is
        // selected; a name without a dot is selected whole.
        val end = if (name.contains(".")) name.length.minus(extension.length).minus(1) else name.length
        binding.inputText.setSelection(0x00, end)
        binding.inputText.requestFocus()
      }
      binding.inputText.post(postedRunnable)
    }

    // Tapping containerLayout still closes the dialog, although isCancelable is false.
    binding.containerLayout.setOnClickListener {
      dismiss()
    }

    binding.firstText.setOnClickListener {
      // This button does not close the dialog itself; the dismissEvent observer below does.
      mainViewModel.onDismissClick(DEFAULT_VALUE)
    }

    binding.secondText.setOnClickListener {

      // Trimming turns a name of only spaces into an empty one, which is rejected below.
      val renameName = binding.inputText.text?.toString()?.trim()

      when {
        renameName.isNullOrEmpty() -> {
          mainViewModel
            .onShowErrorToast(getString(R.string.error_name_cannot_empty))
          return@setOnClickListener
        }

        // A slash is refused because it would place the file under another directory.
        renameName.any { it == '/' } -> {
          mainViewModel
            .onShowErrorToast(getString(R.string.error_invalid_name_character))
          return@setOnClickListener
        }
      }

      item?.let {
        // For "/a.txt" renamed to "b.txt" the parent is "/", giving "//b.txt", which becomes
        // "/b.txt".
        val newPath = "${File(it.path).parent}/$renameName".replace("//", "/")

        if (newPath != it.path) {
          // Another file under the new name is replaced only if the user agrees; the answer comes
          // back through replaceEvent to RenameConfirmHandler. A change of letter case alone is
          // no clash.
          if (File(newPath).exists() && !newPath.equals(it.path, ignoreCase = true)) {
            (requireActivity() as MainActivity).showSameFileDialog(File(newPath).name)
            return@setOnClickListener
          }
          mainViewModel.onConfirmClick(it.path to newPath)
        } else {
          // An unchanged name gets the same error toast as a bad character, and nothing is
          // renamed.
          mainViewModel
            .onShowErrorToast(getString(R.string.error_invalid_name_character))
          return@setOnClickListener
        }
      }
    }

    mainViewModel.dismissEvent.observe(viewLifecycleOwner) {
      dismiss()
    }

    mainViewModel.confirmEvent.observe(viewLifecycleOwner) {
      dismiss()
    }

    // A replace answer left from an earlier clash is cleared before observing.
    mainViewModel.replaceEvent.value = null
    mainViewModel.replaceEvent.observe(viewLifecycleOwner, Observer(RenameConfirmHandler(this)))
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // This is set before the dialog is built, so the back key and outside touches do not cancel
    // it.
    isCancelable = false
    return super.onCreateDialog(savedInstanceState)
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Clearing item means the next showing needs a fresh item.
    item = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // A null item is written as the JSON "null" and read back as null.
    outState.putString("ITEM_OPTION_EDIT", Gson().toJson(item))
  }
}
