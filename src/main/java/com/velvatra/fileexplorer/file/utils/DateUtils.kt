/*
 * Date helpers built on the system clock and the default locale: one turns an end timestamp into a
 * day count offset from a fixed 30, the other renders epoch milliseconds with a caller-supplied
 * SimpleDateFormat pattern.
 */
package com.velvatra.fileexplorer.file.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {
    private const val DAYS_TO_EXPIRY = 30

    private val MILLIS_PER_DAY = TimeUnit.DAYS.toMillis(1)
    private val MILLIS_PER_HOUR = TimeUnit.HOURS.toMillis(1)
    private val MILLIS_PER_MINUTE = TimeUnit.MINUTES.toMillis(1)
    private val MILLIS_PER_SECOND = TimeUnit.SECONDS.toMillis(1)

    /**
     * Whole days are cut by integer division, so an end 2.5 days ahead gives 30 + 2 = 32, and one
     * 3 days past gives 30 - 3 = 27.
     */
    fun getDaysRemaining(trialEndTimeMillis: Long): Long {
        val currentTimeMillis = System.currentTimeMillis()
        return if (trialEndTimeMillis > currentTimeMillis) {
            val diffMillis = trialEndTimeMillis - currentTimeMillis
            DAYS_TO_EXPIRY + diffMillis / MILLIS_PER_DAY
        } else {
            val diffMillis = currentTimeMillis - trialEndTimeMillis
            DAYS_TO_EXPIRY - diffMillis / MILLIS_PER_DAY
        }
    }

    fun formatDate(timeMillis: Long, pattern: String): String {
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val date = Date(timeMillis)
        return dateFormat.format(date)
    }




}
