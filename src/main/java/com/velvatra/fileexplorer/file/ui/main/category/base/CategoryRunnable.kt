/*
 * Runs deferred setup for a category fragment. With kind 0 it sets the list title, subscribes to
 * one file-list stream on the shared main view model and binds the shared event streams; with any
 * other kind it hides the fragment's and the activity's loading views. The fragment's categoryType
 * picks the stream that feeds BaseCategoryFragment.updateItems. Reload, exit-selection and
 * move-to-trash events are consumed by writing null back after they are handled, so each acts
 * once. All observers are tied to viewLifecycleOwner, so LiveData drops them when the fragment's
 * view is destroyed.
 */
package com.velvatra.fileexplorer.file.ui.main.category.base

import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.AbstractAdsDocumentListBinding
import com.velvatra.fileexplorer.file.ui.dialog.compress.CallbackObserver
import com.velvatra.fileexplorer.file.ui.main.MainActivity

/**
 * kind picks the branch in run. The runnable holds the fragment, so both branches check isAdded
 * before touching it.
 */
class CategoryRunnable(
    private val fragment: BaseCategoryFragment, private val kind: Int
) : Runnable {
    companion object {
        /**
         * Kind value for the observer-binding branch; every other value goes to the hiding branch.
         */
        private const val DEFAULT_POSITION = 0
    }

    // Kind 0 binds the category observers; any other kind hides the loading views.
    override fun run() {
        when (kind) {
            DEFAULT_POSITION -> {
                fragment.apply {
                    // requireActivity throws when the fragment is not attached, so a runnable that
                    // runs after detach does nothing.
                    if (isAdded) {
                        // Each of the values 0 to 6 sets the title and observes one file list. Any
                        // other categoryType skips both but still binds the event observers below.
                        // Every branch casts binding, so the fragment must use
                        // AbstractAdsDocumentListBinding or the cast throws.
                        when (categoryType) {
                            0 -> {
                                (binding as AbstractAdsDocumentListBinding).tvTitle.text =
                                    getString(R.string.images)
                                // A null list is ignored. Each non-null list, from the first
                                // delivery and every later change, is passed to updateItems.
                                mainViewModel.imagesData.observe(viewLifecycleOwner,
                                    CallbackObserver { files ->
                                        files?.let {
                                            BaseCategoryFragment.updateItems(this, it)
                                        }
                                    })
                            }

                            1 -> {
                                (binding as AbstractAdsDocumentListBinding).tvTitle.text =
                                    getString(R.string.video)
                                mainViewModel.videosData.observe(viewLifecycleOwner,
                                    CallbackObserver { files ->
                                        files?.let {
                                            BaseCategoryFragment.updateItems(this, it)
                                        }
                                    })
                            }

                            2 -> {
                                (binding as AbstractAdsDocumentListBinding).tvTitle.text =
                                    getString(R.string.document)
                                mainViewModel.documentsData.observe(viewLifecycleOwner,
                                    CallbackObserver { files ->
                                        files?.let {
                                            BaseCategoryFragment.updateItems(this, it)
                                        }
                                    })
                            }

                            3 -> {
                                (binding as AbstractAdsDocumentListBinding).tvTitle.text =
                                    getString(R.string.music)
                                mainViewModel.musicData.observe(viewLifecycleOwner,
                                    CallbackObserver { files ->
                                        files?.let {
                                            BaseCategoryFragment.updateItems(this, it)
                                        }
                                    })
                            }

                            4 -> {
                                (binding as AbstractAdsDocumentListBinding).tvTitle.text =
                                    getString(R.string.apk)
                                mainViewModel.apksData.observe(viewLifecycleOwner,
                                    CallbackObserver { files ->
                                        files?.let {
                                            BaseCategoryFragment.updateItems(this, it)
                                        }
                                    })
                            }

                            5 -> {
                                (binding as AbstractAdsDocumentListBinding).tvTitle.text =
                                    getString(R.string.download)
                                mainViewModel.downloadsData.observe(viewLifecycleOwner,
                                    CallbackObserver { files ->
                                        files?.let {
                                            BaseCategoryFragment.updateItems(this, it)
                                        }
                                    })
                            }

                            6 -> {
                                (binding as AbstractAdsDocumentListBinding).tvTitle.text =
                                    getString(R.string.zip)
                                mainViewModel.zipsData.observe(viewLifecycleOwner,
                                    CallbackObserver { files ->
                                        files?.let {
                                            BaseCategoryFragment.updateItems(this, it)
                                        }
                                    })
                            }
                        }

                        // This observer only consumes the trigger: any non-null value is reset to
                        // null. The null that follows reaches the observer again but fails the
                        // check, so the reset does not loop.
                        mainViewModel.reloadTrigger.observe(viewLifecycleOwner,
                            CallbackObserver { kindLoadData ->
                                if (kindLoadData != null) {
                                    mainViewModel.reloadTrigger.postValue(null)
                                }
                            })

                        mainViewModel.sortEvent.observe(
                            viewLifecycleOwner,
                            CallbackObserver {
                                it?.let {
                                    // Kind 6 is the result of the sort dialog.
                                    if (it.kind == 6) {
                                        // sortType is set before sortItems and setSortLabel, so
                                        // the resort and the label both use the newly chosen
                                        // index.
                                        sortType = it.index
                                        sortItems()
                                        setSortLabel(
                                            (binding as AbstractAdsDocumentListBinding).tvSort,
                                            sortType
                                        )
                                    }
                                }
                            })

                        mainViewModel.exitSelectionEvent.observe(
                            viewLifecycleOwner,
                            CallbackObserver {
                                it?.let {
                                    // Only true acts; a false value is left in the stream. Posting
                                    // null afterwards stops the exit from being replayed to this
                                    // or a later observer.
                                    if (it) {
                                        exitSelectionMode()
                                        mainViewModel.exitSelectionEvent.postValue(null)
                                    }
                                }
                            })

                        // A move made from another screen is not told here.
                        mainViewModel.moveTrashEvent.value = null
                        // The clear above uses value rather than postValue, which is synchronous.
                        // The observer added here therefore starts from null instead of receiving
                        // the earlier payload.
                        mainViewModel.moveTrashEvent.observe(
                            viewLifecycleOwner,
                            CallbackObserver {
                                it?.let {
                                    // Any non-null payload counts as success. The activity-wide
                                    // loading overlay is hidden, then the event is reset so it is
                                    // handled once.
                                    showToast(getString(R.string.move_trash_success))
                                    (requireActivity() as MainActivity).binding.layoutLoading.visibility =
                                        View.GONE
                                    mainViewModel.moveTrashEvent.postValue(null)
                                }
                            })
                    }
                }
            }

            else -> {

                fragment.apply {
                    // This uses the same attach guard. The cast again requires
                    // AbstractAdsDocumentListBinding before the list's own progress view is
                    // hidden.
                    if (isAdded) {
                        (binding as AbstractAdsDocumentListBinding).progressView.visibility = View.GONE
                        (requireActivity() as MainActivity).binding.layoutLoading.visibility =
                            View.GONE
                    }
                }
            }
        }
    }

}
