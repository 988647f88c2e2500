/*
 * Re-runs MainFragment's media observer registration when an event of kind 1 arrives; other kinds
 * are ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.main

import com.velvatra.fileexplorer.file.common.ListItem

class MediaReloadHandler(private val fragment: MainFragment) : Function1<ListItem, Unit> {
    override fun invoke(event: ListItem) {
        if (event.kind == 1) {
            fragment.registerMediaObserver()
        }
    }
}
