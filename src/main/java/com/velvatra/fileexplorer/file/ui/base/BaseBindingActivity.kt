/*
 * Opens data-bound screens and shows this app's file-operation dialogs from one shared base
 * activity. onCreate builds the binding and view model, then hands off to the subclass's initData
 * and initView hooks. Each show method follows the same steps. It applies a per-dialog one-second
 * throttle, reuses a cached or tag-registered fragment instead of creating a second one, copies
 * its arguments onto the fragment, and calls show only when the dialog is not already visible. The
 * cached fields and the timestamps live for the activity's lifetime and are shared by every
 * subclass.
 */
package com.velvatra.fileexplorer.file.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileBundle
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.ui.dialog.ChooseStorageDialog
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditDialog
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditMultiFileBottomSheetDialog
import com.velvatra.fileexplorer.file.ui.dialog.SameFileDialog
import com.velvatra.fileexplorer.file.ui.dialog.SelectFolderDialog
import com.velvatra.fileexplorer.file.ui.dialog.compress.CompressFileDialog
import com.velvatra.fileexplorer.file.ui.dialog.compress.LoadingCompressFileDialog
import com.velvatra.fileexplorer.file.ui.dialog.copy.ProgressCopyMoveBottomSheetDialog
import com.velvatra.fileexplorer.file.ui.dialog.delete.DeleteForeverDialog
import com.velvatra.fileexplorer.file.ui.dialog.delete.DeleteRestoreDialog
import com.velvatra.fileexplorer.file.ui.dialog.delete.LoadingDeleteDialog
import com.velvatra.fileexplorer.file.ui.dialog.delete.MoveToTrashDialog
import com.velvatra.fileexplorer.file.ui.dialog.extract.CreateFolderDialog
import com.velvatra.fileexplorer.file.ui.dialog.extract.EnterPasswordDialog
import com.velvatra.fileexplorer.file.ui.dialog.extract.ExtractProgressDialog
import com.velvatra.fileexplorer.file.ui.dialog.rename.RenameDialog
import com.velvatra.fileexplorer.file.ui.dialog.sort.SortDialog

/**
 * B is the generated data-binding class for the layout returned by getLayoutId, and VM is the view
 * model class returned by getViewModelClass. Subclasses supply both plus the two init hooks, and
 * inherit all the dialog helpers.
 */
abstract class BaseBindingActivity<B : ViewDataBinding, VM : BaseViewModel> :
    BaseActivity() {

        /**
         * Each nullable dialog field caches one fragment instance. It stays null until its show
         * method first runs, and the same object is then reused on every later call instead of
         * being rebuilt.
         */
        var deleteConfirmDialog: DeleteForeverDialog? = null

        var copyFileDialog: ProgressCopyMoveBottomSheetDialog? = null
        var enterPasswordDialog: EnterPasswordDialog? = null
        var sortDialog: SortDialog? = null
        var optionEditDialog: OptionEditDialog? = null
        var extractFileDialog: ExtractProgressDialog? = null
        var optionEditMultiFileDialog: OptionEditMultiFileBottomSheetDialog? = null
        var deleteRestoreDialog: DeleteRestoreDialog? = null
        var extractOptionsDialog: CreateFolderDialog? = null
        /**
         * Both lateinit properties are assigned in onCreate before initData and initView run.
         * Reading either from a subclass before super.onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var binding: B
        lateinit var viewModel: VM

        /**
         * Holds the most recent custom toast so that showToast can cancel it before showing the
         * next one.
         */
        var toast: Toast? = null
        var renameFileDialog: RenameDialog? = null
        var moveToTrashDialog: MoveToTrashDialog? = null
        var sameFileDialog: SameFileDialog? = null
        var chooseStorageDialog: ChooseStorageDialog? = null
        var loadingCompressDialog: LoadingCompressFileDialog? = null
        var loadingTrashDialog: LoadingDeleteDialog? = null

        var chooseFolderDialog: SelectFolderDialog? = null
        var compressFileDialog: CompressFileDialog? = null
        /**
         * Every throttle timestamp starts at zero, so the first show call of each dialog is never
         * dropped, even in the first second after the activity is constructed.
         */
        var creationTime = System.currentTimeMillis()
        /**
         * Each last*Time field records, in milliseconds from System.currentTimeMillis, when its
         * matching show method last got past the throttle. Because each dialog has its own clock,
         * two different dialogs can still open within the same second.
         */
        var lastMoveToTrashTime = 0L
        var lastChooseStorageTime = 0L
        var lastLoadingCompressTime = 0L
        var lastLoadingTrashTime = 0L
        var lastChooseFolderTime = 0L
        var lastCompressTime = 0L
        var lastRenameTime = 0L
        var lastLoadTime = 0L
        var lastEnterPasswordTime = 0L
        var lastSortTime = 0L
        var lastOptionEditTime = 0L
        var lastExtractTime = 0L
        var lastOptionMultiTime = 0L
        var lastDeleteRestoreTime = 0L
        var lastClickTime = 0L

    /**
     * Must name a layout wrapped for data binding whose generated class is B, because
     * DataBindingUtil.setContentView casts its result to B.
     */
    abstract fun getLayoutId(): Int
    abstract fun getViewModelClass(): Class<VM>
    abstract fun initView()
    /**
     * Receives the bundle passed to onCreate, which is null on a fresh start. It runs before
     * initView, so state restored here is available when views are set up.
     */
    abstract fun initData(savedInstanceState: Bundle?)

    fun showToast(message: String) {
        // Cancelling first means a burst of calls replaces the visible message instead of queuing
        // toasts one after another.
        toast?.cancel()
        val view: View
        // The Toast and its inflater both use App.appContext, so the custom view is built from the
        // application context and not from this activity.
        toast = Toast(App.appContext)
        view =
            LayoutInflater.from(App.appContext).inflate(R.layout.layout_custom_view_toast, null)
        view.findViewById<TextView>(R.id.tv_content_toast).text = message
        toast?.view = view
        toast?.duration = Toast.LENGTH_SHORT
        toast?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set through DataBindingUtil, so the binding object is created and
        // attached in one step before any subclass code can touch it.
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // ViewModelProvider(this) scopes the view model to this activity. A configuration change
        // returns the same instance instead of a new one.
        viewModel = ViewModelProvider(this)[getViewModelClass()]
        // initData runs before initView, and both run after binding and viewModel exist, so either
        // hook may use them.
        initData(savedInstanceState)
        initView()
    }

    fun showChooseFolderDialog(
        currentPath: String,
        selectedIndex: Int
    ) {
        // ignore calls made within a second of the previous one
        if ((System.currentTimeMillis() - lastChooseFolderTime) < 1000L) return
        // The timestamp is stored before the lookup and show steps. For example, a call at 5000 ms
        // passes and sets the field to 5000, a call at 5800 ms returns early (800 < 1000), and a
        // call at 6000 ms passes again (1000 is not < 1000).
        lastChooseFolderTime = System.currentTimeMillis()
        if (chooseFolderDialog == null) {
            // After a configuration change or process restore, the FragmentManager re-adds a
            // dialog under its tag while this field starts out null. Checking the tag first lets
            // the restored fragment be adopted instead of stacking a second copy over it.
            chooseFolderDialog = if (supportFragmentManager.findFragmentByTag(SelectFolderDialog::class.java.name) is SelectFolderDialog) {
                FragmentLookup.findFragment(
                    SelectFolderDialog::class.java,
                    supportFragmentManager,
                    "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.ChooseFolderBottomSheet"
                )
            } else {
                SelectFolderDialog()
            }
        }

        // Arguments are written onto the fragment on every call, including when it is reused, so a
        // cached instance always reflects the latest path and index.
        chooseFolderDialog?.currentPath = currentPath
        chooseFolderDialog?.selectedIndex = selectedIndex
        // show runs only when the fragment has no dialog yet, its dialog is hidden, or it is being
        // removed. Calling show on a fragment that is already added and visible would fail or
        // duplicate it.
        if (chooseFolderDialog?.dialog == null || chooseFolderDialog?.dialog?.isShowing == false || chooseFolderDialog?.isRemoving == true) {
            chooseFolderDialog?.show(
                supportFragmentManager, SelectFolderDialog::class.java.name
            )
        }
    }

    fun showChooseStorageDialog(
        clickType: Int,
        pasteType: Int,
        listFile: List<FileItem>,
    ) {
        // Uses the same one-second gate as the folder dialog, but with its own timestamp field.
        if ((System.currentTimeMillis() - lastChooseStorageTime) < 1000L) return
        lastChooseStorageTime = System.currentTimeMillis()
        if (chooseStorageDialog == null) {
            chooseStorageDialog =
                if (supportFragmentManager.findFragmentByTag(ChooseStorageDialog::class.java.name) is ChooseStorageDialog) {
                    FragmentLookup.findFragment(
                        ChooseStorageDialog::class.java,
                        supportFragmentManager,
                        "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.DialogChooseStorage"
                    )
                } else {
                    ChooseStorageDialog()
                }
        }
        // The file list, action type and paste type are all pushed onto the fragment before the
        // show check. A dialog that is already visible therefore also receives the new values,
        // without being shown again.
        chooseStorageDialog?.items = listFile
        chooseStorageDialog?.actionType = clickType
        chooseStorageDialog?.pasteType = pasteType
        if (chooseStorageDialog?.dialog == null || chooseStorageDialog?.dialog?.isShowing == false || chooseStorageDialog?.isRemoving == true) chooseStorageDialog?.show(
            supportFragmentManager, ChooseStorageDialog::class.java.name
        )
    }
    fun showMoveToTrashDialog(files: List<FileItem>) {
        if ((System.currentTimeMillis() - lastMoveToTrashTime) < 1000L) return
        lastMoveToTrashTime = System.currentTimeMillis()
        if (moveToTrashDialog == null) {
            moveToTrashDialog =
                if (supportFragmentManager.findFragmentByTag(MoveToTrashDialog::class.java.name) is MoveToTrashDialog) {
                    FragmentLookup.findFragment(
                        MoveToTrashDialog::class.java,
                        supportFragmentManager,
                        "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.delete.DialogMoveToTrash"
                    )
                } else {
                    MoveToTrashDialog()
                }
        }
        // The files to be trashed are assigned on each call, so reusing the cached fragment never
        // carries over an earlier selection.
        moveToTrashDialog?.trashItems = files
        if (moveToTrashDialog?.dialog == null || moveToTrashDialog?.dialog?.isShowing == false || moveToTrashDialog?.isRemoving == true) moveToTrashDialog?.show(
            supportFragmentManager, MoveToTrashDialog::class.java.name
        )
    }
    fun showSortDialog(sortType: Int) {
        if ((System.currentTimeMillis() - lastSortTime) < 1000L) return
        lastSortTime = System.currentTimeMillis()
        if (sortDialog == null) {
            sortDialog =
                if (supportFragmentManager.findFragmentByTag(SortDialog::class.java.name) is SortDialog) {
                    FragmentLookup.findFragment(
                        SortDialog::class.java,
                        supportFragmentManager,
                        "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.sort.SortBottomSheetDialog"
                    )
                } else {
                    SortDialog()
                }
        }
        // The sort type is the only input. It overwrites whatever value the cached fragment held
        // from its previous showing.
        sortDialog?.sortType=sortType
        if (sortDialog?.dialog == null || sortDialog?.dialog?.isShowing == false || sortDialog?.isRemoving == true) sortDialog?.show(
            supportFragmentManager, SortDialog::class.java.name
        )
    }

    fun showCompressDialog(listItemFile: List<FileItem>) {
        if ((System.currentTimeMillis() - lastCompressTime) < 1000L) return
        lastCompressTime = System.currentTimeMillis()
        if (compressFileDialog == null) {
            compressFileDialog =
                if (supportFragmentManager.findFragmentByTag(CompressFileDialog::class.java.name) is CompressFileDialog) {
                    FragmentLookup.findFragment(
                        CompressFileDialog::class.java,
                        supportFragmentManager,
                        "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.compress.DialogCompressFile"
                    )
                } else {
                    CompressFileDialog()
                }
        }
        // The selection is replaced on every call that passes the throttle, even when the dialog
        // is already showing.
        compressFileDialog?.selectedFiles=listItemFile

        if (compressFileDialog?.dialog == null || compressFileDialog?.dialog?.isShowing == false || compressFileDialog?.isRemoving == true) compressFileDialog?.show(
            supportFragmentManager, CompressFileDialog::class.java.name
        )
    }
    fun showLoadingCompressDialog(fileBundle: FileBundle?) {
        if ((System.currentTimeMillis() - lastLoadingCompressTime) < 1000L) return
        lastLoadingCompressTime = System.currentTimeMillis()
        if (loadingCompressDialog == null) {
            loadingCompressDialog =
                if (supportFragmentManager.findFragmentByTag(LoadingCompressFileDialog::class.java.name) is LoadingCompressFileDialog) {
                    FragmentLookup.findFragment(
                        LoadingCompressFileDialog::class.java,
                        supportFragmentManager,
                        "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.compress.LoadingCompressFileDialog"
                    )
                } else {
                    LoadingCompressFileDialog()
                }
        }
        // A null bundle is passed straight through to the fragment; this method does not check it.
        loadingCompressDialog?.fileBundle=fileBundle
        if (loadingCompressDialog?.dialog == null || loadingCompressDialog?.dialog?.isShowing == false || loadingCompressDialog?.isRemoving == true) loadingCompressDialog?.show(
            supportFragmentManager, LoadingCompressFileDialog::class.java.name
        )
    }
    /**
     * Takes no arguments, so the only effect of each call is the throttle, the cache lookup and a
     * possible show.
     */
    fun showLoadingTrashDialog() {
        if ((System.currentTimeMillis() - lastLoadingTrashTime) < 1000L) return
        lastLoadingTrashTime = System.currentTimeMillis()
        if (loadingTrashDialog == null) {
            loadingTrashDialog =
                if (supportFragmentManager.findFragmentByTag(LoadingDeleteDialog::class.java.name) is LoadingDeleteDialog) {
                    FragmentLookup.findFragment(
                        LoadingDeleteDialog::class.java,
                        supportFragmentManager,
                        "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.delete.LoadingMoveToTrashDialog"
                    )
                } else {
                    LoadingDeleteDialog()
                }
        }
        // Uses the same visibility test as the others, with the class name as tag, which is also
        // what the findFragmentByTag lookup above searches for.
        if (loadingTrashDialog?.dialog == null || loadingTrashDialog?.dialog?.isShowing == false || loadingTrashDialog?.isRemoving == true) loadingTrashDialog?.show(
            supportFragmentManager, LoadingDeleteDialog::class.java.name
        )
    }

    /**
     * Both the file item, which may be null, and the flag controlling whether the password is
     * shown are handed to the fragment unchanged.
     */
    fun showEnterPasswordDialog(fileItem: FileItem?,passwordShown: Boolean) {
        if ((System.currentTimeMillis() - lastEnterPasswordTime) < 1000L) return
        lastEnterPasswordTime = System.currentTimeMillis()
        if (enterPasswordDialog == null) {
            enterPasswordDialog =
                if (supportFragmentManager.findFragmentByTag(EnterPasswordDialog::class.java.name) is EnterPasswordDialog) {
                    FragmentLookup.findFragment(
                        EnterPasswordDialog::class.java,
                        supportFragmentManager,
                        "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.extract.EnterPasswordDialog"
                    )
                } else {
                    EnterPasswordDialog()
                }

        }

        enterPasswordDialog?.item=fileItem
        enterPasswordDialog?.passwordShown=passwordShown

        if (enterPasswordDialog?.dialog == null || enterPasswordDialog?.dialog?.isShowing == false || enterPasswordDialog?.isRemoving == true) enterPasswordDialog?.show(
            supportFragmentManager, EnterPasswordDialog::class.java.name
        )
    }
    /**
     * This method has no one-second check, so every call reaches the cache lookup. Only the
     * visibility test below keeps it from showing twice.
     */
    fun showSameFileDialog(fileName:String) {
        val timeClick = System.currentTimeMillis()
        if (sameFileDialog == null) {
            sameFileDialog = if (supportFragmentManager.findFragmentByTag(SameFileDialog::class.java.name) is SameFileDialog) {
                FragmentLookup.findFragment(
                    SameFileDialog::class.java,
                    supportFragmentManager,
                    "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.SameFileBottomSheetDialog"
                )
            } else {
                SameFileDialog()
            }
        }
        // The conflicting file name is updated on each call, so a dialog that is already visible
        // holds the newest name.
        sameFileDialog?.fileName=fileName
        if (sameFileDialog?.dialog == null || sameFileDialog?.dialog?.isShowing == false || sameFileDialog?.isRemoving == true) sameFileDialog?.show(
            supportFragmentManager, SameFileDialog::class.java.name
        )
    }
    fun showOptionEditMultiFileDialog(
        selectedFiles: List<FileItem>
    ) {
        // The throttle runs before the empty-list check. A rapid second call within one second
        // therefore shows neither the dialog nor the toast.
        if ((System.currentTimeMillis() - lastOptionMultiTime) < 1000L) return
        lastOptionMultiTime = System.currentTimeMillis()


        // The dialog is shown only for a non-empty selection. An empty list skips the fragment
        // entirely and shows a toast instead.
        if (selectedFiles.isNotEmpty()) {
            if (optionEditMultiFileDialog == null) {
                optionEditMultiFileDialog =
                    if (supportFragmentManager.findFragmentByTag(OptionEditMultiFileBottomSheetDialog::class.java.name) is OptionEditMultiFileBottomSheetDialog) {
                        FragmentLookup.findFragment(
                            OptionEditMultiFileBottomSheetDialog::class.java,
                            supportFragmentManager,
                            "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.OptionEditMultiFileBottomSheetDialog"
                        )
                    } else {
                        OptionEditMultiFileBottomSheetDialog()
                    }
            }
            optionEditMultiFileDialog?.selectedFiles = selectedFiles


            if (optionEditMultiFileDialog?.dialog == null || optionEditMultiFileDialog?.dialog?.isShowing == false || optionEditMultiFileDialog?.isRemoving == true) optionEditMultiFileDialog?.show(
                supportFragmentManager, OptionEditMultiFileBottomSheetDialog::class.java.name
            )
        } else {
            // The message comes from string resources and goes through showToast, which cancels
            // any earlier toast first.
            showToast(getString(R.string.no_select_file))
        }
    }
    fun showOptionEditDialog(itemFile: FileItem) {
        if ((System.currentTimeMillis() - lastOptionEditTime) < 1000L) return
        lastOptionEditTime = System.currentTimeMillis()
        if (optionEditDialog == null) {
            optionEditDialog =
                if (supportFragmentManager.findFragmentByTag(OptionEditDialog::class.java.name) is OptionEditDialog) {
                    FragmentLookup.findFragment(
                        OptionEditDialog::class.java,
                        supportFragmentManager,
                        "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.OptionEditBottomSheetDialog"
                    )
                } else {
                    OptionEditDialog()
                }
        }
        optionEditDialog?.item=itemFile

        // This is the same show test as the other methods, written with non-null assertions on the
        // fragment's dialog state instead of explicit comparisons with false and true.
        if (optionEditDialog?.dialog == null || !optionEditDialog?.dialog?.isShowing!! || optionEditDialog?.isRemoving!!) {
            optionEditDialog?.show(
                supportFragmentManager, OptionEditDialog::class.java.name
            )
        }
    }
    fun showExtractFileDialog(item: FileItem?) {
        if ((System.currentTimeMillis() - lastExtractTime) < 1000L) return
        lastExtractTime = System.currentTimeMillis()
        if (extractFileDialog == null) {
            extractFileDialog =
                if (supportFragmentManager.findFragmentByTag(ExtractProgressDialog::class.java.name) is ExtractProgressDialog) {
                    FragmentLookup.findFragment(
                        ExtractProgressDialog::class.java,
                        supportFragmentManager,
                        "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.extract.ExtractFileDialogFragment"
                    )
                } else {
                    ExtractProgressDialog()
                }
        }
        // The item may be null and is stored on the fragment as given before the visibility check.
        extractFileDialog?.item=item
        if (extractFileDialog?.dialog == null || extractFileDialog?.dialog?.isShowing == false || extractFileDialog?.isRemoving == true) extractFileDialog?.show(
            supportFragmentManager, ExtractProgressDialog::class.java.name
        )
    }

    /**
     * Trash entries use ItemTrash rather than FileItem. The same cache, tag lookup and one-second
     * throttle apply.
     */
    fun showDeleteRestoreDialog(item: ItemTrash) {
        // Uses the same throttle, cache and tag lookup as the file dialogs, but with its own
        // timestamp field.
        if ((System.currentTimeMillis() - lastDeleteRestoreTime) < 1000L) return
        lastDeleteRestoreTime = System.currentTimeMillis()
        if (deleteRestoreDialog == null) {
            deleteRestoreDialog =
                if (supportFragmentManager.findFragmentByTag(DeleteRestoreDialog::class.java.name) is DeleteRestoreDialog) {
                    FragmentLookup.findFragment(
                        DeleteRestoreDialog::class.java,
                        supportFragmentManager,
                        "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.delete.DeleteRestoreBottomsheetDialog"
                    )
                } else {
                    DeleteRestoreDialog()
                }
        }
        // The trash entry replaces whatever selection the cached fragment held from its previous
        // showing.
        deleteRestoreDialog?.selectedFile=item
        if (deleteRestoreDialog?.dialog == null || deleteRestoreDialog?.dialog?.isShowing == false || deleteRestoreDialog?.isRemoving == true) deleteRestoreDialog?.show(
            supportFragmentManager, DeleteRestoreDialog::class.java.name
        )
    }

}
