package com.velvatra.fileexplorer.file.ui.dialog.rate

import android.view.animation.Animation

// Monitor animation completion to clean up.
class RateStarAnimationListener(val dialog: RateAppDialog) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // No action needed on start.
    }

    /**
     * One shared animation is cleared from every star, since only one of them was started and the
     * listener does not know which.
     */
    override fun onAnimationEnd(animation: Animation) {
        // Clear animations.
        dialog.binding.iconStar1.clearAnimation()
        dialog.binding.iconStar2.clearAnimation()
        dialog.binding.iconStar3.clearAnimation()
        dialog.binding.iconStar4.clearAnimation()
        dialog.binding.iconStar5.clearAnimation()
    }

    override fun onAnimationRepeat(animation: Animation) {
        // No action needed on repeat.
    }
}
