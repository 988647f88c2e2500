/*
 * Shows the progress of a compression run as a dialog-like fragment. The caller must set
 * fileBundle before the views are built, because initViews sums its items into totalBytes and
 * prints the archive name from it. After that, progress arrives only through EventBus. While
 * attached, onEvent receives ListItem messages whose kind marks finish, failure or bytes done, and
 * moves the bar, size text and percent text against totalBytes. Button clicks go to
 * CompressButtonListener, and onDismiss clears the shared state so the instance starts from zero
 * when shown again.
 */
package com.velvatra.fileexplorer.file.ui.dialog.compress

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
import com.velvatra.fileexplorer.file.common.Constant
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.model.FileBundle
import com.velvatra.fileexplorer.file.databinding.DialogCompressingBinding
import com.velvatra.fileexplorer.file.ui.base.BaseFragment
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoadingCompressFileDialog : BaseFragment<DialogCompressingBinding>() {
	/**
	 * Sum of the item sizes in bytes, used as the denominator for every progress percentage.
	 */
	var totalBytes = 0L

	var fileBundle: FileBundle? = null

	override fun getLayoutId(): Int {
		return R.layout.dialog_compressing
	}

	override fun initViews(view: View, savedInstanceState: Bundle?) {
		timber.log.Timber.d("devlog:  binding.progress.progress: ${binding.progress.progress}")
		// Posted rather than run at once, so the zero animation starts only after the bar has been
		// laid out.
		binding.progress.post(zeroProgressRunnable)
		// fileBundle is never written to the bundle, so a recreated instance would have nothing to
		// show and closes itself.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss()
		}
		// With a null fileBundle or no files, totalBytes stays 0.
		fileBundle?.listItemFile?.forEach {
			if (it.isDirectory)
				// Directories are measured recursively on disk with commons-io, while plain files
				// use the size already stored on the item.
				totalBytes += org.apache.commons.io.FileUtils.sizeOfDirectory(File(it.path))
			else
				totalBytes += it.size
		}
		// The bar holds a whole percent from 0 to 100, not a byte count.
		binding.progress.max = 100
		binding.sizeText.text = buildString {
			append("0B/")
			append(FileSizeFormatter.formatSize(totalBytes))
		}
		val name = "${getString(R.string.name_)} ${fileBundle?.nameFile}.${fileBundle?.type}"
		val separator = ':'
		val indexOfSeparator = name.indexOf(separator)
		val spannable = SpannableString(name)
		val color: Int = Color.parseColor("#000000")
		val foregroundSpan1 = ForegroundColorSpan(color)
		// The text up to the first ':' gets the first color and, on API 28 and up where
		// TypefaceSpan accepts a Typeface, the medium font. The text after the ':' gets the second
		// color and the regular font.
		spannable.setSpan(foregroundSpan1, 0, indexOfSeparator, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
		val typefaceBold =
			ResourcesCompat.getFont(
				requireContext(),
				R.font.roboto_medium
			) // Lấy Typeface cho phần in đậm
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			spannable.setSpan(
				typefaceBold?.let { TypefaceSpan(it) },
				0,
				indexOfSeparator,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}
		val color1: Int = Color.parseColor("#4F4F4F")
		val foregroundSpan2 = ForegroundColorSpan(color1)
		spannable.setSpan(
			foregroundSpan2,
			indexOfSeparator + 1,
			name.length,
			Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
		)
		val typefaceRegular =
			ResourcesCompat.getFont(
				requireContext(),
				R.font.roboto_regular
			)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			spannable.setSpan(
				typefaceRegular?.let { TypefaceSpan(it) },
				indexOfSeparator + 1,
				name.length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
			)
		}
		binding.nameText.text = spannable
		// Cancel asks FileService to stop the compression; hide leaves it running and asks the
		// service for its notification.
		binding.cancelButton.setOnClickListener(CompressButtonListener(this, 0))
		binding.actionButton.setOnClickListener(CompressButtonListener(this, 1))
	}

	/**
	 * binding is read only when the runnable runs, not when this field is created.
	 */
	private val zeroProgressRunnable = Runnable { animateProgress(binding.progress, 0) }

	fun animateProgress(progressBar: ProgressBar, progress: Int) {
		// Animates from the bar's current value over 100 ms instead of jumping straight to the
		// target.
		val animator = ObjectAnimator.ofInt(progressBar, "progress", progress)
		animator.duration = 100
		animator.start()
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Registered in onAttach and unregistered in onDetach, so events are delivered only while
		// the fragment is attached.
		EventBus.getDefault().register(this)
	}

	override fun onDetach() {
		super.onDetach()
		EventBus.getDefault().unregister(this)
	}

	override fun onDismiss(dialog: DialogInterface) {
		// Reset so that a later showing of the same instance starts from an empty bar.
		binding.progress.progress = ZERO_PROGRESS
		totalBytes = 0L
		fileBundle = null
		super.onDismiss(dialog)
	}

	@SuppressLint("SetTextI18n")
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onEvent(message: ListItem) {
		if (isAdded) {
			when (message.kind) {
				// Compression finished
				26 -> {
					mainViewModel.applyFilters(requireContext())
					animateProgress(binding.progress, 100)
					binding.sizeText.text =
						buildString {
							append(FileSizeFormatter.formatSize(totalBytes))
							append("/")
							append(FileSizeFormatter.formatSize(totalBytes))
						}
					binding.percentText.text = "100%"
					// The 300 ms wait lets the 100 ms fill to 100 be seen before the fragment
					// closes.
					Handler(Looper.getMainLooper()).postDelayed(
						{
							dismissAllowingStateLoss()
						}, 300
					)
				}

				// Compression failed
				27 -> {
					showToast(getString(R.string.compress_failt))
					mainViewModel.hasStorage.postValue(true)
					dismissAllowingStateLoss()
				}

				// Compression progress, time holds the bytes done so far
				28 -> {
					timber.log.Timber.d("devlog:  binding.progress.progress: ${binding.progress.progress}")
					if (message.time >= 0) {
						// The multiplication is done on the Long before the float division. For
						// example, 512 bytes done of 2048 gives 51200 / 2048 = 25.0, so the bar
						// moves to 25 and the text reads 25.00%.
						val percent = (message.time * 100).toFloat() / totalBytes

						animateProgress(binding.progress, percent.toInt())
						binding.sizeText.text = buildString {
							append(FileSizeFormatter.formatSize(message.time))
							append("/")
							append(FileSizeFormatter.formatSize(totalBytes))
						}
						binding.percentText.text = buildString {
							append("%.2f".format(percent))
							append("%")
						}
					}
				}
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString("ITEM_COMPRESS", "Constant.ITEM_COMPRESS")
	}

	companion object {
		const val ZERO_PROGRESS = 0
		const val defaultCode = 0
	}
}
