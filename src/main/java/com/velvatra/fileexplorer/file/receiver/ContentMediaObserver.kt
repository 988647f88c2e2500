/*
 * Recounts media files on a coroutine whenever the watched content changes and posts a ListItem
 * event when the count fell or rose. The stored count carries over from one change to the next.
 */
package com.velvatra.fileexplorer.file.receiver

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.utils.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

open class ContentMediaObserver(handler: Handler?, val scope: CoroutineScope) :
    ContentObserver(handler) {

    /**
     * Taken once at construction, so the first change is compared against that count; an unchanged
     * count posts no event.
     */
    var mediaCount = FileUtils.getMediaFileCount()

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        if (App.getInstance().ignoreMediaChanges) {
            return
        }
        scope.launch {
            // A lower count means files were deleted, a higher one that files were created
            val newMediaCount = FileUtils.getMediaFileCount()
            if (mediaCount > newMediaCount) {
                EventBus.getDefault().post(ListItem(3))
            } else if (mediaCount < newMediaCount) {
                EventBus.getDefault().post(ListItem(4))
            }
            mediaCount = newMediaCount
        }
    }
}
