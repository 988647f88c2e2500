/*
 * Posts a ListItem with code 48 on the default EventBus.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

suspend fun ExtractFilePasswordFail() {
    EventBus.getDefault().post(ListItem(48))
}
