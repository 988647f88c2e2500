package com.velvatra.fileexplorer.file.ui.main

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.model.FileBundle
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.LoadingLayoutBinding
import com.velvatra.fileexplorer.file.receiver.ContentMediaObserver
import com.velvatra.fileexplorer.file.receiver.PackageReceiver
import com.velvatra.fileexplorer.file.receiver.SdCardReceiver
import com.velvatra.fileexplorer.file.ui.base.BaseBindingActivity
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The single main screen: hosts the navigation graph (MainFragment with its four tabs, then every
 * other screen) and the loading overlays, and owns the shared dialogs of BaseBindingActivity.
 */
class MainActivity : BaseBindingActivity<LoadingLayoutBinding, MainViewModel>() {
    /** Controller of the activity's nav host; the folder tab navigates with navHostFragment's. */
    var navController: NavController? = null
    /** Controller of the activity's own nav host. */
    var rootNavController: NavController? = null
    var navHostFragment: NavHostFragment? = null

    /** Set once the media observer is registered and the first load has run. */
    var firstLoadData = false
    var contentObserver: ContentMediaObserver? = null

    var lastDeleteForeverTime = 0L
    var lastProgressDialogShownTime = 0L

    /** Touches are swallowed until this uptime, so a double tap cannot start an action twice. */
    private var touchBlockedUntil = 0L

    private val sdCardReceiver = SdCardReceiver()
    private val packageReceiver = PackageReceiver()

    /**
     * Registered as a property, during construction, because launchers must be registered before
     * the activity is started; a cancelled picker returns null and stores nothing.
     */
    private val sdCardAccess =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            if (uri != null) {
                // Persists both grants so SD card access outlives a restart of the app.
                contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                App.getInstance().sdCardTreeUri = uri
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun initData(savedInstanceState: Bundle?) {
        // Only on a fresh start, so a recreation does not repeat the notification's action; later
        // intents arrive through onNewIntent.
        if (savedInstanceState == null) openFromNotification(intent)
    }

    override fun initView() {
        // The container must be a NavHostFragment, or this cast throws.
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        rootNavController = navHostFragment?.navController
        navController = rootNavController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A card or drive put in or taken out arrives as 35/36, a media count change as 3/4.
        EventBus.getDefault().register(this)
        // Media mount and eject broadcasts carry a file URI, so a filter without the file scheme
        // would not match them.
        val storageFilter = IntentFilter().apply {
            addAction(Intent.ACTION_MEDIA_MOUNTED)
            addAction(Intent.ACTION_MEDIA_EJECT)
            addDataScheme("file")
        }
        // An app removed or installed arrives as 41/42, which reload the capacity screen's apps.
        val packageFilter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_ADDED)
            // Package broadcasts carry a package URI, hence this scheme.
            addDataScheme("package")
        }
        // The overload with the export flag exists only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(sdCardReceiver, storageFilter, RECEIVER_EXPORTED)
            registerReceiver(packageReceiver, packageFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(sdCardReceiver, storageFilter)
            registerReceiver(packageReceiver, packageFilter)
        }
    }

    override fun onDestroy() {
        // Mirrors the registrations in onCreate; unregisterReceiver throws for a receiver that is
        // not registered.
        unregisterReceiver(sdCardReceiver)
        unregisterReceiver(packageReceiver)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openFromNotification(intent)
    }

    /**
     * Opens what a FileService notification points at: the progress of the running compression
     * (through MainFragment, kind 43) or extraction, or the folder a finished job wrote to.
     */
    fun openFromNotification(intent: Intent) {
        val item = intent.getStringExtra("ITEM_LOADING_COMPRESS")
        // The compress flag wins over the extract flag; the success paths are read only when
        // neither is set, compress before extract.
        when {
            intent.getBooleanExtra("SHOW_DIALOG_LOADING_COMPRESS", false) ->
                EventBus.getDefault().post(ListItem(43, Gson().fromJson(item, FileBundle::class.java)))
            intent.getBooleanExtra("SHOW_DIALOG_LOADING_EXTRACT", false) ->
                showExtractFileDialog(Gson().fromJson(item, FileItem::class.java))
            else -> (intent.getStringExtra("PATH_COMPRESS_SUCCESS") ?: intent.getStringExtra("PATH_EXTRACT_SUCCESS"))?.let {
                viewModel.currentPath.postValue(it)
                viewModel.pathLiveData.postValue(it)
            }
        }
    }

    /**
     * Delivered on the main thread, since the handlers use the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ListItem) {
        when (event.kind) {
            // Media files were deleted or added elsewhere: the lists and the folder shown reload.
            3, 4 -> {
                refreshFiles()
                viewModel.refreshFolder("")
            }
            // A storage was mounted or ejected: the SD card and USB roots are found again, then
            // their sizes.
            35, 36 -> {
                viewModel.appRepository.initPaths()
                viewModel.loadAllCategories(this)
            }
        }
    }

    fun disableTouchForMillis(millis: Long) {
        // Uptime, not wall clock, so clock changes neither shorten nor stretch the block. Example:
        // 500 at uptime 10 000 blocks until 10 500.
        touchBlockedUntil = SystemClock.uptimeMillis() + millis
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true consumes the event, so no view sees it.
        if (SystemClock.uptimeMillis() < touchBlockedUntil) return true
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Asks for write access to the SD card through the system folder picker, when a card is
     * mounted and no access was granted yet.
     */
    fun requestSdCardAccess() {
        if (App.getInstance().sdCardPath.isNotEmpty() && App.getInstance().sdCardTreeUri == null) {
            sdCardAccess.launch(null)
        }
    }

    /** Reloads the categories, media and recent files after files were moved or deleted. */
    fun refreshFiles() {
        viewModel.loadAllCategories(this)
        viewModel.loadAllMedia(this)
        viewModel.getRecentFiles()
    }

    companion object {
        const val defaultCode = 0
    }
}
