/*
 * Storage overview screen. Three cards show free and total space for internal storage, the SD card
 * and USB storage, and tapping a card opens its root in the sub-folder screen. Observers for
 * sizes, loading state and path links are tied to the view lifecycle, so they stop when the view
 * is destroyed.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.memory

import android.os.Bundle
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.FragmentMemoryBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment

class MemoryFragment : BaseBindingFragment<FragmentMemoryBinding, MemoryFolderFragment>() {
    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Observer registration is deferred by 10 ms through handler; if handler is null, no
        // observer is attached.
        handler?.postDelayed({
            // Free space of each storage with its total, the loading state, and a path to open in
            // the sub-folder screen.
            mainViewModel.externalSizeLiveData.observe(viewLifecycleOwner, InternalMemoryObserver(this))
            mainViewModel.sdCardSizeLiveData.observe(viewLifecycleOwner, ExtraMemoryObserver(this))
            mainViewModel.usbSizeLiveData.observe(viewLifecycleOwner, OtherMemoryObserver(this))
            mainViewModel.sdCardLoading.observe(viewLifecycleOwner, MemoryLoadingObserver(this))
            mainViewModel.pathRefreshed.observe(viewLifecycleOwner, FolderLinkObserver(this))
        }, 10)
        binding.internalCard.setOnClickListener(StorageClickListener(this, 0))
        binding.extraCard.setOnClickListener(StorageClickListener(this, 1))
        binding.otherCard.setOnClickListener(StorageClickListener(this, 2))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_folder
    }

    override fun getViewModelClass(): Class<MemoryFolderFragment> {
        return MemoryFolderFragment::class.java
    }
}
