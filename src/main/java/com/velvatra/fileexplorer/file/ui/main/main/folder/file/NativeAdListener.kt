/*
 * Hides SubFolderFragment's ad placeholder once a native ad loads, fails or closes.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import androidx.core.view.isVisible
import com.renmerel.trueads.admob.nativead.NativeAdCallback

class NativeAdListener(private val fragment: SubFolderFragment) : NativeAdCallback {
    override fun onAdLoaded() {
        fragment.binding.adPlaceholder.isVisible = false
    }

    override fun onAdFailed() {
        fragment.binding.adPlaceholder.isVisible = false
    }

    /**
     * A click leaves the placeholder's visibility unchanged.
     */
    override fun onAdClicked() {}

    override fun onAdClosed() {
        fragment.binding.adPlaceholder.isVisible = false
    }
}
