/*
 * Posts a ListItem with code 30, asks the service to show its extract notification, and only then
 * sets isExtractNotifying to false.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

class ExtractFileRefresh(
    private val service: FileService
) {
    suspend operator fun invoke() {
        EventBus.getDefault()
            .post(ListItem(30))

        service.showExtractNotification()
        service.isExtractNotifying = false
    }
}
