/*
 * Turns system time-changed and date-changed broadcasts into a ListItem(45) event on the EventBus;
 * any other action, or a null intent, is ignored.
 */
package com.velvatra.fileexplorer.file.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class DateTimeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_TIME_CHANGED, Intent.ACTION_DATE_CHANGED -> {
                Timber.d("fmlog: change date")
                EventBus.getDefault().post(ListItem(45))
            }
        }
    }
}
