/*
 * Receives a drawable loaded by Glide and writes its intrinsic pixel size into the information
 * fragment's dimension view. For example, a drawable 1920 wide and 1080 high shows "1920 x 1080".
 */
package com.velvatra.fileexplorer.file.ui.main.infor

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DrawableSizeTarget(private val fragment: InformationFragment) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        val intrinsicWidth = resource.intrinsicWidth
        val intrinsicHeight = resource.intrinsicHeight
        fragment.binding.dimensionView.text = "$intrinsicWidth x $intrinsicHeight"
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Optional: xử lý khi clear (có thể để trống)
    }
}
