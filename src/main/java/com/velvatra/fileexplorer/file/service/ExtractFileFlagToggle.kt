package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus

class ExtractFileFlagToggle(
    private val service: FileService
) {
    suspend operator fun invoke() {
        // Only the first call posts 34 and sets extractPending. Later calls post 48 until
        // something else clears the flag.
        if (!service.extractPending) {
            EventBus.getDefault().post(ListItem(34))
            service.extractPending = true
        } else {
            EventBus.getDefault().post(ListItem(48))
        }
    }
}
