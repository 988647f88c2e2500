/*
 * Maps media-mounted broadcasts to a ListItem(35) event and media-eject broadcasts to ListItem(36)
 * on the EventBus; a null intent or action, or any other action, posts nothing.
 */
package com.velvatra.fileexplorer.file.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

class SdCardReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.action?.let {
            when (it) {
                Intent.ACTION_MEDIA_MOUNTED -> {
                    EventBus.getDefault().post(ListItem(35))
                }

                Intent.ACTION_MEDIA_EJECT -> {
                    EventBus.getDefault().post(ListItem(36))
                }
            }
        }
    }
}
