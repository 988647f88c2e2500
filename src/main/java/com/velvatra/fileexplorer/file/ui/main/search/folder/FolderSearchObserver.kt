/*
 * Adapts a plain function to a LiveData Observer, passing every delivered value, including null,
 * straight to it.
 */
package com.velvatra.fileexplorer.file.ui.main.search.folder

import androidx.lifecycle.Observer

class FolderSearchObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
