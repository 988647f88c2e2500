package com.velvatra.fileexplorer.file.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.LoadingLayoutBinding
import com.velvatra.fileexplorer.file.receiver.ContentMediaObserver
import com.velvatra.fileexplorer.file.ui.base.BaseBindingActivity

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

    private val sdCardAccess =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            if (uri != null) {
                contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                App.getInstance().sdCardTreeUri = uri
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initView() {
        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        rootNavController = navHostFragment?.navController
        navController = rootNavController
    }

    fun disableTouchForMillis(millis: Long) {
        touchBlockedUntil = SystemClock.uptimeMillis() + millis
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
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

    /** Reloads the categories and media after files were moved or deleted. */
    fun refreshFiles() {
        viewModel.loadAllCategories(this)
        viewModel.loadAllMedia(this)
    }

    companion object {
        const val defaultCode = 0
    }
}
