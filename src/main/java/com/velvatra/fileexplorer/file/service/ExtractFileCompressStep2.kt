/*
 * Posts a ListItem with code 34 on the default EventBus.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

suspend fun ExtractFileCompressStep2() {
    EventBus.getDefault().post(ListItem(34))
}
