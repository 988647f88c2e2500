/*
 * Sends a single ListItem with code 30 through the default EventBus per call, keeping no state.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

class ExtractFileNotifySix{
    suspend operator fun invoke() {

                            EventBus.getDefault()
                                        .post(ListItem(30))

    }
}
