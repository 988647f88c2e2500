/*
 * Bottom sheet that gathers an archive name, format, password and output folder for the files in
 * selectedFiles. Its click, spinner and LiveData callbacks read and write its public fields
 * directly. Compression starts either from the compress button or, after a name clash, from
 * CompressConfirmCallback. The fields survive recreation through the saved bundle and return to
 * their defaults when the sheet is dismissed.
 */
package com.velvatra.fileexplorer.file.ui.dialog.compress

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.DialogCompressFileBinding
import com.velvatra.fileexplorer.file.service.FileService
import com.velvatra.fileexplorer.file.ui.adapter.StringSpinnerAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBottomSheetFragment
import com.google.gson.Gson

class CompressFileDialog : BaseBottomSheetFragment<DialogCompressFileBinding>() {
    companion object {
        /**
         * Action code for the compress button; DialogActionClickListener treats 1 as cancel and
         * any other code as choosing a folder.
         */
        const val DEFAULT_COMPRESS_MODE = 0
    }

    var typeAdapter: StringSpinnerAdapter? = null
    var showKeyboardRunnable: Runnable? = null
    /**
     * Files to archive; set before the sheet is shown and restored from JSON after recreation.
     */
    var selectedFiles: List<FileItem> = ArrayList()
    var fileName = ""
    /**
     * This default matches spinner entry 0; CompressTypeSelectedListener overwrites it on each
     * selection.
     */
    var fileType = "zip"
    var password = ""
    /**
     * Starting output folder; the compress click replaces it with whatever folderNameText shows.
     */
    var outputPath = "/storage/emulated/0"
    override fun getLayoutId(): Int {
        return R.layout.dialog_compress_file
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A non-null bundle means the sheet was recreated, so the fields are reloaded from the
        // keys written in onSaveInstanceState; each string falls back to its current value when
        // its key is missing.
        if (savedInstanceState != null) {
            fileName = savedInstanceState.getString("NAME_FILE_COMPRESS", fileName)
            fileType = savedInstanceState.getString("TYPE_FILE_COMPRESS", fileType)
            password = savedInstanceState.getString("PASSWORD_FILE_COMPRESS", password)
            outputPath = savedInstanceState.getString("PATH_FILE_COMPRESS", outputPath)
            // FileItemListToken supplies the generic List<FileItem> type that Gson needs to
            // rebuild the list.
            selectedFiles = Gson().fromJson<List<FileItem>>(
                savedInstanceState.getString("LIST_ITEM_FILE_COMPRESS"),
                FileItemListToken().type
            )
        }
        // Focus and the keyboard request are posted to the edit text so they run after it is
        // attached.
        showKeyboardRunnable = Runnable {
            binding.fileNameEdit.requestFocus()
            val inputMethodManager = binding.fileNameEdit.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.fileNameEdit, InputMethodManager.SHOW_IMPLICIT)
        }
        binding.fileNameEdit.post(showKeyboardRunnable)
        // Spinner positions follow this order; position 0 is zip, matching the fileType default.
        val list = arrayListOf(
            "zip",
            "7z",
            "tar",
            "tar.bz2",
            "tar.gz",
            "tar.xz",
            "tar.lz4",
            "tar.zst"
        )
        typeAdapter =
            StringSpinnerAdapter(requireContext(), R.layout.spinner_item, list)
        binding.archiveFormatSpinner.adapter = typeAdapter
        binding.archiveFormatSpinner.adapter = typeAdapter
        binding.archiveFormatSpinner.onItemSelectedListener =
            CompressTypeSelectedListener(
                this
            )
        binding.compressText.setOnClickListener(
            DialogActionClickListener(
                this,
                DEFAULT_COMPRESS_MODE
            )
        )
        binding.cancelText.setOnClickListener(
            DialogActionClickListener(
                this,
                1
            )
        )
        binding.folderNameText.setOnClickListener(
            DialogActionClickListener(
                this,
                2
            )
        )
        // A folder picked in the storage chooser arrives here and is written into folderNameText.
        mainViewModel.selectedFolderPath.observe(viewLifecycleOwner, CallbackObserver(NameSetCallback(this)))
        // SameFileDialog answers a name clash through confirmEvent (cancel) and replaceEvent
        // (replace or not); an answer left from an earlier clash is cleared first.
        mainViewModel.confirmEvent.observe(viewLifecycleOwner, CallbackObserver(ConfirmStateCallback(this)))
        mainViewModel.replaceEvent.value = null
        mainViewModel.replaceEvent.observe(viewLifecycleOwner, CallbackObserver(CompressConfirmCallback(this)))
        // This intent has no action; the compress run itself is requested later with
        // RUN_COMPRESS_SERVICE.
        val intent = Intent(requireContext(), FileService::class.java)
        requireContext().startService(intent)
    }

    override fun onDestroyView() {
        binding.fileNameEdit.setText("")
        binding.passwordEdit.setText("")
        super.onDestroyView()
    }

    /**
     * Resets every field to its default and clears both edit texts, so the next show of this
     * instance starts empty.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        selectedFiles = ArrayList()
        fileName = ""
        fileType = "zip"
        password = ""
        outputPath = "/storage/emulated/0"
        binding.fileNameEdit.setText("")
        binding.passwordEdit.setText("")
    }

    /**
     * These keys must match the ones read in initView; the file list is stored as a Gson JSON
     * string.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("NAME_FILE_COMPRESS", fileName)
        outState.putString("TYPE_FILE_COMPRESS", fileType)
        outState.putString("PASSWORD_FILE_COMPRESS", password)
        outState.putString("PATH_FILE_COMPRESS", outputPath)
        outState.putString(
            "LIST_ITEM_FILE_COMPRESS",
            Gson().toJson(
                selectedFiles
            )
        )
    }
}
