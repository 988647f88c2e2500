package com.velvatra.fileexplorer.file.ui.main

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.common.EventLiveData
import com.velvatra.fileexplorer.file.data.model.language.LanguageState
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.local.room.ItemDao
import com.velvatra.fileexplorer.file.data.model.ApplicationData
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.data.repository.AppConfigRepository
import com.velvatra.fileexplorer.file.data.repository.AppDispatchers
import com.velvatra.fileexplorer.file.data.repository.AppRepository
import com.velvatra.fileexplorer.file.data.repository.StorageRepository
import com.velvatra.fileexplorer.file.data.repository.SystemCacheOneAppScan
import com.velvatra.fileexplorer.file.ui.base.BaseViewModel
import com.velvatra.fileexplorer.file.ui.main.capacity.ItemSizeDescComparator
// The member searchZip below would shadow the extension of the same name.
import com.velvatra.fileexplorer.file.ui.main.searchZip as searchZipIn
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Activity-scoped state of the main screen, shared by its fragments and dialogs. The work itself
 * is in the classes and extensions beside this file; each function here launches one of them on
 * IO. Two StorageRepository instances come in: appRepository for free space and category sizes,
 * applicationRepository (getApplicationRepository) for totals and folder sizes.
 */
class MainViewModel(
    val fileRepository: AppRepository,
    val appRepository: StorageRepository,
    private val applicationRepository: StorageRepository,
    private val dispatchers: AppDispatchers,
    val trashRepository: AppConfigRepository,
) : BaseViewModel() {

    val trashDao: ItemDao
        get() = trashRepository.itemDao

    // Failures in the launched bodies are only logged.
    private val errorHandler = MainViewModelExceptionHandler(this)

    private val delayHandler = Handler(Looper.getMainLooper())

    // Category lists, set by the LoadAll*/ListUpdate bodies.
    val imageFilesLiveData = MutableLiveData<List<FileItem>>()
    val videoFilesLiveData = MutableLiveData<List<FileItem>>()
    val documentFilesLiveData = MutableLiveData<List<FileItem>>()
    val musicFilesLiveData = MutableLiveData<List<FileItem>>()
    val apkFilesLiveData = MutableLiveData<List<FileItem>>()
    val downloadFilesLiveData = MutableLiveData<List<FileItem>>()
    val archiveFilesLiveData = MutableLiveData<List<FileItem>>()

    // The names the category screens observe the same lists under.
    val imagesData: MutableLiveData<List<FileItem>> get() = imageFilesLiveData
    val videosData: MutableLiveData<List<FileItem>> get() = videoFilesLiveData
    val documentsData: MutableLiveData<List<FileItem>> get() = documentFilesLiveData
    val musicData: MutableLiveData<List<FileItem>> get() = musicFilesLiveData
    val apksData: MutableLiveData<List<FileItem>> get() = apkFilesLiveData
    val downloadsData: MutableLiveData<List<FileItem>> get() = downloadFilesLiveData
    val zipsData: MutableLiveData<List<FileItem>> get() = archiveFilesLiveData

    // The archives, as the search-all and archive searches read them.
    val otherFilesLiveData: MutableLiveData<List<FileItem>> get() = archiveFilesLiveData
    val allFilesLiveData = MutableLiveData<List<FileItem>>()
    val allItemsLiveData = MutableLiveData<List<FileItem>>()
    val fileList = MutableLiveData<List<FileItem>>()
    val listFolderLiveData = MutableLiveData<List<FileItem>>()
    val recentFilesLiveData = MutableLiveData<List<FileItem>>()
    val largeFilesLiveData = MutableLiveData<List<FileItem>>()

    // Search results.
    val imageSearchLiveData = MutableLiveData<MutableList<FileItem>>()
    val videoSearchLiveData = MutableLiveData<MutableList<FileItem>>()
    val documentSearchLiveData = MutableLiveData<MutableList<FileItem>>()
    val apkSearchLiveData = MutableLiveData<MutableList<FileItem>>()
    val downloadSearchLiveData = MutableLiveData<MutableList<FileItem>>()
    val musicSearchLiveData = MutableLiveData<MutableList<FileItem>>()
    val folderFilesLiveData = MutableLiveData<MutableList<FileItem>>()
    val folderSearchLiveData = MutableLiveData<MutableList<FileItem>>()
    val allItemsSearchLiveData = MutableLiveData<List<FileItem>>()
    val favouriteSearchLiveData = MutableLiveData<MutableList<ItemFavourite>>()
    val trashSearchLiveData = MutableLiveData<List<ItemTrash>>()

    // Favourites.
    val favouriteListLiveData = MutableLiveData<MutableList<ItemFavourite>>()
    // The name the single-file option sheet reads and updates the same list under.
    val favouriteItems: MutableLiveData<MutableList<ItemFavourite>> get() = favouriteListLiveData
    val insertFavouriteItem = MutableLiveData<Long>()
    val favouriteIdLiveData = MutableLiveData<Long>()
    val favouriteStatusLiveData = MutableLiveData<Boolean>()

    // Trash.
    val trashList = MutableLiveData<List<ItemTrash>>()
    val trashFilesLiveData = MutableLiveData<List<ItemTrash>>()
    val trashLiveData = MutableLiveData<Boolean>()
    val deleteLiveData = MutableLiveData<Boolean>()
    val moveTrashEvent = MutableLiveData<Boolean>()
    val moveCompleted = MutableLiveData<Boolean>()
    // The name Home reads the same move-to-trash result under.
    val moveTrashResult: MutableLiveData<Boolean> get() = moveCompleted
    val toggleState = MutableLiveData<Boolean>()
    val selectionMode = MutableLiveData<Boolean>()

    // Storage sizes in bytes. Free space: externalSizeLiveData, sdCardSizeLiveData,
    // usbSizeLiveData and their sum totalSizeLiveData (StorageSizeLoader).
    val externalSizeLiveData = MutableLiveData<Long>()
    val sdCardSizeLiveData = MutableLiveData<Long>()
    val usbSizeLiveData = MutableLiveData<Long>()
    val totalSizeLiveData = MutableLiveData<Long>()
    val internalTotalLiveData = MutableLiveData<Long>()
    val sdCardTotalLiveData = MutableLiveData<Long>()
    val usbTotalLiveData = MutableLiveData<Long>()
    val totalStorageLiveData = MutableLiveData<Long>()
    val documentExternalSizeLiveData = MutableLiveData<Long>()
    val documentSdCardSizeLiveData = MutableLiveData<Long>()
    val documentUsbSizeLiveData = MutableLiveData<Long>()
    val documentTotalSizeLiveData = MutableLiveData<Long>()
    val videoExternalSizeLiveData = MutableLiveData<Long>()
    val sdCardVideoSizeLiveData = MutableLiveData<Long>()
    val videoTotalSizeLiveData = MutableLiveData<Long>()
    val applicationStorageLiveData = MutableLiveData<Long>()
    private val systemStorageLiveData = MutableLiveData<Long>()
    private val fileCountLiveData = MutableLiveData<Int>()
    // The names the storage chooser reads the same free and total sizes under.
    val internalFreeSize: MutableLiveData<Long> get() = externalSizeLiveData
    val internalAvailableSize: MutableLiveData<Long> get() = externalSizeLiveData
    val internalTotalSize: MutableLiveData<Long> get() = internalTotalLiveData
    val sdCardFreeSize: MutableLiveData<Long> get() = sdCardSizeLiveData
    val sdCardTotalSize: MutableLiveData<Long> get() = sdCardTotalLiveData
    val usbFreeSize: MutableLiveData<Long> get() = usbSizeLiveData
    val usbTotalSize: MutableLiveData<Long> get() = usbTotalLiveData
    val sdCardLoading = MutableLiveData<Boolean>()
    val appUsageLiveData = MutableLiveData<List<ApplicationData>>()
    val selectedAppLiveData = MutableLiveData<ApplicationData>()

    // SD card present (CheckSdCardCoroutine) and USB device attached (CheckExistUsb).
    val isNameFilter = MutableLiveData<Boolean>()
    val isSizeFilter = MutableLiveData<Boolean>()

    // Selected items and paths handed between screens.
    val fileInfoLiveData = MutableLiveData<FileItem>()
    val informationItem = MutableLiveData<FileItem>()
    val selectedFileInfo = MutableLiveData<FileItem>()
    val extractItem = MutableLiveData<FileItem>()
    val fileDetailLiveData = MutableLiveData<ItemTrash>()
    val selectedItems = MutableLiveData<List<FileItem>>()
    val selectedFiles = MutableLiveData<List<FileItem>>()
    val appListLiveData = MutableLiveData<List<FileItem>>()
    val pendingVideoPath = MutableLiveData<String>()
    val pathLiveData = MutableLiveData<String>()
    val currentPath = MutableLiveData<String>()
    val openFolderPath = MutableLiveData<String>()
    val selectedFolderPath = MutableLiveData<String>()
    val pathRefreshed = MutableLiveData<String>()
    val renamedPath = MutableLiveData<String>()
    val closeDialogEvent = MutableLiveData<String>()

    @JvmField
    val newName = MutableLiveData<String>()

    // Events; most are cleared by their observer posting null.
    val copyMoveRequest = MutableLiveData<Boolean>()
    val pasteClosed = MutableLiveData<Boolean>()
    val refreshPath = MutableLiveData<Boolean>()
    val reset = MutableLiveData<Boolean>()
    val resetTrigger = MutableLiveData<Boolean>()
    val hideProgress = MutableLiveData<Boolean>()
    val clearSelection = MutableLiveData<Boolean>()
    val reloadTrigger = MutableLiveData<Int>()
    val exitSelectionEvent = MutableLiveData<Boolean>()
    val isGridView = MutableLiveData<Boolean>()
    // The name the copy dialog reports a finished paste under (the paste screen closes, lists reload).
    val copyCompleted: MutableLiveData<Boolean> get() = isGridView
    val isSortedAsc = MutableLiveData<Boolean>()
    val operationState = MutableLiveData<Boolean>()
    val operationResult = MutableLiveData<Boolean>()
    val loadingState = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val searchActive = MutableLiveData<Boolean>()
    val isSuccess = MutableLiveData<Boolean>()
    val renameSuccess = MutableLiveData<Boolean>()
    val triggerRefresh = MutableLiveData<Boolean>()
    val getRefreshFloatingActionsParam = MutableLiveData<Boolean>()
    val isAdded = MutableLiveData<Boolean>()
    val closeEvent = MutableLiveData<Boolean>()
    val navigateBackEvent = MutableLiveData<Boolean>()
    val hasStorage = MutableLiveData<Boolean>()
    val booleanEvent = MutableLiveData<Boolean>()
    val actionDone = MutableLiveData<Boolean>()
    val sortEvent = MutableLiveData<ListItem>()
    val itemEvent = MutableLiveData<ListItem>()
    val singleLiveEvent = MutableLiveData<ListItem>()
    // The name the large-files screen reads the multi-file sheet's events (kind 19) under.
    val messageEvent: MutableLiveData<ListItem> get() = singleLiveEvent
    val isSelectionMode = MutableLiveData<ListItem>()

    // One-shot, so a rename dialog opened later is not closed at once by an old value.
    val dismissEvent = EventLiveData<Int>()

    @JvmField
    val confirmEvent = EventLiveData<Boolean>()

    @JvmField
    val replaceEvent = MutableLiveData<Boolean>()

    @JvmField
    val actionEvent = MutableLiveData<ListItem>()

    // The extract dialogs close the extract screen through the events it observes.
    @JvmField
    val extractDismissed: MutableLiveData<Boolean> = navigateBackEvent

    @JvmField
    val extractCancelled: MutableLiveData<Boolean> = closeEvent

    @JvmField
    val finishEvent = MutableLiveData<Boolean>()

    @JvmField
    val rated = MutableLiveData<Boolean>()

    // The languages the settings offer, with the index of the one in use.
    val languageLiveData = MutableLiveData<LanguageState>()

    fun getApplicationRepository(): StorageRepository = applicationRepository

    fun getSystemStorageLiveData(): MutableLiveData<Long> = systemStorageLiveData

    fun getFileCountLiveData(): MutableLiveData<Int> = fileCountLiveData

    fun getSystemStorageSize(): LiveData<Long> = systemStorageLiveData

    fun getTotalStorageSpace(): LiveData<Long> = totalStorageLiveData

    private fun launchIo(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(dispatchers.io + errorHandler, block = block)

    private fun launchDatabase(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(dispatchers.database + errorHandler, block = block)

    /**
     * Storage figures for Home and the storage dialogs (free, total, system, documents, videos,
     * apps, file count), SD card and USB presence, the favourites and the trash.
     */
    fun loadAllCategories(context: Context) {
        val appContext = context.applicationContext
        // Totals first: the "free/total" texts read the total when the free space arrives.
        launchIo {
            TotalStorageLoader(this@MainViewModel)()
            StorageSizeLoader(this@MainViewModel).load()
        }
        launchIo { SystemStorageLoader(this@MainViewModel)() }
        launchIo { DocumentStorageSizeLoader(this@MainViewModel, appContext).load() }
        launchIo { VideoStorageJob(this@MainViewModel, appContext).execute() }
        launchIo { FileCountLoader(this@MainViewModel, appContext)() }
        launchIo { getApplicationStorage(appContext) }
        launchIo { CheckSdCardCoroutine(this@MainViewModel).run() }
        launchIo { CheckExistUsb(this@MainViewModel, appContext)() }
        refreshFavourites()
        getAllTrash()
    }

    fun getLanguages(context: Context) {
        launchIo { LanguageFetcher(this@MainViewModel, context.applicationContext)() }
    }

    // The seven category lists.
    fun loadAllMedia(context: Context) {
        getAllImage(context)
        getAllVideo(context)
        getAllDocument(context)
        getAllMusic(context)
        getAllApk(context)
        getAllDownloads(context)
        getAllArchive(context)
    }

    // Reloads the category lists, only once storage access has been granted.
    fun loadCategoriesWithPermission(context: Context) {
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (granted) loadAllMedia(context)
    }

    fun getRecentFiles() {
        launchIo { GetListRecentFileCoroutine(this@MainViewModel, App.appContext)() }
    }

    fun getAllImage(context: Context) =
        loadCategory(context, AppRepository::getAllImage) { LoadAllImageCoroutine(this, it)() }

    fun getAllVideo(context: Context) =
        loadCategory(context, AppRepository::getAllVideo) { VideoListUpdate(this, it)() }

    fun getAllDocument(context: Context) =
        loadCategory(context, AppRepository::getAllDocument) {
            documentFilesLiveData.value = it
            getListLargeFile()
        }

    fun getAllMusic(context: Context) =
        loadCategory(context, AppRepository::getAllMusic) { MusicListUpdate(this, it)() }

    fun getAllApk(context: Context) =
        loadCategory(context, AppRepository::getAllApk) { LoadAllApkCoroutine(this, it)() }

    fun getAllArchive(context: Context) =
        loadCategory(context, AppRepository::getAllArchive) { LoadAllArchiveCoroutine(this, it)() }

    fun getAllDownloads(context: Context) {
        val appContext = context.applicationContext
        launchIo { GetAllDownloadCoroutine(this@MainViewModel, appContext)() }
    }

    // Reads a category on IO and hands it to its body on the main thread, which the bodies that
    // set LiveData values directly need.
    private fun <T> loadCategory(
        context: Context,
        query: AppRepository.(Context) -> T,
        publish: suspend (T) -> Unit
    ) {
        val appContext = context.applicationContext
        launchIo {
            val list = fileRepository.query(appContext)
            withContext(dispatchers.main) { publish(list) }
        }
    }

    fun getAllTrash() {
        launchDatabase { trashList.postValue(trashRepository.getAllTrash()) }
    }

    // Files of at least LARGE_FILE_SIZE from the loaded lists, largest first.
    fun getListLargeFile() {
        launchIo {
            val files = listOf(
                imageFilesLiveData, videoFilesLiveData, documentFilesLiveData, musicFilesLiveData,
                apkFilesLiveData, downloadFilesLiveData, archiveFilesLiveData
            ).flatMap { it.value ?: emptyList() }
                .filter { it.size >= LARGE_FILE_SIZE }
                .distinctBy { it.path }
                .sortedByDescending { it.size }
            largeFilesLiveData.postValue(files)
        }
    }

    // Launchable apps other than this one with their cache and data size, largest first.
    fun getListAppDataUsage(context: Context) {
        val appContext = context.applicationContext
        launchIo {
            val apps = appContext.packageManager
                .getInstalledApplications(PackageManager.GET_META_DATA)
                .mapNotNull {
                    SystemCacheOneAppScan(appContext, it.packageName, appRepository).scan()
                }
                .sortedWith(ItemSizeDescComparator())
            appUsageLiveData.postValue(apps)
        }
    }

    // Runs the searches of the search-all screen again, after its files changed.
    fun getListAllItemFile(query: String) {
        searchVideo(query)
        searchDocument(query)
        searchImage(query)
        searchApk(query)
        searchAll(query)
    }

    fun searchImage(query: String) = searchCategory(imageFilesLiveData, imageSearchLiveData, query)

    fun searchVideo(query: String) = searchCategory(videoFilesLiveData, videoSearchLiveData, query)

    fun searchDocument(query: String) =
        searchCategory(documentFilesLiveData, documentSearchLiveData, query)

    fun searchApk(query: String) = searchCategory(apkFilesLiveData, apkSearchLiveData, query)

    fun searchDownload(query: String) {
        launchIo { SearchDownloadTask(this@MainViewModel, query)() }
    }

    fun searchMusic(query: String) {
        launchIo { SearchMusicTask(this@MainViewModel, query)() }
    }

    fun searchZip(query: String) {
        launchIo { searchZipIn(query) }
    }

    // Music and other files.
    fun searchAll(query: String) {
        launchIo { searchOther(query) }
    }

    fun searchFavourite(query: String) {
        launchIo { SearchFavouriteTask(this@MainViewModel, query)() }
    }

    // Matches as the Search*Task bodies do (file name, any case); null while the list is unset.
    private fun searchCategory(
        source: LiveData<List<FileItem>>,
        result: MutableLiveData<MutableList<FileItem>>,
        query: String
    ) {
        launchIo {
            val key = query.uppercase(Locale.ROOT)
            result.postValue(
                source.value?.filter { it.fileName.uppercase(Locale.ROOT).contains(key) }
                    ?.toMutableList()
            )
        }
    }

    // Folder listing for the paste screen.
    fun loadFolder(path: String) {
        launchIo { fileList.postValue(fileRepository.listFolder(path)) }
    }

    // Sub-folders only, for the folder picker.
    fun getListFolder(path: String) {
        launchIo {
            listFolderLiveData.postValue(fileRepository.listFolder(path).filter { it.isDirectory })
        }
    }

    // Folder listing for the folder tab.
    fun setPath(path: String) {
        launchIo { folderFilesLiveData.postValue(fileRepository.listFolder(path)) }
    }

    fun updateCurrentPath(path: String) = setPath(path)

    // Reloads the lists after files were added elsewhere (extract, compress, paste).
    fun applyFilters(context: Context) {
        loadAllMedia(context)
        loadAllCategories(context)
    }

    // Asks the folder tab to reload the listing it shows, which may hold path.
    fun refreshFolder(path: String) {
        refreshPath.postValue(true)
    }

    // Clears App.isBusy a moment after the last call.
    fun resetDelayHandler() {
        delayHandler.removeCallbacks(ResetFlagRunnable.instance)
        delayHandler.postDelayed(ResetFlagRunnable.instance, RESET_DELAY_MILLIS)
    }

    // A screen restored after the process died finds this view model empty, so it reloads.
    fun restoreState() {
        loadAllMedia(App.appContext)
        refreshFavourites()
    }

    // Posts the new row id to insertFavouriteItem.
    fun insertFavourite(item: ItemFavourite) {
        launchDatabase { insertFavouriteItem.postValue(fileRepository.insertFavourite(item)) }
    }

    fun deleteFavourite(path: String) {
        launchDatabase { DeleteFavouriteCoroutine(this@MainViewModel, path)() }
    }

    fun removeFile(path: String) = deleteFavourite(path)

    // Queued after any insert or delete launched before, so it reads them.
    fun refreshFavourites() {
        launchDatabase { GetAllFavouriteCoroutine(this@MainViewModel)() }
    }

    fun updateFavouriteFile() = refreshFavourites()

    fun renameFile(context: Context, file: File, newFile: File) {
        val appContext = context.applicationContext
        launchIo {
            val renamed = RenameFileAction(this@MainViewModel, file.path, newFile.path, newFile.name).run()
            // MediaStore forgets the old path and lists the new one.
            MediaScannerConnection.scanFile(
                appContext, arrayOf(file.path, newFile.path), null, null
            )
            renamedPath.postValue(newFile.path)
            renameSuccess.postValue(renamed)
            // The folder tab lists its folder again, under the new name.
            refreshFolder(newFile.path)
            loadAllMedia(appContext)
            refreshFavourites()
        }
    }

    /**
     * Moves the files into the trash folder and stores a row for each one moved, then reloads the
     * lists and the trash; moveCompleted tells the waiting dialog, moveTrashEvent a category
     * screen.
     */
    fun moveFileTrash(context: Context, trashItems: List<FileItem>) {
        val appContext = context.applicationContext
        val items = trashItems.toList()
        launchDatabase {
            App.getInstance().isDataChanged = true
            items.forEach { item ->
                trashRepository.moveToTrash(appContext, item)?.let {
                    InsertTrashJob(this@MainViewModel, it).insertTrash()
                }
            }
            moveCompleted.postValue(true)
            moveTrashEvent.postValue(true)
            getAllTrash()
            loadAllMedia(appContext)
            loadAllCategories(appContext)
        }
    }

    fun deleteAllFiles(context: Context, listTrash: List<ItemTrash>) {
        val appContext = context.applicationContext
        val items = listTrash.toList()
        launchDatabase {
            DeleteFilesForeverTask(this@MainViewModel, items, appContext)()
            getAllTrash()
        }
    }

    fun restoreFile(context: Context, item: ItemTrash) {
        val appContext = context.applicationContext
        launchDatabase {
            RestoreFileCoroutine(this@MainViewModel, appContext, item).run()
            getAllTrash()
        }
    }

    // The body moves the selected files back; the rows of those no longer in the trash go here.
    fun restoreMultipleFiles(context: Context, files: List<ItemTrash>) {
        val appContext = context.applicationContext
        val items = files.toList()
        launchDatabase {
            RestoreMultipleFilesCoroutine(items, this@MainViewModel, appContext).run()
            items.filter { it.selected && !File(it.pathTrash).exists() }.forEach {
                DeleteTrashCoroutine(this@MainViewModel, it.pathTrash)()
            }
            getAllTrash()
        }
    }

    fun onDismissClick(value: Int) {
        dismissEvent.postValue(value)
    }

    // Renames from first to second, then lets the rename dialog close.
    fun onConfirmClick(paths: Pair<String, String>) {
        renameFile(App.appContext, File(paths.first), File(paths.second))
        confirmEvent.postValue(true)
    }

    fun onShowErrorToast(message: String) {
        Toast.makeText(App.appContext, message, Toast.LENGTH_SHORT).show()
    }

    // Kind 6 with the order: 0 A-Z, 1 Z-A, 2 date, 3 size.
    fun onSortClick(type: Int) {
        sortEvent.postValue(ListItem(6, type))
    }

    companion object {
        const val LARGE_FILE_SIZE = 10L * 1024 * 1024
        const val RESET_DELAY_MILLIS = 1000L
    }
}
