package com.velvatra.fileexplorer.file.feature

import android.content.Context
import android.util.AttributeSet
import com.google.android.exoplayer2.ui.DefaultTimeBar

/**
 * Scrub bar of the video player's controller (exo_progress in layout/video_controller). The
 * player's controller drives it as its time bar; DetailVideoFragment hides and shows it together
 * with the other controls.
 */
class CustomDefaultTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultTimeBar(context, attrs, defStyleAttr)
