package com.velvatra.fileexplorer.file

import android.content.Context
import android.net.Uri
import androidx.work.Configuration
import com.velvatra.fileexplorer.file.data.model.FileBundle

/**
 * The application: Hilt's component is built by BaseApplication; the fields below are the
 * process-wide state the screens and the file service share.
 */
class App : BaseApplication(), Configuration.Provider {
    /** Root of the removable SD card, "" when none is mounted. */
    @JvmField var sdCardPath = ""
    /** Root of a USB drive, "" when none is attached. */
    @JvmField var usbPath = ""
    /** Tree URI granted by the user for writing to the SD card. */
    @JvmField var sdCardTreeUri: Uri? = null
    /** Last notification id handed out; incremented before each new notification. */
    @JvmField var notificationId = 0
    @JvmField var isCompressing = false
    @JvmField var isExtracting = false
    @JvmField var isCopying = false
    @JvmField var isWorking = false
    @JvmField var isBusy = false
    @JvmField var isFileChanged = false
    @JvmField var isDataChanged = false
    /** Set while the app itself changes media, so the media observer does not reload for it. */
    @JvmField var ignoreMediaChanges = false
    /** Compressions queued in the file service, in order. */
    @JvmField val compressingList = mutableListOf<FileBundle>()

    override fun onCreate() {
        // Set before super.onCreate, so anything initialised during it can already call
        // getInstance or appContext.
        app = this
        super.onCreate()
    }

    /** WorkManager starts on first use (FileService's watchdog) with its default settings. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        // Reading getInstance or appContext before onCreate throws, because this is still
        // uninitialised.
        private lateinit var app: App

        // JvmStatic lets Java callers write App.getInstance() without going through Companion.
        @JvmStatic
        fun getInstance(): App = app

        @JvmStatic
        val appContext: Context
            get() = app.applicationContext
    }
}
