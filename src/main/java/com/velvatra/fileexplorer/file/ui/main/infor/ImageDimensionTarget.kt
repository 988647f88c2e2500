/*
 * A Glide target that reports a loaded drawable's intrinsic width and height as text in the
 * information fragment's dimension view, for example "1920 x 1080".
 */
package com.velvatra.fileexplorer.file.ui.main.infor

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.velvatra.fileexplorer.file.databinding.FileDetailsBaseBinding

class ImageDimensionTarget(private val fragment: InformationFragment) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        val width = resource.intrinsicWidth
        val height = resource.intrinsicHeight
        (fragment.binding as FileDetailsBaseBinding).dimensionView.text = "$width x $height"
    }

    /**
     * No drawable is kept, so there is nothing to release when the load is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
