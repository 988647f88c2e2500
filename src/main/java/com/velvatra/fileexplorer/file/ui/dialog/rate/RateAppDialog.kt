/*
 * Five-star rating dialog. initViews puts the star views in order and wires RateClickListener
 * indexes 0 to 3 to the close, later, rate and submit buttons and 4 to 8 to stars one to five. It
 * then loads the rotation animation with a RateStarAnimationListener and draws the stars.
 * updateStars draws from the shared rating field, so it must run after starViews is filled,
 * because it iterates that array. onDismiss resets rating to 5.
 */
package com.velvatra.fileexplorer.file.ui.dialog.rate

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.RateAppDialogBinding
import com.velvatra.fileexplorer.file.ui.base.BaseFragment

class RateAppDialog : BaseFragment<RateAppDialogBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The number of selected stars, counted from the first one, which updateStars reads.
     */
    var rating = 5
    /**
     * Empty until initViews runs; updateStars draws nothing while the array is empty.
     */
    var starViews: Array<ImageView> = emptyArray()
    var rotateAnimation: Animation? = null

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        starViews = arrayOf(
            binding.iconStar1,
            binding.iconStar2,
            binding.iconStar3,
            binding.iconStar4,
            binding.iconStar5
        )
        binding.closeButton.setOnClickListener(RateClickListener(this,0))
        binding.laterButton.setOnClickListener(RateClickListener(this,1))
        binding.rateButton.setOnClickListener(RateClickListener(this,2))
        binding.submitButton.setOnClickListener(RateClickListener(this,3))
        binding.iconStar1.setOnClickListener(RateClickListener(this,4))
        binding.iconStar2.setOnClickListener(RateClickListener(this,5))
        binding.iconStar3.setOnClickListener(RateClickListener(this,6))
        binding.iconStar4.setOnClickListener(RateClickListener(this,7))
        binding.iconStar5.setOnClickListener(RateClickListener(this,8))

        // Load animation from resource.
        rotateAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotation)

        // Start listening for animation completion.
        rotateAnimation?.setAnimationListener(RateStarAnimationListener(this))
        updateStars()
    }

    // Updates the star images and animates the last selected star.
    fun updateStars() {
        for (index in starViews.indices) {
            val imageView = starViews[index]
            // Stars with an index below rating are shown as selected. For example, with rating 3,
            // indices 0 to 2 get their own selected images and indices 3 and 4 get the unselected
            // image.
            val isSelected = index < rating
            val starResId = if (!isSelected) {
                R.drawable.icon_none_star_selected
            } else when (index) {
                0 -> R.drawable.icon_1_star_selected
                1 -> R.drawable.icon_two_star_selected
                2 -> R.drawable.icon_three_star_selected
                3 -> R.drawable.icon_four_star_selected
                4 -> R.drawable.icon_five_star_selected
                else -> R.drawable.icon_none_star_selected
            }
            // Set star image.
            imageView.setImageResource(starResId)

            // Start the rotation animation for the last selected star.
            if (index == rating - 1) {
                // Only the star at index rating − 1 rotates; with rating 3 that is index 2. With
                // rating 0 no index matches, so nothing animates.
                imageView.startAnimation(rotateAnimation)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The reset means this instance starts at five stars again if it is shown again.
        rating = 5
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_rate_app
    }
}
