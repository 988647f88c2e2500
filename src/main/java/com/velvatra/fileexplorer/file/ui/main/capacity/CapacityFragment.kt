/*
 * Storage capacity screen that builds a StorageOverviewAdapter wired to CapacityAdapterListener
 * and requests app data usage. It binds many view model LiveData streams to listener classes that
 * are given this fragment. It also shows a native ad when the network state allows. Between attach
 * and detach it listens on EventBus for ListItem events that reload app usage. On resume it
 * refreshes the usage of the app that was last opened in settings. fileItems, storageItems and
 * selectedPosition are public because CapacityAdapterListener reads and writes them.
 */
package com.velvatra.fileexplorer.file.ui.main.capacity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.model.ApplicationData
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.adapter.recycler.StorageOverviewAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.dialog.copy.ViewClickDispatcher
import com.velvatra.fileexplorer.file.ui.main.getAppDataUsageCurrentClick
import com.velvatra.fileexplorer.file.databinding.ApplicationDataBaseBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
class CapacityFragment :
    BaseBindingFragment<ApplicationDataBaseBinding, CapacityDetailFragment>() {

    /**
     * Assigned in setupView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: StorageOverviewAdapter
    /**
     * CapacityAdapterListener reads indexes 0 and 1, so a click that arrives while this list holds
     * fewer than two items throws IndexOutOfBoundsException.
     */
    var fileItems: MutableList<FileItem> = mutableListOf()
    /**
     * Read at selectedPosition both when app settings is opened and in onResume.
     */
    var storageItems: MutableList<ApplicationData> = mutableListOf()
    /**
     * -1 means no app has been chosen; getOrNull in onResume turns it into null, so no refresh
     * runs.
     */
    var selectedPosition = -1

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_capacity

    override fun getViewModelClass(): Class<CapacityDetailFragment> =
        CapacityDetailFragment::class.java

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.applicationList.findViewHolderForAdapterPosition(DEFAULT_TYPE)
        adapter = StorageOverviewAdapter().apply {
            // The listener is set inside apply, before the adapter is attached, so no click can
            // reach an adapter that has no listener.
            listener = CapacityAdapterListener(this@CapacityFragment)
        }
        binding.applicationList.adapter = adapter
        binding.backButton.setOnClickListener(ViewClickDispatcher(this))

        binding.flAds.visibility = View.VISIBLE

        binding.flAds.nativeAdView.setBackgroundColor(Color.TRANSPARENT)
        // Ad loading is tied to the view lifecycle, so it ends with this fragment's view.
        com.renmerel.trueads.internetdetect.networkchecker.NetworkStateLiveData.getInstance()
            .observe(
                viewLifecycleOwner,
                com.renmerel.trueads.admob.nativead.NativeAdObserver(
                    requireActivity() as AppCompatActivity,
                    getString(R.string.admob_id_native_no_media_other),
                    binding.flAds,
                    NativeAdListener(this@CapacityFragment)
                )
            )

        // The request runs before the observers below are attached; LiveData still delivers its
        // latest value to each observer once that observer becomes active.
        mainViewModel.getListAppDataUsage(requireContext())

        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed, and
        // a later setupView for a new view does not pile up duplicates.
        mainViewModel.appUsageLiveData.observe(viewLifecycleOwner, Observer(FileListListener(this)))

        mainViewModel.largeFilesLiveData.observe(viewLifecycleOwner, Observer(SelectedListListener(this)))

        mainViewModel.renameSuccess.observe(
            viewLifecycleOwner,
            Observer(FragmentFlagListener(this))
        )

        mainViewModel.selectedAppLiveData.observe(viewLifecycleOwner, Observer(ItemReplaceListener(this)))

        mainViewModel.videoFilesLiveData.observe(viewLifecycleOwner, Observer(LargeFileSizeListener(this)))

        mainViewModel.sdCardTotalLiveData.observe(viewLifecycleOwner, Observer(ImageSizeListener(this)))

        mainViewModel.documentSdCardSizeLiveData.observe(viewLifecycleOwner, Observer(AudioSizeListener(this)))

        mainViewModel.sdCardSizeLiveData.observe(viewLifecycleOwner, Observer(VideoSizeListener(this)))

        mainViewModel.documentExternalSizeLiveData.observe(viewLifecycleOwner, Observer(DocumentSizeListener(this)))

        mainViewModel.internalTotalLiveData.observe(viewLifecycleOwner, Observer(TotalSizeListener(this)))

        mainViewModel.externalSizeLiveData.observe(viewLifecycleOwner, Observer(FreeSizeListener(this)))

        mainViewModel.getSystemStorageLiveData().observe(viewLifecycleOwner, Observer(UsedSizeListener(this)))

        mainViewModel.videoExternalSizeLiveData.observe(viewLifecycleOwner, Observer(ShareSizeListener(this)))

        mainViewModel.sdCardVideoSizeLiveData.observe(viewLifecycleOwner, Observer(ReservedSizeListener(this)))

        mainViewModel.applicationStorageLiveData.observe(viewLifecycleOwner, Observer(OtherSizeListener(this)))

        mainViewModel.isNameFilter.observe(viewLifecycleOwner, Observer(SelectionFlagListener(this)))

        mainViewModel.moveCompleted.observe(viewLifecycleOwner, Observer(TrashResultListener(this)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registration runs from attach to detach, so events still arrive when the view is gone;
        // the requireContext call in onEvent succeeds throughout that time.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: ListItem) {
        // Kinds 41 and 42 both reload app usage; any other kind is ignored.
        if (messageEvent.kind == 41) {
            mainViewModel.getListAppDataUsage(requireContext())
        } else if (messageEvent.kind == 42) {
            mainViewModel.getListAppDataUsage(requireContext())
        }
    }

    override fun onResume() {
        super.onResume()
        // For example, a selectedPosition of -1 or past the end gives null, and an empty package
        // name is also dropped, so nothing is launched.
        val packageName = storageItems.getOrNull(selectedPosition)?.packageName
            ?.takeIf { it.isNotEmpty() }
        if (packageName != null) {
            // The context is taken before launching, so the coroutine never calls requireContext
            // on a fragment that may have detached by then.
            val context = requireContext()
            // viewModelScope outlives the fragment's view and is cancelled only when the view
            // model is cleared.
            mainViewModel.viewModelScope.launch {
                mainViewModel.getAppDataUsageCurrentClick(context, packageName)
            }
        }
    }
}
