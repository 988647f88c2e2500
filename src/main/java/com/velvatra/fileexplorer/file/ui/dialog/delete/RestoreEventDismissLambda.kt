/*
 * Observer body for DeleteRestoreDialog that dismisses the dialog when an event with kind 17
 * arrives and ignores every other kind.
 */
package com.velvatra.fileexplorer.file.ui.dialog.delete

import com.velvatra.fileexplorer.file.common.ListItem

class RestoreEventDismissLambda(
    private val dialog: DeleteRestoreDialog
) : Function1<ListItem, Unit> {
    override fun invoke(event: ListItem) {
        if (event.kind == 17) dialog.dismiss()
    }
}
