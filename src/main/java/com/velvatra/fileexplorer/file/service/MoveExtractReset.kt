/*
 * Sets App's isExtracting to false, posts a ListItem with code 30, shows the service's extract
 * notification, and finally clears isExtractNotifying. The steps match ExtractFileRefresh except
 * for the first App reset.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

class MoveExtractReset(
    private val service: FileService
) {
    suspend operator fun invoke(){
                            App.getInstance().isExtracting =
                                    false
                            EventBus.getDefault()
                                        .post(
                                                ListItem(
                                                        30
                                                )
                                        )
                            service.showExtractNotification()
                            service.isExtractNotifying =
                                    false

    }
}
