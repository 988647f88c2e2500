/*
 * Hosts the main screen, with a pager that only the bottom navigation moves and data loading that
 * waits on permissions. setupView requires storage access (all-files access on Android 11 and
 * later, read permission below that) plus the usage-stats app op. If both hold, it registers the
 * media observer and loads data; otherwise it shows the permission dialog. View-model live data is
 * routed to small handler objects, and EventBus events are received between onAttach and onDetach.
 */
package com.velvatra.fileexplorer.file.ui.main.main

import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.databinding.MainPagerBaseBinding
import com.velvatra.fileexplorer.file.receiver.ContentMediaObserver
import com.velvatra.fileexplorer.file.ui.adapter.pager.MainPagerAdapter
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.dialog.permission.RequestPermissionDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFragment : BaseBindingFragment<MainPagerBaseBinding, MainScreen>() {

    override fun getViewModelClass() = MainScreen::class.java
    override fun getLayoutId(): Int = R.layout.fragment_main

    /**
     * Kept so that showPermissionDialog reuses one instance and onDestroyView can dismiss it.
     */
    var permissionDialog: RequestPermissionDialog? = null
    /**
     * Set by BackPressHandler when the first home-tab back press shows the rating dialog; once it
     * is true, the next such press exits.
     */
    var backPressedOnce = false;
    var pagerAdapter: MainPagerAdapter? = null

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the callback goes away with the view and a new one is
        // added for the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressHandler(this))
        var isGranted: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isGranted = if (Environment.isExternalStorageManager()) {
                val context = requireContext()
                context.hasUsageStatsPermission()
            } else {
                false
            }

            if (isGranted) {
                registerMediaObserver()
            } else {
                showPermissionDialog()
            }
        } else {
            val context = requireContext()
            // Below Android 6, permissions are granted at install time, so read access is assumed.
            val hasReadPermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                true
            } else {
                val result = context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                result == PackageManager.PERMISSION_GRANTED
            }

            isGranted = if (hasReadPermission) {
                val context = requireContext()
                context.hasUsageStatsPermission()
            } else {
                false
            }

            if (isGranted) {
                registerMediaObserver()
            } else {
                showPermissionDialog()
            }
        }

        pagerAdapter = MainPagerAdapter(childFragmentManager, lifecycle)
        binding.pager.adapter = pagerAdapter
        binding.pager.isUserInputEnabled = false
        // With a limit of 3 and four tabs, every page stays created instead of being rebuilt on
        // each tab switch.
        binding.pager.offscreenPageLimit = 3
        binding.bottomNavigation.itemIconTintList = null

        val home = binding.bottomNavigation.findViewById<View>(R.id.fragment_home)
        home.setOnLongClickListener(ConsumeLongClickListener.instance)
        val folder = binding.bottomNavigation.findViewById<View>(R.id.fragment_folder)
        folder.setOnLongClickListener(ConsumeLongClickListener.instance)
        val favourite = binding.bottomNavigation.findViewById<View>(R.id.fragment_favourite)
        favourite.setOnLongClickListener(ConsumeLongClickListener.instance)
        val setting = binding.bottomNavigation.findViewById<View>(R.id.fragment_setting)
        setting.setOnLongClickListener(ConsumeLongClickListener.instance)

        // Tabs map to pager indices 0 to 3 without animation. Setting selectedItemId elsewhere
        // also runs this listener, which is how BackPressHandler and SelectFolderHandler move the
        // pager.
        binding.bottomNavigation.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.fragment_home -> binding.pager.setCurrentItem(0, false)
                R.id.fragment_folder -> binding.pager.setCurrentItem(1, false)
                R.id.fragment_favourite -> binding.pager.setCurrentItem(2, false)
                R.id.fragment_setting -> binding.pager.setCurrentItem(3, false)
            }
            return@setOnNavigationItemSelectedListener true
        }
        // Kind-1 events re-run registerMediaObserver, a current path switches to the folder tab, a
        // posted path is forwarded to that tab, and a non-null favourite list reloads categories.
        mainViewModel.singleLiveEvent.observe(viewLifecycleOwner, MediaReloadHandler(this))
        mainViewModel.currentPath.observe(viewLifecycleOwner, SelectFolderHandler(this))
        mainViewModel.pathLiveData.observe(viewLifecycleOwner, PostSelectedPathHandler(this))
        mainViewModel.favouriteListLiveData.observe(viewLifecycleOwner, RefreshHandler(this))
    }

    /**
     * Only kind 43 with a non-null bundle opens the activity's compress loading dialog; other
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: ListItem) {
        if (messageEvent.kind == 43) {
            val item = messageEvent.bundle
            item?.let {
                val activity = requireActivity() as MainActivity
                activity.showLoadingCompressDialog(item)
            }
        }
    }

    /**
     * Does work only while MainActivity.firstLoadData is false. The flag is set first, so later
     * calls from setupView or MediaReloadHandler return at once.
     */
    fun registerMediaObserver() {
        val activity = requireActivity() as MainActivity
        if(!activity.firstLoadData){
            val activity1 = requireActivity() as MainActivity
            activity1.firstLoadData = true
            val activity2 = requireActivity() as MainActivity
            // An observer already stored on the activity is unregistered before the new one
            // replaces it, so the resolver does not hold two.
            if (activity2.contentObserver != null) {
                val activity3 = requireActivity() as MainActivity
                activity3.contentResolver.unregisterContentObserver(activity3.contentObserver!!)
            }
            val observer = ContentMediaObserver(
                Handler(Looper.getMainLooper()),
                CoroutineScope(Dispatchers.IO)
            )
            val activity3 = requireActivity() as MainActivity
            activity3.contentObserver = observer
            // notifyForDescendants is true, so changes to any uri under the external files table
            // reach the observer.
            requireContext().contentResolver.registerContentObserver(
                MediaStore.Files.getContentUri("external"),
                true,
                observer
            )
            mainViewModel.getRecentFiles()
            mainViewModel.loadAllCategories(requireContext())
            mainViewModel.loadAllMedia(requireContext())
            val activity4 = requireActivity() as MainActivity
            activity4.requestSdCardAccess()
        }
    }

    /**
     * Subscribed from onAttach to onDetach, so events still arrive while no view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Allowing state loss avoids an exception when the view is destroyed after its state was
     * saved.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        permissionDialog?.dismissAllowingStateLoss()
    }

    /**
     * Reuses a dialog already in childFragmentManager under the class-name tag, for example after
     * recreation. It shows the dialog only when it is not already added, so repeated calls do not
     * stack copies.
     */
    fun showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = childFragmentManager.findFragmentByTag(RequestPermissionDialog::class.java.name) as? RequestPermissionDialog ?: RequestPermissionDialog()
        }
        if (permissionDialog?.isAdded != true) {
            permissionDialog?.show(childFragmentManager, RequestPermissionDialog::class.java.name)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}

// Whether the usage-stats app op is allowed for this app.
private fun Context.hasUsageStatsPermission(): Boolean {
    // checkOpNoThrow needs the app's own uid; if the package info lookup fails, the result is
    // false.
    return try {
        val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
        val appOpsManager = getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            applicationInfo.uid,
            applicationInfo.packageName
        ) == AppOpsManager.MODE_ALLOWED
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
