package com.velvatra.fileexplorer.file.utils

import android.content.res.Resources

/**
 * Returns an unrounded Float; 1 dp at density 2.625 gives 2.625 px.
 */
object DensityUtils {
    /**
     * Converts dp to pixels with the screen density of the system resources, so no context is
     * needed; for example 8 dp is 24 px at density 3.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
