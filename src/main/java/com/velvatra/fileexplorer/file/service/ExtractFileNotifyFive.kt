/*
 * Each invocation posts a ListItem with code 30 to the default EventBus and does nothing else.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

class ExtractFileNotifyFive {
    suspend operator fun invoke() {

                            EventBus.getDefault()
                                        .post(ListItem(30))

    }
}
