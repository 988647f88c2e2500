/*
 * Invoking it posts one ListItem holding code 30 on the default EventBus; it has no fields and
 * keeps no state.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

class ExtractFileNotifySeven {
    suspend operator fun invoke() {

                EventBus.getDefault()
                    .post(
                        ListItem(
                            30
                        )
                    )

    }
}
