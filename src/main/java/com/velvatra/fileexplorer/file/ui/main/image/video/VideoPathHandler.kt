/*
 * Handles a video path when one arrives. A non-null path updates the fragment's name label and the
 * item's file name and path, then prepares the player and hides the activity's loading overlay. A
 * null path does nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.image.video

import android.view.View
import com.velvatra.fileexplorer.file.databinding.VideoPlayerBaseBinding
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import java.io.File

class VideoPathHandler(
    private val fragment: DetailVideoFragment
) : (String?) -> Unit {

    override fun invoke(path: String?) {
        if (path != null) {
            val videoFile = File(path)
            (fragment.binding as VideoPlayerBaseBinding).nameView.text = videoFile.name
            fragment.item?.fileName = videoFile.name
            fragment.item?.path = path

            fragment.preparePlayer()
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility = View.GONE
            // Resetting the pending path to null makes any later delivery of that value reach the
            // null guard above and be ignored.
            fragment.mainViewModel.pendingVideoPath.postValue(null)
        }
    }
}
