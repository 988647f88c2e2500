package com.velvatra.fileexplorer.file.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.constraintlayout.core.state.e
import org.greenrobot.eventbus.EventBus

/**
 * Forwards app removal and install broadcasts to the EventBus as codes 41 and 42.
 */
class PackageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // The two checks are separate ifs, but one intent carries a single action, so at most one
        // code is sent.
        if (intent.action == Intent.ACTION_PACKAGE_REMOVED) {
            e.a(41, EventBus.getDefault())
        }
        if (intent.action == Intent.ACTION_PACKAGE_ADDED) {
            e.a(42, EventBus.getDefault())
        }
    }

}
