/*
 * Copies the spinner's chosen format label into the dialog's fileType, which becomes the archive
 * extension and the format passed on.
 */
package com.velvatra.fileexplorer.file.ui.dialog.compress

import android.view.View
import android.widget.AdapterView

class CompressTypeSelectedListener(private val dialog: CompressFileDialog) :
    AdapterView.OnItemSelectedListener {
    override fun onItemSelected(
        parent: AdapterView<*>?, view: View?, position: Int, id: Long
    ) {
        val item = parent?.getItemAtPosition(position).toString()
        dialog.fileType = item
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
