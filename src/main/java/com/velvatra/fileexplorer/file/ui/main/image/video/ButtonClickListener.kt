/*
 * Click handler shared by the video screen's buttons: an action equal to
 * DetailVideoFragment.defaultIndex releases the player and leaves the screen, and any other action
 * opens the edit-options dialog for the current item.
 */
package com.velvatra.fileexplorer.file.ui.main.image.video

import android.os.Handler
import android.os.Looper
import android.view.View
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class ButtonClickListener(
    private val fragment: DetailVideoFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            DetailVideoFragment.defaultIndex -> {
                // Disabling the view for 500 ms on the main looper drops repeated taps, so one
                // click runs its action once.
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                fragment.releasePlayer()
            }

            else -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500)
                fragment.item?.let {
                    (fragment.requireActivity() as MainActivity).showOptionEditDialog(it)
                }
            }
        }
    }
}
