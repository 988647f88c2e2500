/*
 * Each call posts a ListItem carrying code 27 on the default EventBus, with no fields and no other
 * effects.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

class MoveCompressedFileNotify {
    suspend operator fun invoke() {

            EventBus.getDefault()
                .post(
                    ListItem(
                        27
                    )
                )

    }
}
