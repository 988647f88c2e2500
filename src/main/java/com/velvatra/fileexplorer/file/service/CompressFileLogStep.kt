/*
 * Writes a debug line through Timber, then posts a ListItem with code 27 to the default EventBus
 * for its subscribers.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class CompressFileLogStep {
    suspend operator fun invoke() {
        Timber.d("devuser: 9")

                        EventBus.getDefault()
                            .post(
                                ListItem(
                                    27
                                )
                            )
    }
}
