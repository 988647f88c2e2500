/*
 * Home screen fragment that wires the recent-files list, a native ad slot, and the category,
 * trash, storage and search buttons, then subscribes to the shared main view model. A category
 * click stores the category and shows an interstitial; when it closes, onInterstitialClosed posts
 * the flag that CategoryNavigator turns into navigation. Helper classes in this package receive
 * the fragment and read or write its binding, view models, files list and adapter. All observers
 * are bound to viewLifecycleOwner, so they end with the view.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.HomeFragmentBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.RecentFilesAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.renmerel.trueads.admob.nativead.NativeAdObserver
import com.renmerel.trueads.internetdetect.networkchecker.NetworkStateLiveData

class HomeFragment : BaseBindingFragment<HomeFragmentBinding, HomeViewModel>() {
    override fun onInterstitialClosed() {
        // postValue lets this be called from any thread; the value is delivered on the main
        // thread.
        viewModel.navigationEvent.postValue(true)
    }

    override fun getViewModelClass() = HomeViewModel::class.java
    override fun getLayoutId(): Int = R.layout.fragment_home

    /**
     * Filled in place by FileListCallback and handed to the adapter as its items.
     */
    val files: MutableList<FileItem> = mutableListOf()

    var adapter:RecentFilesAdapter? = null

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        adapter = RecentFilesAdapter().apply {
            listener = FileItemListener(this@HomeFragment)
        }
        binding.rvRecent.adapter = adapter

        binding.flAds.visibility = View.VISIBLE
        binding.flAds.nativeAdView.setBackgroundColor(0)

        // The native ad is loaded through an observer of the network state
        val activity = requireActivity() as AppCompatActivity
        val idAdmobNative = getString(R.string.admob_id_native_no_media_other)
        // Observed with viewLifecycleOwner as owner, so the observer is removed when this
        // fragment's view is destroyed.
        NetworkStateLiveData.getInstance()
            .observe(viewLifecycleOwner, NativeAdObserver(activity, idAdmobNative, binding.flAds, AdsLoadListener(this)))

        // Observers are attached about 10 ms after setup through the base fragment's handler; the
        // safe call means nothing is posted when it is null.
        handler?.postDelayed({ observeData() }, 10)

        // The index selects the HomeClickListener branch: 0–6 are the categories in
        // CategoryNavigator's order, 7 trash, 8 the storage card, 9 search.
        binding.btnImage.setOnClickListener(HomeClickListener(this, 0))
        binding.btnVideo.setOnClickListener(HomeClickListener(this, 1))
        binding.btnDocument.setOnClickListener(HomeClickListener(this, 2))
        binding.btnMusic.setOnClickListener(HomeClickListener(this, 3))
        binding.btnApk.setOnClickListener(HomeClickListener(this, 4))
        binding.btnDownload.setOnClickListener(HomeClickListener(this, 5))
        binding.btnZip.setOnClickListener(HomeClickListener(this, 6))
        binding.btnTrash.setOnClickListener(HomeClickListener(this, 7))
        binding.storageView.binding?.root?.setOnClickListener(HomeClickListener(this, 8))
        binding.btnSearch.setOnClickListener(HomeClickListener(this, 9))
    }

    private fun observeData(){
        mainViewModel.recentFilesLiveData.observe(viewLifecycleOwner, FunctionObserver(FileListCallback(this)))
        // A true posted before this line is still delivered once the observer attaches, since
        // LiveData replays its latest value.
        viewModel.navigationEvent.observe(viewLifecycleOwner, FunctionObserver(CategoryNavigator(this)))
        mainViewModel.moveTrashResult.observe(viewLifecycleOwner, FunctionObserver(TrashMoveCallback(this)))
        mainViewModel.operationResult.observe(viewLifecycleOwner, FunctionObserver(ResetStateCallback(this)))
        mainViewModel.getSystemStorageSize().observe(viewLifecycleOwner, FunctionObserver(SystemStorageCallback(this)))
        mainViewModel.getTotalStorageSpace().observe(viewLifecycleOwner, FunctionObserver(TotalStorageCallback(this)))
        mainViewModel.applicationStorageLiveData.observe(viewLifecycleOwner, FunctionObserver(ApplicationStorageUpdater(this)))
        mainViewModel.totalSizeLiveData.observe(viewLifecycleOwner, FunctionObserver(AvailableStorageUpdater(this)))
        mainViewModel.documentTotalSizeLiveData.observe(viewLifecycleOwner, FunctionObserver(DocumentStorageUpdater(this)))
        mainViewModel.videoTotalSizeLiveData.observe(viewLifecycleOwner, FunctionObserver(VideoStorageUpdater(this)))
        mainViewModel.getFileCountLiveData().observe(viewLifecycleOwner, FunctionObserver(SumFileUpdater(this)))
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
