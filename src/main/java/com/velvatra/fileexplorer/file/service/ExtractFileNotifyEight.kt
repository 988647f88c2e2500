/*
 * Posts a ListItem carrying code 30 to the default EventBus each time it is invoked, reading and
 * changing no other state.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

class ExtractFileNotifyEight {
    suspend operator fun invoke() {

                    EventBus.getDefault()
                        .post(
                            ListItem(
                                30
                            )
                        )

    }
}
