/*
 * Expands a bottom sheet dialog to full screen height as it is shown and keeps the user from
 * dragging it down.
 */
package com.velvatra.fileexplorer.file.ui.base

import android.content.DialogInterface
import android.widget.FrameLayout
import android.view.View
import android.view.ViewGroup
import com.velvatra.fileexplorer.file.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener constructor(val owner: BaseBottomSheetFragment<*>) :
    DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // Throws ClassCastException if the dialog is not a BottomSheetDialog.
        val dialog = di as BottomSheetDialog
        // Throws NullPointerException if the container view is missing.
        val bottomSheet =
            dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

        //fullscreen
        val params: ViewGroup.LayoutParams? = bottomSheet.layoutParams
        params?.run {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        bottomSheet.setLayoutParams(params)

        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Expanding it and disabling dragging together keep the sheet fixed at full height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.behavior.isDraggable = false
    }

}
