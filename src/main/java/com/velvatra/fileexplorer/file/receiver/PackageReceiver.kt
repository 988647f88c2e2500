/*
 * Posts ListItem(41) on the EventBus when a package is removed and ListItem(42) when one is added;
 * the two checks are independent, and other actions post nothing.
 */
package com.velvatra.fileexplorer.file.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

class PackageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
            EventBus.getDefault().post(ListItem(41))
        }
        if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
            EventBus.getDefault().post(ListItem(42))
        }
    }

}
