/*
 * Shows progress while an archive is extracted, driven by ListItem events from the default
 * EventBus, which it subscribes to between onAttach and onDetach. initViews opens the item's path
 * as a ZipFile and sums its entry sizes through ArchiveUtils, showing a determinate bar with
 * percent and byte counts when the sum is nonzero and an indeterminate one otherwise. Progress
 * events animate the bar and text, a done event refreshes the file list and posts a delayed
 * runnable, and password events hand the item to MainActivity's password dialog before dismissing.
 * The item and formatted total survive recreation through the saved bundle.
 */
package com.velvatra.fileexplorer.file.ui.dialog.extract

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.DialogCompressingBinding
import com.velvatra.fileexplorer.file.ui.base.BaseFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.utils.ArchiveUtils
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.util.Collections
import java.util.zip.ZipFile

class ExtractProgressDialog : BaseFragment<DialogCompressingBinding>() {
    /**
     * Archive being extracted; its path picks the progress mode and its name fills the label, and
     * it is restored from saved state as Gson JSON.
     */
    var item: FileItem? = null
    val totalKey = "TOTAL_EXTRACT"
    val itemKey = "ITEM_EXTRACT"
    /**
     * Formatted total size of all entries, shown after the slash in sizeText.
     */
    var totalSize = ""

    override fun getLayoutId(): Int = R.layout.dialog_compressing

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        Timber.d("devuser:  binding.progress.progress: ${binding.progress.progress}")
        // Posted to the bar's message queue, so ExtractProgressRunnable with code 0 runs after
        // initViews returns.
        binding.progress.post(ExtractProgressRunnable(this, 0))
        savedInstanceState?.let {
            // After recreation the dialog is dismissed at once, allowing state loss; the saved
            // fields are still read back so the rest of initViews can run on them.
            dismissAllowingStateLoss()
            val json = it.getString(itemKey)
            item = Gson().fromJson(json, object : TypeToken<FileItem>() {}.type)
            totalSize = it.getString(totalKey, totalSize)
        }
        // The action button stays dimmed and inert until a TYPE_START_PROGRESS event enables it.
        binding.actionButton.apply {
            alpha = 0.5f
            isClickable = false
            isEnabled = false
            isFocusable = false
        }
        // First choice from the extension alone; the computed total below sets the final mode.
        if (item?.path?.endsWith(".zip") == true) {
            binding.progress.isIndeterminate = false
            binding.percentText.visibility = View.VISIBLE
            binding.sizeText.visibility = View.VISIBLE
        } else {
            binding.percentText.visibility = View.GONE
            binding.sizeText.visibility = View.GONE
            binding.progress.isIndeterminate = true
        }
        binding.statusText.text = getString(R.string.extract_file)
        Timber.d("devuser:  binding.progress.progress: ${binding.progress.progress}")
        binding.progress.progress = 0
        binding.progress.max = 100
        val path = item?.path.orEmpty()
        // A failed open or an empty archive yields 0, which switches the bar to indeterminate.
        val totalSizeRoot: Long = try {
            ZipFile(path).use { zip ->
                val all = Collections.list(zip.entries()).toMutableList()
                ArchiveUtils.computeTotalSize(all, path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        if (totalSizeRoot != 0L) {
            binding.progress.isIndeterminate = false
            binding.percentText.visibility = View.VISIBLE
            binding.sizeText.visibility = View.VISIBLE
        } else {
            binding.percentText.visibility = View.GONE
            binding.sizeText.visibility = View.GONE
            binding.progress.isIndeterminate = true
        }
        // sizeText starts at zero bytes over this total and is advanced by later progress events.
        totalSize = FileSizeFormatter.formatSize(totalSizeRoot)
        binding.sizeText.text = StringBuffer("0B/").append(totalSize).toString()
        val nameCompress = StringBuffer()
            .append(getString(R.string.name_))
            .append(" ")
            .append(item?.fileName).toString()
        // Index of the first colon in the label, which splits it into a black medium prefix and a
        // gray regular rest. Example: for a label "N: a.zip" the colon sits at 1, so characters 0
        // to 1 get the first style and 2 to the end the second.
        val rename = nameCompress.indexOf(":")
        val spannableString = SpannableString(nameCompress)
        val color1 = Color.parseColor("#000000")
        spannableString.setSpan(
            ForegroundColorSpan(color1),
            0,
            rename,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        val boldTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        // TypefaceSpan taking a Typeface exists only from API 28, so older devices keep the
        // default font and get only the colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && boldTypeface != null) {
            spannableString.setSpan(
                TypefaceSpan(boldTypeface),
                0,
                rename,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        val color2 = Color.parseColor("#4F4F4F")
        spannableString.setSpan(
            ForegroundColorSpan(color2),
            rename + 1,
            nameCompress.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        val regularTypeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_regular)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && regularTypeface != null) {
            spannableString.setSpan(
                TypefaceSpan(regularTypeface),
                rename + 1,
                nameCompress.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        binding.nameText.text = spannableString
        binding.cancelButton.setOnClickListener(ExtractCancelClickListener(this, CANCEL))
        binding.actionButton.setOnClickListener(ExtractCancelClickListener(this, GRANT))
        // A non-null loading value closes the dialog; posting null back keeps a later observer
        // from receiving the stale value and closing at once, since LiveData replays its current
        // value.
        mainViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it != null) {
                dismiss()
                mainViewModel.isLoading.postValue(null)
            }
        }
    }

    /**
     * With one target value the animator starts from the bar's current progress, so successive
     * events glide over 100 ms instead of jumping.
     */
    fun setProgressAnimated(progressBar: ProgressBar, toProgress: Int) {
        val animation = ObjectAnimator.ofInt(progressBar, "progress", toProgress)
        animation.duration = 100
        animation.start()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        binding.progress.progress = 0
        super.onDismiss(dialog)
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: ListItem) {
        // Events that arrive while the fragment is not added are dropped before any view or
        // activity access.
        if (!isAdded) return
        when (message.kind) {
            TYPE_FILE_PROGRESS -> {
                // Only zip paths get byte-level progress. ratio is a percentage, truncated for the
                // bar and printed to two decimals, e.g. 42.567 gives bar 42 and text 42.57%, and
                // time is formatted as the size done so far.
                if (item?.path?.endsWith(".zip") == true) {
                    val value = message.ratio
                    val intValue = value.toInt()
                    Timber.d("devuser:  binding.progress.progress: ${binding.progress.progress}" + " value: $intValue")
                    setProgressAnimated(binding.progress, intValue)
                    binding.percentText.text = "%.2f".format(value) + "%"
                    val currentSumByte = FileSizeFormatter.formatSize(message.time)
                    binding.sizeText.text = StringBuffer()
                        .append(currentSumByte)
                        .append("/")
                        .append(totalSize)
                        .toString()
                }
            }

            // Forces a full bar and total/total text, refreshes the list through applyFilters,
            // then runs ExtractProgressRunnable with code 1 after 300 ms.
            TYPE_FILE_PROGRESS_DONE -> {
                setProgressAnimated(binding.progress, 100)
                binding.sizeText.text = StringBuffer()
                    .append(totalSize)
                    .append("/")
                    .append(totalSize)
                    .toString()
                binding.percentText.text = "100%"
                mainViewModel.applyFilters(requireContext())
                Handler(Looper.getMainLooper()).postDelayed(ExtractProgressRunnable(this, 1), 300)
            }

            // A rejected password reopens the password dialog with its error flag set, while
            // TYPE_DONE opens it with the flag cleared.
            TYPE_PASSWORD_FAIL -> {
                (requireActivity() as MainActivity).showEnterPasswordDialog(item, true)
                dismiss()
            }

            TYPE_DONE -> {
                (requireActivity() as MainActivity).showEnterPasswordDialog(item, false)
                dismiss()
            }

            // dismissAllowingStateLoss lets the dialog close even if the activity has already
            // saved its state.
            TYPE_ONFALSE -> {
                showToast(getString(R.string.extract_failt))
                mainViewModel.searchActive.postValue(true)
                dismissAllowingStateLoss()
            }

            TYPE_START_PROGRESS -> {
                binding.actionButton.apply {
                    alpha = 1f
                    isClickable = true
                    isEnabled = true
                    isFocusable = true
                }
            }

            else -> return
        }
    }

    /**
     * Saves the item as JSON and the formatted total, which initViews reads back after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putString(itemKey, Gson().toJson(item))
            putString(totalKey, totalSize)
        }
    }

    /**
     * Event kinds matched against ListItem.kind; TYPE_PASSWORD_FAIL has the same value 48 as in
     * EnterPasswordDialog, so one such event is handled by both dialogs while both are attached.
     */
    companion object {
        private const val CANCEL = 0
        private const val GRANT = 1
        private const val TYPE_FILE_PROGRESS_DONE = 29
        private const val TYPE_ONFALSE = 30
        private const val TYPE_FILE_PROGRESS = 31
        private const val TYPE_DONE = 34
        private const val TYPE_PASSWORD_FAIL = 48
        private const val TYPE_START_PROGRESS = 50
        const val defaultCode = 0
    }
}
