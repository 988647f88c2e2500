/*
 * Serves as one click listener for four screens. Each public constructor tags its caller with a
 * code in which, and onClick casts ref back to that type. Every branch disables the tapped view
 * briefly so repeated taps are dropped, then closes or navigates back.
 */
package com.velvatra.fileexplorer.file.ui.dialog.copy

import android.os.Handler
import android.os.Looper
import android.view.View

import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.capacity.CapacityFragment
import com.velvatra.fileexplorer.file.ui.main.main.setting.language.LanguageFragment
import com.velvatra.fileexplorer.file.ui.main.policy.PolicyFragment

class ViewClickDispatcher private constructor(
	val which: Int,
	val ref: Any
) : View.OnClickListener {

	/**
	 * Codes: 0 is the copy/move dialog, 1 capacity, 2 language, and any other value is handled as
	 * policy.
	 */
	constructor(dialogRef: ProgressCopyMoveBottomSheetDialog) : this(0, dialogRef)
	constructor(dialogRef: CapacityFragment) : this(1, dialogRef)
	constructor(dialogRef: LanguageFragment) : this(2, dialogRef)
	constructor(dialogRef: PolicyFragment) : this(3, dialogRef)

	override fun onClick(v: View) {
		when (which) {
			// Cancels the dialog's running copy or move jobs before dismissing it.
			0 -> {
				val refInstance = ref as ProgressCopyMoveBottomSheetDialog
				v.isEnabled = false
				Handler(Looper.getMainLooper()).postDelayed(
					{ v.isEnabled = true },
					500
				)
				refInstance.mainViewModel.isGridView.postValue(true)
				refInstance.launchedJobs.forEach {
					it.cancel()
				}
				refInstance.dismiss()
			}
			1 -> {
				val refInstance = ref as CapacityFragment
				v.isEnabled = false
				// This branch re-enables the view after 600 ms, the others after 500 ms.
				Handler(Looper.getMainLooper()).postDelayed(
					{ v.isEnabled = true },
					600
				)
				(refInstance.requireActivity() as MainActivity).navController?.popBackStack()
			}
			2 -> {
				val refInstance = ref as LanguageFragment
				v.isEnabled = false
				Handler(Looper.getMainLooper()).postDelayed(
					{ v.isEnabled = true },
					500
				)
				refInstance.pressBack()
			}
			else -> {
				val refInstance = ref as PolicyFragment
				v.isEnabled = false
				Handler(Looper.getMainLooper()).postDelayed(
					{ v.isEnabled = true },
					500
				)
				val baseBinding = refInstance.binding
				// Back steps through the web view's history first and pops the navigation stack
				// only when no history is left.
				if (baseBinding.policyWebView.canGoBack()) {
					baseBinding.policyWebView.goBack()
				} else {
					(refInstance.requireActivity() as MainActivity).navController?.popBackStack()
				}
			}
		}
	}
}
