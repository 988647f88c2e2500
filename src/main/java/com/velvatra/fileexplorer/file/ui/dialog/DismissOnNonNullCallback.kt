/*
 * Closes the storage dialog on any non-null value, including an empty string; null is ignored.
 */
package com.velvatra.fileexplorer.file.ui.dialog

internal class DismissOnNonNullCallback(private val dialog: ChooseStorageDialog) :
    Function1<String?, Unit> {
    override fun invoke(value: String?) {
        value?.let {
            dialog.dismiss()
        }
    }
}
