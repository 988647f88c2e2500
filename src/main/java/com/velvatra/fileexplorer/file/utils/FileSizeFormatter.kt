/*
 * Turns a byte count into a short readable string using powers of 1024 and at most two decimals.
 */
package com.velvatra.fileexplorer.file.utils

import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

object FileSizeFormatter {
    private const val DECIMAL_PATTERN = "#.##"
    val LOG_1024 = log10(1024.0)

    fun formatSize(size: Long): String {
        if (size <= 0) return "0 B"

        val units = arrayOf("B", "kB", "MB", "GB", "TB")
        // The unit index is the floor of log base 1024, so 1536 gives 1.06, which yields index 1
        // and "1.5 kB".
        val digitGroups = (log10(size.toDouble()) / LOG_1024).toInt()

        val formattedSize = DecimalFormat(DECIMAL_PATTERN).format(
            size / 1024.0.pow(digitGroups.toDouble())
        )

        return StringBuffer(formattedSize)
            .append(" ")
            .append(units[digitGroups])
            .toString()
    }
}
