/*
 * Shows a bottom sheet with internal storage, SD card and USB rows, and hands each tap to a
 * StorageDialogClickListener that reads the items, actionType and pasteType fields set by the
 * caller. Free and total labels are filled from mainViewModel LiveData through callbacks wrapped
 * in FunctionObserverAdapter. These are registered 100 ms after initView under viewLifecycleOwner.
 * actionType and pasteType survive recreation through the saved-state bundle, but items does not.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.View.VISIBLE
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.StorageBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBottomSheetFragment

class ChooseStorageDialog :
    BaseBottomSheetFragment<StorageBaseBinding>() {
    /**
     * Bundle keys that onSaveInstanceState writes and initView reads back, so both must use these
     * same strings.
     */
    private val killActionKey = "KEY_TYPE_ACTION_KILL_APP"
    private val pasteKillKey = "KEY_TYPE_PASTE_KILL_APP"

    /**
     * Files whose sizes the click listener sums for its capacity check; an empty list totals 0 and
     * always passes.
     */
    var items: List<FileItem> = ArrayList()
    /**
     * The -1 default matches no branch in the listener, so a storage row then only debounces and
     * the sheet stays open.
     */
    var actionType = -1
    var pasteType = -1
    override fun getLayoutId(): Int {
        return R.layout.dialog_choose_storage
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            actionType = it.getInt(killActionKey, actionType)
            pasteType = it.getInt(pasteKillKey, pasteType)
        }
        // Tapping outside the rows closes the sheet; each storage row opens the next step for
        // actionType.
        binding.rootFrame.setOnClickListener(StorageDialogClickListener(this, NO_ACTION))
        binding.bgInternalStorage.setOnClickListener(StorageDialogClickListener(this, 1))
        binding.bgSdCard.setOnClickListener(StorageDialogClickListener(this, 2))
        binding.bgUsb.setOnClickListener(StorageDialogClickListener(this, 3))
        // handler comes from the base class; when it is null nothing below runs and no label is
        // filled.
        handler?.postDelayed({
            val sdcardPath = App.getInstance().sdCardPath
            // Without an SD card path only the internal label is observed here;
            // StorageLabelObserver still attaches the SD and USB observers itself.
            if (sdcardPath.isNullOrEmpty()) {
                mainViewModel.internalFreeSize.observe(
                    viewLifecycleOwner,
                    FunctionObserverAdapter(StorageLabelObserver(this))
                )
            } else {
                // The USB row is made visible only when an SD card path exists, and
                // closeDialogEvent is observed only in this branch.
                binding.storageUsb.visibility = VISIBLE
                mainViewModel.internalFreeSize.observe(
                    viewLifecycleOwner,
                    FunctionObserverAdapter(StorageLabelObserver(this))
                )
                mainViewModel.sdCardLoading.observe(
                    viewLifecycleOwner,
                    FunctionObserverAdapter(
                        ProgressVisibilityCallback(this)
                    )
                )
                mainViewModel.sdCardFreeSize.observe(
                    viewLifecycleOwner,
                    FunctionObserverAdapter(
                        FreeStorageTextUpdater(this)
                    )
                )
                mainViewModel.usbFreeSize.observe(
                    viewLifecycleOwner,
                    FunctionObserverAdapter(
                        TotalStorageTextUpdater(this)
                    )
                )
                mainViewModel.closeDialogEvent.observe(
                    viewLifecycleOwner,
                    FunctionObserverAdapter(DismissOnNonNullCallback(this))
                )

            }
        }, 100)

    }


    /**
     * Stores actionType and pasteType so that they survive recreation; initView reads them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(killActionKey, actionType)
        outState.putInt(pasteKillKey, pasteType)
    }

    companion object {
        /**
         * Zero serves both as the backdrop's actionId and as the actionType that opens the folder
         * chooser.
         */
        const val NO_ACTION = 0
    }
}
