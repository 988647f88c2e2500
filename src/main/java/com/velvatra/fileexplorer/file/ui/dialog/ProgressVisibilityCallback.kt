/*
 * Shows the SD card shade on true and hides it on false; null leaves it unchanged.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import android.view.View.GONE
import android.view.View.VISIBLE

internal class ProgressVisibilityCallback(private val dialog: ChooseStorageDialog) :
    Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        value?.let {
            value.let { value ->
                if (value) {
                    dialog.binding.shadowSdCard.visibility = VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the hidden shade takes no layout space.
                    dialog.binding.shadowSdCard.visibility = GONE
                }
            }
        }
    }
}
