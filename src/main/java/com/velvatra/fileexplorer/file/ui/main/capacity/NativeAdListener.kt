package com.velvatra.fileexplorer.file.ui.main.capacity

import android.view.View

class NativeAdListener(
    private val fragment: CapacityFragment
) : com.renmerel.trueads.admob.nativead.h {
    /**
     * Three of the four callbacks hide the progress bar, so it goes away whichever of them fires.
     */
    override fun a() {
        fragment.binding.progressBar.visibility = View.GONE
    }

    override fun b() {
        fragment.binding.progressBar.visibility = View.GONE
    }

    override fun c() {
        // No action needed
    }

    override fun d() {
        fragment.binding.progressBar.visibility = View.GONE
    }
}
